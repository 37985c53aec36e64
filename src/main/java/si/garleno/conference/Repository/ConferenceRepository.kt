/*
 * Exposes the conference API's attendee, event and checkpoint calls as suspend functions, each
 * wrapping exactly one ConferenceAPI call in apiRequest. The repository adds no caching, mapping
 * or retries, so each call goes straight to the API. Callers must invoke these from a coroutine
 * and handle ApiException.
 */
package si.garleno.conference.Repository

import si.garleno.conference.API.ConferenceAPI
import si.garleno.conference.ApiException
import si.garleno.conference.SafeApiRequest
import si.garleno.conference.domain.response.ResponseAttendee
import si.garleno.conference.domain.response.ResponseEvent
import si.garleno.conference.domain.response.ResponseEventCheckpoint

/**
 * Each call goes through apiRequest from SafeApiRequest, which turns an API result into the body
 * or an ApiException; the body is null for the interceptor's code 999, so callers test for it.
 */
class ConferenceRepository(
    private val api: ConferenceAPI
): SafeApiRequest() {

    /**
     * All four arguments pass through unchanged, so null filters or paging values reach
     * ConferenceAPI as null.
     */
    @Throws(ApiException::class)
    suspend fun getAttendees(query: String?, eventId: Int?, offset: Int?, limit: Int?): List<ResponseAttendee>? {
        return apiRequest { api.getAttendees(query, eventId, offset, limit) }
    }

    @Throws(ApiException::class)
    suspend fun getEvents(offset: Int?, limit: Int?): List<ResponseEvent>? {
        return apiRequest { api.getEvents(offset, limit) }
    }

    @Throws(ApiException::class)
    suspend fun getEventCheckpoints(eventId: Int?, offset: Int?, limit: Int?): List<ResponseEventCheckpoint>? {
        return apiRequest { api.getEventCheckpoints(eventId, offset, limit) }
    }

    /**
     * ResponseAttendee serves as both the request and response body; the result is the attendee
     * the API sends back, not the argument.
     */
    @Throws(ApiException::class)
    suspend fun addEventAttendee(newAttendee: ResponseAttendee): ResponseAttendee? {
        return apiRequest { api.addEventAttendee(newAttendee)}
    }

    /**
     * Sends a scanned code with a checkpoint id and returns the attendee the API answers with, or
     * null for the custom failure code.
     */
    @Throws(ApiException::class)
    suspend fun addScannedAttendeeToCheckpoint(code: String?, eventCheckpointId: Int?): ResponseAttendee? {
        return apiRequest { api.addScannedAttendeeToCheckpoint(code, eventCheckpointId)}
    }

    /**
     * The result is the attendee as the API returns it after the update, so callers should use it
     * in place of the one they passed in.
     */
    @Throws(ApiException::class)
    suspend fun updateEventAttendee(newAttendee: ResponseAttendee): ResponseAttendee? {
        return apiRequest { api.updateEventAttendee(newAttendee)}
    }


}
