/*
 * Adds an auth header to each outgoing OkHttp request and shows each request's progress on the
 * hosting activity with a spinner and error dialogs. The constructor lays a hidden, centred
 * progress bar over the activity's content. intercept calls onStart before the network call, then
 * onFinish on success or onFailure on an HTTP error or a thrown exception. intercept may run off
 * the main thread, so each callback posts its UI work to the main looper and drops it once the
 * activity is destroyed or finishing. Thrown exceptions are not rethrown but become a built
 * response carrying the custom failure code.
 */
package si.garleno.conference.Interceptors

import android.app.Activity
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.internal.http2.ConnectionShutdownException
import si.garleno.conference.Interfaces.InterceptorEventsInterface
import si.garleno.conference.R
import si.garleno.conference.SupportClasses.CommonFunctions
import si.garleno.conference.SupportClasses.IFC

class ApiInterceptor(activityOfInterceptor: Activity): Interceptor, InterceptorEventsInterface {

    private var mActivity: Activity
    /**
     * One spinner is shared by every request through this interceptor and nothing counts requests
     * in flight, so the first request to end hides it while others still run.
     */
    private val progressBar: ProgressBar

    init {
        mActivity = activityOfInterceptor

        progressBar = ProgressBar(mActivity, null, android.R.attr.progressBarStyleLarge)
        progressBar.isIndeterminate = true
        progressBar.visibility = View.GONE

        // A full-screen vertical layout centres the spinner, and addContentView lays it over the
        // existing content rather than replacing it; each new interceptor adds one more such
        // layer.
        val linearLayout = LinearLayout(mActivity)
        linearLayout.orientation = LinearLayout.VERTICAL
        linearLayout.gravity = Gravity.CENTER
        val linearLayoutParam = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        // LayoutParams takes raw pixel sizes, so the spinner is 70 by 70 pixels whatever the
        // screen density.
        val progressBarLayoutParam = LinearLayout.LayoutParams(70, 70)
        linearLayout.addView(progressBar, progressBarLayoutParam)
        mActivity.addContentView(linearLayout, linearLayoutParam)
    }

    /**
     * Returns either the server's response or, when anything in the try block throws, a built one,
     * so callers get a Response instead of an exception; onStart runs first so every path ends in
     * a call that hides the spinner.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        onStart()

        val request = chain.request()

        try {
            // Adjust request with auth token
            val requestModified = request
                .newBuilder()
                .header("X-AuthToken", CommonFunctions.getUsername(mActivity) + ":" + CommonFunctions.getBasicAuthenticationString(CommonFunctions.getPassword(mActivity)))
                .method(request.method, request.body)
                .build()

            // Do the request
            val response = chain.proceed(requestModified)

            // Report request result
            if(response.isSuccessful) {
                // isSuccessful covers codes 200 to 299, so a redirect or client error goes to
                // onFailure instead.
                onFinish(true)
            }
            else {
                // A peeked copy of the body is read, so the caller of the returned response can
                // still read the error body.
                onFailure(response.code, "${response.code} ${response.peekBody(Long.MAX_VALUE).string()}", request.url.toString())
            }

            // Returned for both success and HTTP error codes; only thrown exceptions are replaced
            // by the built response below.
            return response
        }

        // On error, report with failure message and client-side code 999
        catch (exception: Exception) {
            // The dialog gets the raw exception message, which may be null; the friendlier text
            // chosen below only reaches the log and the built response's message.
            onFailure(IFC.HTTPResponseCodes.CustomFailure, exception.message, request.url.toString())
            exception.printStackTrace()

            val messageOnException: String = when {
                // The three specific network exceptions must be tested before IOException, which
                // all of them extend; with IOException first they would never match.
                exception is SocketTimeoutException -> {
                    "Timeout - Please check your internet connection"
                }
                exception is UnknownHostException -> {
                    "Unable to make a connection. Please check your internet"
                }
                exception is ConnectionShutdownException -> {
                    "Connection shutdown. Please check your internet"
                }
                exception is IOException -> {
                    "Server is unreachable, please try again later."
                }
                // Both this branch and the fallback use the message, and toString on a null
                // message gives the text "null".
                exception is IllegalStateException -> {
                    exception.message.toString()
                }
                else -> {
                    exception.message.toString()
                }
            }
            CommonFunctions.crashlyticsLog(exception, "ApiInterceptor", messageOnException + " (URL: ${request.url})", mActivity)

            // The body is the exception's toString wrapped in braces, e.g.
            // {java.net.SocketTimeoutException: timeout}, and the null media type leaves the
            // content type unset.
            return Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(IFC.HTTPResponseCodes.CustomFailure)
                .message(messageOnException)
                .body(ResponseBody.create(null, "{$exception}"))
                .build()
        }
    }

    /**
     * Views may only be changed on the main thread, so the work is posted there; isDestroyed is
     * only checked on API 17 and up because older platforms lack it.
     */
    override fun onStart() {
        Handler(Looper.getMainLooper()).post {
            // Don't proceed if activity is destroyed:
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (mActivity.isDestroyed) return@post
            }

            // Don't proceed if activity is finishing:
            if(mActivity.isFinishing) return@post

            // Any exception from the view change is swallowed, so a failed spinner update does not
            // crash the main thread.
            try {
                progressBar.visibility = View.VISIBLE
            }
            catch(exception: Exception) { }
        }
    }

    /**
     * Fills the retry count into a string resource and shows it as a short toast; unlike the other
     * callbacks it does not check whether the activity is still alive.
     */
    override fun onPing(retry: Int) {
        Handler(Looper.getMainLooper()).post {
            val message: String = String.format(mActivity.getString(R.string.webservice_reconnecting_toast_message), retry)
            Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Hides the spinner under the same lifecycle guards as onStart.
     */
    override fun onFinish(isErrorHandled: Boolean) {
        Handler(Looper.getMainLooper()).post {
            // Don't proceed if activity is destroyed:
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (mActivity.isDestroyed) return@post
            }

            // Don't proceed if activity is finishing:
            if(mActivity.isFinishing) return@post

            try {
                progressBar.visibility = View.GONE
            }
            catch(exception: Exception) { }
        }
    }

    /**
     * Hides the spinner, then sends status 500 to the business-logic exception display and every
     * other code, including the custom failure code from exceptions, to a warning dialog titled
     * with the URL.
     */
    override fun onFailure(statusCode: Int, errorMessage: String?, url: String?) {
        Handler(Looper.getMainLooper()).post {
            // Don't proceed if activity is destroyed:
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (mActivity.isDestroyed) return@post
            }

            // Don't proceed if activity is finishing:
            if(mActivity.isFinishing) return@post

            try {
                progressBar.visibility = View.GONE

                if(statusCode == 500) {
                    // intercept builds the message as code, space, body, so removing the code
                    // leaves a leading space: "500 Invalid code" becomes " Invalid code".
                    val errorMessageWithoutStatusCode = errorMessage?.removePrefix(statusCode.toString())
                    // A null message shows nothing for a 500, though the spinner is already
                    // hidden.
                    if(errorMessageWithoutStatusCode != null) {
                        CommonFunctions.requestShowBusinessLogicException(mActivity, errorMessageWithoutStatusCode, "", null, null)
                    }
                }
                else {
                    CommonFunctions.getAlertWithMessage(errorMessage, "Conference API: $url", R.drawable.ic_warning_white_48dp, mActivity, null).show()
                }
            }
            catch(exception: Exception) { }
        }
    }
}
