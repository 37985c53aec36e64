#!/usr/bin/env python3
"""Stand-in for the conference web API that the app calls through API/ConferenceAPI.kt.

A small HTTP server on 127.0.0.1 with the same six endpoints, query names and JSON fields. Its
state lives in memory, seeded from conference_data.json beside this file; changes last while it
runs. Every request must carry the app's X-AuthToken header: the user name, ':', and the password
in Base64, for the user name and password the server is started with; otherwise 401.

Usage: python3 stubs/conference_api_stub.py PORT USERNAME PASSWORD
"""
import base64
import json
import os
import re
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

BADGE_CODE = re.compile(r"^BADGE-\d{4}$")
ATTENDEE_FIELDS = ("name", "surname", "company", "title")


class ApiError(Exception):
    def __init__(self, status, text):
        super().__init__(text)
        self.status, self.text = status, text


class Conference:
    def __init__(self, data):
        self.events = data["events"]
        self.checkpoints = data["checkpoints"]
        self.attendees = data["attendees"]
        self.scans = []
        self.lock = threading.Lock()

    @staticmethod
    def page(rows, query):
        offset = int(query.get("offset") or 0)
        limit = int(query.get("limit") or len(rows))
        return rows[offset:offset + limit]

    @staticmethod
    def public(attendee):
        return {k: v for k, v in attendee.items() if k != "code"}

    def get_events(self, q):
        return self.page(self.events, q)

    def get_event_checkpoints(self, q):
        event_id = int(q.get("eventId") or 0)
        return self.page([c for c in self.checkpoints if c["eventId"] == event_id], q)

    def get_attendees(self, q):
        event_id = int(q.get("eventId") or 0)
        text = (q.get("query") or "").lower()
        rows = [a for a in self.attendees if a["eventId"] == event_id
                and (not text or any(text in (a[f] or "").lower() for f in ATTENDEE_FIELDS))]
        return [self.public(a) for a in self.page(rows, q)]

    def add_scanned_attendee_to_checkpoint(self, q):
        code = q.get("code") or ""
        if not BADGE_CODE.match(code):
            raise ApiError(500, "Badge code '%s' is not well formed" % code)
        checkpoint = next((c for c in self.checkpoints if str(c["id"]) == q.get("eventCheckpointId")), None)
        if checkpoint is None:
            raise ApiError(500, "Unknown checkpoint %s" % q.get("eventCheckpointId"))
        attendee = next((a for a in self.attendees if a["code"] == code), None)
        if attendee is None or attendee["eventId"] != checkpoint["eventId"]:
            raise ApiError(500, "No attendee of this event has badge %s" % code)
        self.scans.append((attendee["id"], checkpoint["id"]))
        return self.public(attendee)

    def update_event_attendee(self, body):
        attendee = next((a for a in self.attendees if a["id"] == body.get("id")), None)
        if attendee is None:
            raise ApiError(500, "No attendee with id %s" % body.get("id"))
        for field in ATTENDEE_FIELDS:
            if field in body:
                attendee[field] = body[field]
        return self.public(attendee)

    def add_event_attendee(self, body):
        if not any(e["id"] == body.get("eventId") for e in self.events):
            raise ApiError(500, "Unknown event %s" % body.get("eventId"))
        new_id = max(a["id"] for a in self.attendees) + 1
        attendee = {"id": new_id, "eventId": body["eventId"], "code": "BADGE-%04d" % (1000 + new_id)}
        attendee.update({f: body.get(f) for f in ATTENDEE_FIELDS})
        self.attendees.append(attendee)
        return self.public(attendee)


ROUTES = {
    ("GET", "GetEvents"): Conference.get_events,
    ("GET", "GetEventCheckpoints"): Conference.get_event_checkpoints,
    ("GET", "GetAttendees"): Conference.get_attendees,
    ("GET", "AddScannedAttendeeToCheckpoint"): Conference.add_scanned_attendee_to_checkpoint,
    ("POST", "UpdateEventAttendee"): Conference.update_event_attendee,
    ("POST", "AddEventAttendee"): Conference.add_event_attendee,
}


def make_handler(conference, token):
    class Handler(BaseHTTPRequestHandler):
        def answer(self, status, body, content_type):
            data = body.encode("utf-8")
            self.send_response(status)
            self.send_header("Content-Type", content_type)
            self.send_header("Content-Length", str(len(data)))
            self.end_headers()
            self.wfile.write(data)

        def handle_method(self, method):
            url = urlparse(self.path)
            length = int(self.headers.get("Content-Length") or 0)
            raw = self.rfile.read(length) if length else b""
            try:
                if self.headers.get("X-AuthToken") != token:
                    raise ApiError(401, "Unauthorized")
                prefix, _, name = url.path.rpartition("/")
                route = ROUTES.get((method, name))
                if prefix != "/api/Conference" or route is None:
                    raise ApiError(404, "Not found: %s" % url.path)
                if method == "POST":
                    argument = json.loads(raw or b"{}")
                else:
                    argument = {k: v[0] for k, v in parse_qs(url.query).items()}
                with conference.lock:
                    result = route(conference, argument)
                self.answer(200, json.dumps(result, ensure_ascii=False), "application/json; charset=utf-8")
            except ApiError as e:
                self.answer(e.status, e.text, "text/plain; charset=utf-8")
            except (ValueError, KeyError, TypeError) as e:
                self.answer(500, "Bad request: %s" % e, "text/plain; charset=utf-8")

        def do_GET(self):
            self.handle_method("GET")

        def do_POST(self):
            self.handle_method("POST")

    return Handler


def main():
    port, username, password = int(sys.argv[1]), sys.argv[2], sys.argv[3]
    with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "conference_data.json"), encoding="utf-8") as f:
        conference = Conference(json.load(f))
    token = username + ":" + base64.b64encode(password.encode("utf-8")).decode("ascii")
    server = ThreadingHTTPServer(("127.0.0.1", port), make_handler(conference, token))
    print("Conference API stub on http://127.0.0.1:%d/" % port, flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
