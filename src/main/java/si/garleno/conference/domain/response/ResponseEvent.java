package si.garleno.conference.domain.response;

/**
 * An event (lecture hall) as the conference API lists it.
 */
public class ResponseEvent {

    /**
     * Field names match the API's JSON keys, as in {"id":7,"name":...}.
     */
    public int id;
    public String name;

}
