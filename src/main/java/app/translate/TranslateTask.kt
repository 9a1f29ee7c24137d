/*
 * Does one of three jobs, chosen by which constructor built it, on whatever thread runs it.
 * Because it makes network calls, that should not be the main thread. The Any-typed fields are
 * cast back to their real types in run, according to type. Type 0 fetches a JSON value into a Box
 * and wakes a waiting thread through a Condition. Types 1 and 2 obtain a translation, cache
 * non-blank results under the source text, and post a TranslationResultRunnable with the Box to
 * the main thread. The Box stays empty on failure.
 */
package app.translate

import android.text.TextUtils
import com.google.cloud.translate.Translate
import com.google.cloud.translate.TranslateOptions
import app.foreground.MainThreadHandler
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONException
import app.reflect.Box
import app.prefs.DiskCache as TranslationCache
import org.json.JSONObject
import app.billing.TranslationManager
import app.billing.TranslationManager.TranslationListener
import app.billing.TranslationResultRunnable
import java.io.IOException
import java.net.URL
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

class TranslateTask : Runnable {

    // 0: delegates to OidcSecurityUtil, 1: translates through the Cloud Translation client,
    // 2: parses a translation HTTP response
    private val type: Int
    /**
     * Type 0 holds the JSON key, type 1 holds the API key, and type 2 holds the source text used
     * as the cache key.
     */
    private val text: String
    /**
     * Holds the URL, the source text or the HTTP Response, depending on type.
     */
    private val data: Any?
    private val owner: Any
    private val cache: Any
    private val listener: Any

    /**
     * The caller must create the Condition from the same ReentrantLock passed here and await on it
     * while holding that lock.
     */
    constructor(serviceUrl: URL?, autoService: Box<*>, accessToken: String, clientTraceId: ReentrantLock, listener: Condition) {
        this.type = 0
        this.text = accessToken
        this.data =  serviceUrl
        this.owner = autoService
        this.cache = clientTraceId
        this.listener = listener

    }

    constructor(accessToken: String, content: String, autoService: TranslationManager,
                clientTraceId: TranslationCache,
                listener: TranslationListener
                ) {
        this.type = 1
        this.text = accessToken
        this.owner = autoService
        this.cache = clientTraceId
        this.listener = listener
        this.data = content

    }

    constructor(response: Response, autoService: TranslationManager, clientTraceId: TranslationCache, content: String, listener: TranslationListener) {
        this.type = 2
        this.text = content
        this.owner = autoService
        this.cache = clientTraceId
        this.listener = listener
        this.data = response


    }

    override fun run() {
        when (type) {
            0 -> {
                // Fetches the JSON at the URL, keeps the value named by text in the Box, then wakes
                // the thread waiting on the condition.
                val lock = this.cache as ReentrantLock
                // The Box is left unset if the fetch or parse throws. optString yields an empty
                // string when the key is absent.
                try {
                    (this.owner as Box<String>).value = JSONObject((this.data as URL).readText()).optString(this.text)
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // signal requires holding the lock. Doing it in finally wakes the waiter even
                    // after a failure.
                    lock.lock()
                    try { (this.listener as Condition).signal() } finally { lock.unlock() }
                }
            }
            1 -> {
                val content = this.data as String
                val autoService = this.owner as TranslationManager
                val clientTraceId = this.cache as TranslationCache
                val listener = this.listener as TranslationListener
                val translation = Box<String>()
                try {
                    // A new client is built from the API key on every run.
                    val apiClient = TranslateOptions.newBuilder().setApiKey(text).build().service
                    val translatedText: String = apiClient.translate(content,
                            Translate.TranslateOption.sourceLanguage(""),
                            Translate.TranslateOption.targetLanguage(TranslationManager.targetLanguage()),
                            Translate.TranslateOption.model("nmt")
                    ).translatedText
                    // A blank result leaves both the Box and the cache untouched, so the listener
                    // receives an empty Box.
                    if (!translatedText.isBlank()) {
                        translation.value = translatedText
                        clientTraceId.put(content, translatedText)
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
                // Posted whether or not translation succeeded. The last argument is 0 here and 1
                // on the response path.
                MainThreadHandler.get().post(TranslationResultRunnable(translation, listener, 0))
            }
            else -> {
                val content = this.text
                val response = this.data as Response
                val clientTraceId: TranslationCache = this.cache as TranslationCache
                val listener: TranslationListener = this.listener as TranslationListener


                val responseBody = response.body
                // A null body posts nothing, so the listener is never called for that response.
                if (responseBody != null) {
                    val translation = Box<String>()

                    try {
                        // Reads the whole body into memory. An IOException skips caching but still
                        // reaches the post below.
                        val json = responseBody.string()
                        var translatedText: String? = ""
                        if (!TextUtils.isEmpty(json)) {

                            try {
                                // Expects a shape like [{"translations":[{"text":...}]}] and uses
                                // only the first element of each array. A missing key throws
                                // JSONException, which leaves translatedText as "".
                                val destination = JSONArray(json).getJSONObject(0)
                                if (destination != null) {
                                    val item = destination.getJSONArray("translations")
                                            .getJSONObject(0)
                                    if (item != null) {
                                        translatedText = item.getString("text")
                                    }
                                }

                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }

                        }
                        if (!translatedText.isNullOrBlank()) {
                            translation.value = translatedText
                            clientTraceId.put(content, translatedText)
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                    MainThreadHandler.get().post(TranslationResultRunnable(translation, listener, 1))

                }
            }
        }

    }
}
