/*
 * Translates a text, first looking for an earlier result in an on-disk cache and otherwise calling
 * one of two remote services chosen by a stored preference. The cache lookup opens or reuses a
 * shared DiskCache and reads the entry file for the text. It deletes the entry if its stored
 * expiry has passed, and otherwise strips the time header before decoding. A cache hit reaches the
 * listener synchronously. Otherwise the Google path runs a TranslateTask on a new thread, while
 * the Microsoft path sends an HTTP request whose callback posts a TranslateTask to the main
 * thread; both remote paths receive the DiskCache.
 */
package app.billing

import android.content.res.AssetFileDescriptor
import android.net.Uri
import android.os.Build
import android.util.Log
import okhttp3.Call
import app.foreground.MainThreadHandler
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.RequestBody
import okhttp3.HttpUrl
import logging.Logger2
import util.AppPrefs
import app.prefs.DiskCache
import app.translate.TranslateTask
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import org.json.JSONObject
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.RandomAccessFile
import java.io.UnsupportedEncodingException
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.nio.charset.Charset
import java.util.Locale

class TranslationManager {
    @JvmField
    var httpClient: OkHttpClient = OkHttpClient()

    fun translate(content: String, listener: TranslationListener) {
        val cacheName = if (StringUtils.isSpace("cache_translate")) "cacheUtils" else "cache_translate"
        val cachePath = File(Utils.getApp().cacheDir, cacheName)
        // The key joins the directory path with Long.MAX_VALUE and Int.MAX_VALUE, so every call
        // produces the same key and reuses one DiskCache.
        val cacheKey =
            cachePath.absoluteFile.toString() + "_" + Long.MAX_VALUE + "_" + Int.MAX_VALUE
        val instances = DiskCache.instances
        // Double-checked lookup: the map is read without a lock, then read again inside the lock
        // before creating an entry, so two threads racing on the first call do not both register a
        // new cache.
        val diskCache: DiskCache = instances[cacheKey] as DiskCache?
            ?: synchronized(DiskCache::class.java) {
                instances[cacheKey] as DiskCache?
                    ?: DiskCache(cacheKey, cachePath).also { instances[cacheKey] = it }
            }

        // The same text always maps to the same entry file through this prefixed key.
        val key = "st_" + content
        val manager = diskCache.manager()
        var bytes: ByteArray? = null
        // Without a manager the cache is skipped and the text goes straight to a remote service.
        if (manager != null) {
            val cacheFile = File(manager.cacheDir, DiskCache.Manager.fileNameOf(key)).takeIf { it.exists() }
            if (cacheFile != null) {
                // the path may also be reachable as a content uri on newer systems
                var exists = cacheFile.exists()
                if (!exists) {
                    val absolutePath = cacheFile.absolutePath
                    val pathFile = if (StringUtils.isSpace(absolutePath)) null else File(absolutePath)
                    if (pathFile != null) {
                        if (pathFile.exists()) {
                            exists = true
                        } else if (Build.VERSION.SDK_INT >= 29) {
                            exists = try {
                                val descriptor: AssetFileDescriptor? = Utils.getApp().contentResolver
                                    .openAssetFileDescriptor(Uri.parse(absolutePath), "r")
                                if (descriptor == null) {
                                    false
                                } else {
                                    try {
                                        descriptor.close()
                                    } catch (e: IOException) {
                                        // a failed close still means the file is there
                                    }
                                    true
                                }
                            } catch (e: FileNotFoundException) {
                                false
                            }
                        }
                    }
                }

                var data: ByteArray? = null
                if (exists) {
                    var channel: FileChannel? = null
                    try {
                        channel = RandomAccessFile(cacheFile, "r").channel
                        if (channel == null) {
                            Log.e("FileIOUtils", "fc is null.")
                            data = ByteArray(0)
                        } else {
                            // The whole file is read into one buffer sized from the channel, and
                            // the loop keeps reading until a read returns zero or end of stream.
                            val buffer = ByteBuffer.allocate(channel.size().toInt())
                            while (channel.read(buffer) > 0) {
                            }
                            data = buffer.array()
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        data = null
                    } finally {
                        try {
                            channel?.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }

                // entries may carry their expiry time in seconds at bytes 2..12
                val dueTime = if (DiskCache.Helper.hasTimeInfo(data)) {
                    try {
                        // For example, header digits 0000000600 give 600000 ms; digits that fail
                        // to parse count as no expiry.
                        String(DiskCache.Helper.copyOfRange(2, 12, data)).toLong() * 1000L
                    } catch (e: NumberFormatException) {
                        -1L
                    }
                } else {
                    -1L
                }

                // An entry without expiry or not yet due is a hit, and a hit updates both the
                // file's modification time and the manager's last-usage map.
                if (dueTime == -1L || System.currentTimeMillis() <= dueTime) {
                    val now = System.currentTimeMillis()
                    cacheFile.setLastModified(now)
                    manager.lastUsageDates[cacheFile] = now
                    bytes = if (DiskCache.Helper.hasTimeInfo(data)) {
                        // When a time header is present, the payload is the bytes from index 14 to
                        // the end.
                        DiskCache.Helper.copyOfRange(14, data!!.size, data)
                    } else {
                        data
                    }
                } else {
                    // expired entry is removed from the cache
                    val expiredFile = File(manager.cacheDir, DiskCache.Manager.fileNameOf(key)).takeIf { it.exists() }
                    if (expiredFile != null) {
                        val length = expiredFile.length()
                        if (expiredFile.delete()) {
                            // The size and count totals drop only when the delete succeeds, so
                            // they match the files left on disk.
                            manager.cacheSize.addAndGet(-length)
                            manager.cacheCount.addAndGet(-1)
                            manager.lastUsageDates.remove(expiredFile)
                        }
                    }
                    bytes = null
                }
            }
        }

        var translateContent: String? = null
        if (bytes != null) {
            translateContent = try {
                String(bytes, charset(if (StringUtils.isSpace("") || !Charset.isSupported("")) "UTF-8" else ""))
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                // If the charset is rejected, the platform default charset decodes the bytes
                // instead.
                String(bytes)
            }
        }

        // A hit is delivered on the caller's thread, and no service is contacted.
        if (translateContent != null) {
            Logger2.log("磁盘缓存翻译查询")
            listener.onSuccess(translateContent)
            return
        }

        // Value 2 selects the Google path; any other value, including the default 0, selects the
        // Microsoft path.
        val serviceType = AppPrefs.getInstance().prefs.getInt("translator_type", 0)
        if (serviceType == 2) {
            Logger2.log("谷歌API翻译查询")

            val key = AppPrefs.getString("google_translator_key")
            // With no key stored, the call returns without calling the listener, so neither
            // onSuccess nor onError fires; the Microsoft branch does the same.
            if (key.isBlank()) {
                return
            }

            Thread(
                TranslateTask(
                    key,
                    content,
                    this,
                    diskCache,
                    listener
                )
            ).start()
        } else {
            Logger2.log("微软API翻译查询")

            val key = AppPrefs.getString("microsoft_translator_key")
            if (key.isBlank()) {
                return
            }

            val mediaType: MediaType? = "application/json".toMediaTypeOrNull()
            // JSONObject.quote adds the surrounding quotes and escapes the text, so say "hi"
            // becomes "say \"hi\"" inside a one-element array.
            val json = "[{\"Text\": " + JSONObject.quote(content) + "}]"

            val urlBuilder = HttpUrl.Builder()
            urlBuilder.scheme("https")
            urlBuilder.host("api.cognitive.microsofttranslator.com")
            urlBuilder.addPathSegment("translate")
            urlBuilder.addQueryParameter("api-version", "3.0")
            // For example, an app running in German sends to=de.
            urlBuilder.addQueryParameter("to", targetLanguage())
            val url: HttpUrl = urlBuilder.build()

            val request = Request.Builder()
            request.url(url)
            val body: RequestBody = json.toRequestBody(mediaType)
            request.method("POST", body)
            request.addHeader("Ocp-Apim-Subscription-Key", key)
            request.addHeader("Content-type", "application/json")

            // enqueue runs the request on OkHttp's own threads, so the callbacks never run on the
            // caller's thread.
            val call = httpClient.newCall(request.build())
            val callback = TranslateCallback(listener, this, diskCache, content)
            call.enqueue(callback)
        }
    }

    interface TranslationListener {
        fun onSuccess(result: String)
        fun onError()
    }

    object InstanceHolder {
        @JvmStatic
        fun get(): TranslationManager {
            return TranslationManager.instance.value
        }
    }

    companion object {
        /**
         * Kotlin's default lazy mode synchronizes creation, so concurrent first calls still share
         * one instance.
         */
        @JvmField
        val instance: Lazy<TranslationManager> = lazy { TranslationManager() }

        /**
         * Uses the applied app language, falling back to the app context language and then
         * English, and keeps only the language subtag, for example fr for fr-CA.
         */
        @JvmStatic
        fun targetLanguage(): String {
            val targetLanguage = LanguageUtils.getAppliedLanguage()
                ?: LanguageUtils.getAppContextLanguage()

            var languageTag: String = targetLanguage?.language
                ?: Locale.ENGLISH.getLanguage()
            // plain Chinese is translated to Traditional Chinese
            if ("zh" == languageTag) {
                // Since only the subtag is kept, zh-CN and zh-HK both arrive here as zh.
                languageTag = "zh-TW"
            }
            return languageTag
        }
    }

    class TranslateCallback(
        @JvmField val listener: TranslationListener,
        @JvmField val manager: TranslationManager,
        @JvmField val cache: DiskCache,
        @JvmField val content: String
    ) : Callback {
        /**
         * Every HTTP response, error statuses included, goes to a TranslateTask on the main
         * thread; only transport failures reach onFailure.
         */
        override fun onResponse(call: Call, response: Response) {
            val handler = MainThreadHandler.get()
            handler.post(
                TranslateTask(
                    response,
                    manager,
                    cache,
                    content,
                    listener
                )
            )
        }

        override fun onFailure(call: Call, e: IOException) {
            Logger2.log("翻译异常：" + e.message)
            // Unlike the response path, onError runs on OkHttp's callback thread rather than the
            // main thread.
            listener.onError()
        }
    }
}
