/*
 * Builds a Retrofit client for the conference server's REST endpoints and exposes them as suspend
 * functions. Calling ConferenceAPI(baseURL, activity) goes through the companion invoke. It sets
 * up Gson with the custom Date adapters, then an OkHttp client with an ApiInterceptor for the
 * given activity, fixed timeouts, a small connection pool and a TLSv1.2 socket factory. Each
 * endpoint returns a Retrofit Response, so HTTP error codes come back as values, not exceptions,
 * and the caller must check them.
 */
package si.garleno.conference.API

import android.app.Activity
import com.google.gson.GsonBuilder
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import si.garleno.conference.Communication.TrustManager
import si.garleno.conference.Interceptors.ApiInterceptor
import si.garleno.conference.SupportClasses.DateDeserializer
import si.garleno.conference.SupportClasses.DateSerializer
import si.garleno.conference.SupportClasses.IFC
import si.garleno.conference.domain.response.ResponseAttendee
import si.garleno.conference.domain.response.ResponseEvent
import si.garleno.conference.domain.response.ResponseEventCheckpoint

interface ConferenceAPI {
  /**
   * Paging is by offset and limit. Retrofit leaves out any query parameter whose argument is null,
   * so passing null sends no value for it.
   */
  @GET("api/Conference/GetEvents")
  suspend fun getEvents(@Query("offset") offset: Int?,
                        @Query("limit") limit: Int?): Response<List<ResponseEvent>>

  @GET("api/Conference/GetEventCheckpoints")
  suspend fun getEventCheckpoints(@Query("eventId") eventId: Int?,
                                  @Query("offset") offset: Int?,
                                  @Query("limit") limit: Int?): Response<List<ResponseEventCheckpoint>>

  @GET("api/Conference/GetAttendees")
  suspend fun getAttendees(@Query("query") query: String?,
                                   @Query("eventId") eventId: Int?,
                                   @Query("offset") offset: Int?,
                                   @Query("limit") limit: Int?) : Response<List<ResponseAttendee>>

  @GET("api/Conference/AddScannedAttendeeToCheckpoint")
  suspend fun addScannedAttendeeToCheckpoint(@Query("code") code: String?,
                           @Query("eventCheckpointId") eventCheckpointId: Int?): Response<ResponseAttendee>

  @POST("api/Conference/UpdateEventAttendee")
  suspend fun updateEventAttendee(@Body attendee: ResponseAttendee): Response<ResponseAttendee>

  @POST("api/Conference/AddEventAttendee")
  suspend fun addEventAttendee(@Body attendee: ResponseAttendee): Response<ResponseAttendee>

  // Companion object with API invoker
  companion object {
    // Each call creates a new Retrofit instance and OkHttp client, with its own connection pool.
    // Relative paths such as api/Conference/GetEvents resolve against baseURL, which Retrofit
    // requires to end with a slash.
    operator fun invoke(baseURL: String,
                        activity: Activity): ConferenceAPI {

      // Create custom Gson object with custom Date serializer and deserializer
      val customSerializer = DateSerializer()
      val customDeserializer = DateDeserializer()
      val gson = GsonBuilder()
        .registerTypeAdapter(Date::class.java, customDeserializer)
        .registerTypeAdapter(Date::class.java, customSerializer)
        .create()

      return Retrofit.Builder()
        .baseUrl(baseURL)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .client(createOkHttpClientBuilder(ApiInterceptor(activity)).build())
        .build()
        .create(ConferenceAPI::class.java)
    }

    private fun createOkHttpClientBuilder(interceptor: ApiInterceptor): OkHttpClient.Builder {
      val builder = OkHttpClient.Builder()

      // Added as an application interceptor, so it sees each request once, before OkHttp's own
      // redirect and retry handling.
      builder.interceptors().add(interceptor)

      // All three timeouts are read from IFC and taken as milliseconds.
      builder.connectTimeout(IFC.CONNECTION_TIMEOUT.toLong(), TimeUnit.MILLISECONDS)
      builder.readTimeout(IFC.READ_TIMEOUT.toLong(), TimeUnit.MILLISECONDS)
      builder.writeTimeout(IFC.WRITE_TIMEOUT.toLong(), TimeUnit.MILLISECONDS)
      // Keeps at most 5 idle connections, each dropped after 5 seconds unused.
      builder.connectionPool(ConnectionPool(5, 5000, TimeUnit.MILLISECONDS))
      builder.hostnameVerifier(TrustManager.wildcardHostnameVerifier())

      // Trust builder
      val trusts = TrustManager.getPlatformTrustManagers()
      var sslContext: SSLContext? = null
      // If TLSv1.2 is unavailable or init fails, the trace is printed and sslContext stays null,
      // so the builder keeps OkHttp's default socket factory.
      try {
        sslContext = SSLContext.getInstance("TLSv1.2")
        sslContext.init(null, trusts, SecureRandom())
      } catch (e: NoSuchAlgorithmException) {
        e.printStackTrace()
      } catch (e: KeyManagementException) {
        e.printStackTrace()
      }
      if (sslContext != null) {
        val sslSocketFactory = sslContext.socketFactory
        // OkHttp needs the trust manager that matches the factory. The first entry of trusts is
        // used, so that array must not be empty.
        builder.sslSocketFactory(sslSocketFactory, trusts[0])
      }

      return builder
    }
  }
}
