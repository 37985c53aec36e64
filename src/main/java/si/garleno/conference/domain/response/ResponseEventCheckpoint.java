package si.garleno.conference.domain.response;

/**
 * A checkpoint of an event, where attendees are scanned in.
 */
public class ResponseEventCheckpoint {

    public int id;
    /**
     * The event it belongs to; field names match the JSON keys.
     */
    public int eventId;
    public String name;

}
