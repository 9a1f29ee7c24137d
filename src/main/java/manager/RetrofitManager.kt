package manager

import okhttp3.Cache
import java.io.File

/**
 * Shared network holder; ApiServiceFactory touches [instance] first so it exists before any service.
 */
class RetrofitManager private constructor() {
    private var cache: Cache? = null

    /** The HTTP cache every service's client shares: OkHttp allows one cache instance per directory. */
    @Synchronized
    fun cache(directory: File, maxSize: Long): Cache =
        cache?.takeIf { it.directory == directory } ?: Cache(directory, maxSize).also { cache = it }

    companion object {
        @JvmStatic
        val instance: RetrofitManager by lazy { RetrofitManager() }
    }
}
