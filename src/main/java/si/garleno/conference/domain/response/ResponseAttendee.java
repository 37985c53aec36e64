package si.garleno.conference.domain.response;

/**
 * An attendee of an event; sent back by the API when scanned, and sent to it when added (id 0)
 * or updated.
 */
public class ResponseAttendee {

    /**
     * 0 for a new attendee, which the dialog sends as AddEventAttendee.
     */
    public int id;
    public int eventId;
    public String name;
    public String surname;
    public String company;
    public String title;

}
