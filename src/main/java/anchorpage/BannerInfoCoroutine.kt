/*
 * Fetches the banner list through a ConfigApi service created on each call and returns the
 * BaseResponse as received.
 */
package anchorpage

import api.ConfigApi
import app.ui.base.ApiServiceFactory
import vip.weixiang.base.BaseResponse
import vip.weixiang.bean.repo.BannerInfo

internal class BannerInfoCoroutine(
    private val viewModel: AnchorViewModel,
    ) {

    public suspend fun invokeSuspend(): BaseResponse<List<BannerInfo>> {
        return ApiServiceFactory.createService(ConfigApi::class.java).getBanners()
    }

}
