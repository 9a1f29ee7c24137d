package manager

/**
 * Shared network holder; ApiServiceFactory touches [instance] first so it exists before any service.
 */
class RetrofitManager private constructor() {
    companion object {
        @JvmStatic
        val instance: RetrofitManager by lazy { RetrofitManager() }
    }
}
