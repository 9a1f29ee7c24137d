package sdk

/** The video SDKs this build can play a call with (1: Agora RTC), sent with createChannel. */
object VideoSdkSupport {
    @JvmStatic
    fun supportedSdks(sdk: Int): List<Int> = listOf(sdk)
}
