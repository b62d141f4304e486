/*
 * Builds process-wide Retrofit clients for the main server, chosen by the Server constant, and for
 * the search host. Both clients share one OkHttp client that logs full requests and responses. The
 * main API interface is created lazily on the first read of service, while ddfService is created
 * when the object initializes. The getResponse extension runs any possibly null Call from a
 * coroutine and yields only successful bodies.
 */
package com.alnedex.icnmap.service.api

import com.alnedex.icnmap.utils.Server
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.awaitResponse
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitService {
    private val server: Server =
        Server.ICN_PRODUCTION // Production server
    private val baseUrl: String =
        server.baseUrl

    private val ddfBaseUrl: String = "https://ddf-search.example:11040"

    private val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(HttpLoggingInterceptor().apply {
            // BODY level logs headers and bodies for every call on both clients.
            level = HttpLoggingInterceptor.Level.BODY
        })
        .build()

    private val retrofit: Retrofit = Retrofit.Builder()
        .client(okHttpClient)
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    private val ddfRetrofit: Retrofit = Retrofit.Builder()
        .client(okHttpClient)
        .baseUrl(ddfBaseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    /**
     * With no else branch, these four cases must be every Server value; each branch creates the V2
     * interface, so changing server only changes the base URL.
     */
    private val serviceDelegate by lazy {
        when (server) {
            Server.INDOOR_PROD -> retrofit.create(MainApiServiceImplV2::class.java)
            Server.INDOOR_TEST -> retrofit.create(MainApiServiceImplV2::class.java)
            Server.ICN_PRODUCTION -> retrofit.create(MainApiServiceImplV2::class.java)
            Server.ICN_TEST -> retrofit.create(MainApiServiceImplV2::class.java)
        }
    }

    val ddfService: DDFApi = ddfRetrofit.create(DDFApi::class.java)

    /**
     * Typed as MainApiService, so callers see only the interface methods whichever version is
     * created.
     */
    val service: MainApiService
        get() = serviceDelegate
}

/**
 * Runs the call and gives its body; null when there is no call or the server answers with an
 * error status. Network failures are thrown to the caller.
 */
suspend fun <T> Call<T>?.getResponse(): T? =
    this?.awaitResponse()?.takeIf { it.isSuccessful }?.body()
