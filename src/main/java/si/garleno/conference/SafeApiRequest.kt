package si.garleno.conference

import retrofit2.Response
import si.garleno.conference.SupportClasses.IFC

/**
 * Handles API requests and throws ApiException in case of error response.
 */
abstract class SafeApiRequest {
  /**
   * A 2xx response can still give null, for example an empty 204 body.
   */
  suspend fun <T : Any> apiRequest(call: suspend () -> Response<T>): T? {
    val response = call.invoke()
    return if (response.isSuccessful) {
      response.body()
    }
    else {
      // Status code 999 is not treated as an error; body() is null for it, which callers test for
      when (response.code()) {
        IFC.HTTPResponseCodes.CustomFailure -> {
          response.body()
        }
        else -> {
          // The message holds only the status code, for example "404".
          val errorCode = response.code().toString()
          throw ApiException(errorCode)
        }
      }
    }
  }
}
