/*
 * Request progress callbacks that ApiInterceptor implements to drive its spinner and dialogs.
 */
package si.garleno.conference.Interfaces

interface InterceptorEventsInterface {
    fun onStart()
    fun onPing(retry: Int)
    fun onFinish(isErrorHandled: Boolean)
    fun onFailure(statusCode: Int, errorMessage: String?, url: String?)
}
