/*
 * Processes OkHttp traffic in one of two modes chosen by the constructor value. Any non-zero value
 * adds fixed app headers, device and language headers, attribution fields from
 * BaseApplication.appsFlyerReq and a bearer token. These are read again on each request, so a
 * change in login or attribution applies to the next call. Zero leaves the request alone and
 * rewrites responses whose body is a JSON object. It decompresses gzip first and turns an
 * empty-string data field into an empty object.
 */
package app.network

import android.os.Build

import com.blankj.utilcode.util.LanguageUtils

import java.io.IOException
import java.nio.charset.StandardCharsets

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import okio.Buffer
import okio.BufferedSource
import okio.GzipSource

import org.json.JSONException
import org.json.JSONObject

import util.DeviceIdUtils

import app.billing.UserManager as CurrentUser

import vip.weixiang.base.BaseApplication

class ApiInterceptor(val mInterceptorType: Int) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        if (mInterceptorType != 0) {
            val builder = chain.request().newBuilder()
            builder.addHeader("ver", "1.0.7")
            builder.addHeader("device-id", DeviceIdUtils.getAndroidID())
            // A null model becomes empty; otherwise all whitespace is stripped, e.g. " A B "
            // becomes "AB".
            builder.addHeader("model", Build.MODEL?.trim { it <= ' ' }?.replace("\\s*".toRegex(), "") ?: "")
            builder.addHeader("lang", LanguageUtils.getSystemLanguage().language)
            builder.addHeader("sys_lan", LanguageUtils.getSystemLanguage().language)
            builder.addHeader("is_anchor", "false")
            builder.addHeader("pkg", "com.innerchat.android")
            builder.addHeader("platform", "Android")
            val af = BaseApplication.appsFlyerReq
            // Without attribution data none of these headers is sent; a null field is still sent,
            // as an empty value.
            if (af != null) {
                builder.addHeader(
                    "utm-source",
                    af.utmSource ?: ""
                )
                builder.addHeader(
                    "af_adgroup_id",
                    af.adgroupId ?: ""
                )
                builder.addHeader(
                    "af_adset", af.adset ?: ""
                )
                builder.addHeader(
                    "af_adset_id",
                    af.adsetId ?: ""
                )
                builder.addHeader(
                    "af_status",
                    af.afStatus ?: ""
                )
                builder.addHeader(
                    "af_agency",
                    af.agency ?: ""
                )
                builder.addHeader(
                    "af_channel",
                    af.afChannel ?: ""
                )
                builder.addHeader(
                    "campaign",
                    af.campaign ?: ""
                )
                builder.addHeader(
                    "campaign_id",
                    af.campaignId ?: ""
                )
            }
            val currentUser = CurrentUser.Holder.INSTANCE
            // Authorization is sent only while a user is logged in, as "Bearer " followed by the
            // token.
            if (currentUser.user != null) {
                builder.addHeader(
                    "Authorization",
                    "Bearer " + (if (currentUser.user != null) currentUser.user!!.userToken else "")
                )
            }
            return chain.proceed(builder.build())
        } else {
            var response = chain.proceed(chain.request())
            val responseBody = response.body
            if (responseBody != null) {
                val contentType = responseBody.contentType()
                // Falls back to UTF-8 when there is no Content-Type or it names no charset.
                val UTF8 = (if (contentType != null) contentType.charset(StandardCharsets.UTF_8) else null) ?: StandardCharsets.UTF_8
                val contentLength = responseBody.contentLength()
                val source: BufferedSource = responseBody.source()
                // Loads the whole body into the source's buffer without consuming it, so the
                // original body can still be read after the clones below.
                source.request(Long.MAX_VALUE)
                var buffer: Buffer = source.buffer
                // Only an exact "gzip" value is decompressed; other encodings are parsed as they
                // are.
                val gzipped = "gzip" == response.header("Content-Encoding")
                if (gzipped) {
                    // Decompresses a copy; the decompressed text becomes the rebuilt body below.
                    val gzippedResponseBody = GzipSource(buffer.clone())
                    buffer = Buffer()
                    buffer.writeAll(gzippedResponseBody)
                }
                // Only a declared length of 0 skips the rewrite; an unknown length of -1 is still
                // read. For gzip, this is the compressed length.
                if (contentLength != 0L) {
                    val bodyString = buffer.clone().readString(UTF8)
                    var bodyJson: JSONObject? = null
                    try {
                        // A body that is not a JSON object, such as an array or HTML, fails here,
                        // and the response is returned unchanged.
                        bodyJson = JSONObject(bodyString)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    if (bodyJson != null) {
                        try {
                            // A gzipped body reuses the decompressed text and closes the original;
                            // other bodies read the still-buffered bytes. The replacement is
                            // textual, so "data": "" with spaces is not changed.
                            var body = if (gzipped) bodyString.also { responseBody.close() } else responseBody.string()
                            // 将空字符串的data替换为空对象
                            body = body!!.replace("\"data\":\"\"", "\"data\":{}")
                            val newBuilder = response.newBuilder()
                            if (gzipped) {
                                // The new body is plain text of a different size, so the old
                                // encoding and length headers would no longer match it.
                                newBuilder.removeHeader("Content-Encoding").removeHeader("Content-Length")
                            }
                            response = newBuilder
                                .body(body.toResponseBody(responseBody.contentType()))
                                .build()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            return response
        }
    }
}
