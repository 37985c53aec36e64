#!/usr/bin/env bash
# Starts the conference API stub, then the app's MainActivity under Robolectric (its host here),
# with the server URL, user name and password set in Settings to the stub's, and prints what the
# first screen shows. PORT, STUB_USER and STUB_PASSWORD may be set; the defaults are below.
set -euo pipefail
cd "$(dirname "$0")/.."
port=${PORT:-8765}
user=${STUB_USER:-desk}
password=${STUB_PASSWORD:-secret}
python3 stubs/conference_api_stub.py "$port" "$user" "$password" &
stub=$!
trap 'kill $stub' EXIT
for _ in $(seq 50); do (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null && break; sleep 0.1; done
mvn -B -q test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false \
  -Dapp.server_url="http://127.0.0.1:$port/" -Dapp.username="$user" -Dapp.password="$password"
