package anchorpage

import api.ConfigApi
import app.ui.base.ApiServiceFactory

internal class BannerInfoCoroutine(
    private val viewModel: AnchorViewModel,
    ) {

    /**
     * Creates a ConfigApi service per call; the result is untyped, so callers must cast it.
     */
    public suspend fun invokeSuspend(): Any? {
        return ApiServiceFactory.createService(ConfigApi::class.java).getBanners()
    }

}
