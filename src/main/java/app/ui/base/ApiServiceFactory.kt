/*
 * Builds a Retrofit service for a given interface on each call, each with its own OkHttpClient
 * that reuses a response cache obtained from RetrofitManager. The base URL is read from the
 * mutable baseUrl at call time, so changing it only affects services created afterwards.
 * BaseApplication.instance must be set before the first call. Requests pass through
 * ApiInterceptor(1), then ApiInterceptor(0), then the log-server rewrite, so both ApiInterceptors
 * still see the original log.example URL.
 */
package app.ui.base

import android.content.Context
import manager.RetrofitManager
import app.network.ApiInterceptor
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import vip.weixiang.base.BaseApplication
import vip.weixiang.utils.CommonUtils
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection

open class ApiServiceFactory {
    companion object {
    /** Server root; the system property innerchat.api.base overrides the default (tests point it at a local server). */
    @JvmStatic
    var baseUrl: String = System.getProperty("innerchat.api.base") ?: "http://app.api-host.example"

    @JvmStatic
    fun <T> createService(service: Class<T>): T {
        // 确保共享实例已创建
        RetrofitManager.instance
        val context: Context = BaseApplication.instance!!
        // externalCacheDir is null when external storage is unavailable, so the app-private cache
        // dir is used instead; the cache is capped at 10 MiB (10,485,760 bytes).
        val cacheDir = context.externalCacheDir ?: context.cacheDir!!
        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .cache(RetrofitManager.instance.cache(cacheDir, 10L * 1024 * 1024))
            .hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
            .addInterceptor(ApiInterceptor(1))
            .addInterceptor(ApiInterceptor(0))
            // ConfigApi's log server: the system property innerchat.log.base moves it (tests point it at a local server).
            .addInterceptor { chain -> chain.proceed(logServer(chain.request())) }
            .build()
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(CommonUtils.getGson()!!))
            .build()
        return retrofit.create(service)
    }

    private fun logServer(req: Request): Request {
        // With the property unset or not parseable as a URL, the request passes through unchanged.
        val base = System.getProperty("innerchat.log.base")?.toHttpUrlOrNull() ?: return req
        if (req.url.host != "log.example") return req
        return req.newBuilder().url(req.url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()).build()
    }
    }
}
