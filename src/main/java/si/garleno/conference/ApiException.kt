package si.garleno.conference

import java.io.IOException

/**
 * Exception thrown when the response for an API call has NOK status code.
 */
class ApiException(message: String) : IOException(message)
