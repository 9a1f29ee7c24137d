package app.prefs

import java.io.File
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

/**
 * A text cache on disk, one file per key in [cachePath]; shared per [cacheKey] through [instances].
 * An entry may start with a 14-byte header "_$" + expiry seconds (10 digits) + "$_".
 */
class DiskCache(val cacheKey: String, private val cachePath: File) {
    private var manager: Manager? = null

    /** The cache's files, or null when its directory can't be made. */
    fun manager(): Manager? {
        if (manager == null && (cachePath.isDirectory || cachePath.mkdirs())) manager = Manager(cachePath)
        return manager
    }

    /** Stores [value] as the text entry of [key] (the "st_" entries TranslationManager reads). */
    fun put(key: String, value: String) {
        val m = manager() ?: return
        val file = File(m.cacheDir, Manager.fileNameOf("st_$key"))
        if (file.exists()) {
            m.cacheSize.addAndGet(-file.length())
            m.cacheCount.addAndGet(-1)
        }
        file.writeBytes(value.toByteArray(Charsets.UTF_8))
        m.cacheSize.addAndGet(file.length())
        m.cacheCount.addAndGet(1)
        m.lastUsageDates[file] = System.currentTimeMillis()
    }

    class Manager(val cacheDir: File) {
        val cacheSize = AtomicLong(cacheDir.listFiles()?.sumOf { it.length() } ?: 0L)
        val cacheCount = AtomicInteger(cacheDir.listFiles()?.size ?: 0)
        val lastUsageDates: MutableMap<File, Long> = Collections.synchronizedMap(HashMap())

        companion object {
            @JvmStatic
            fun fileNameOf(key: String): String = "cdu_" + Integer.toHexString(key.hashCode())
        }
    }

    object Helper {
        @JvmStatic
        fun hasTimeInfo(data: ByteArray?): Boolean =
            data != null && data.size >= 14 && data[0] == '_'.code.toByte() && data[1] == '$'.code.toByte() &&
                data[12] == '$'.code.toByte() && data[13] == '_'.code.toByte()

        @JvmStatic
        fun copyOfRange(from: Int, to: Int, data: ByteArray?): ByteArray = data!!.copyOfRange(from, to)
    }

    companion object {
        @JvmField
        val instances: MutableMap<String, Any?> = HashMap()
    }
}
