/*
 * Wraps one anchor-list request as a suspend call that creates an AnchorApi service and sends the
 * stored AnchorListReq, returning the BaseResponse as received.
 */
package anchorpage

import api.AnchorApi
import app.ui.base.ApiServiceFactory
import vip.weixiang.base.BaseResponse
import vip.weixiang.bean.repo.AnchorList
import vip.weixiang.bean.req.anchor.AnchorListReq

internal class AnchorWallRequestCoroutine(
    private val viewModel: AnchorViewModel,
    private val request: AnchorListReq,
    ) {

    public suspend fun invokeSuspend(): BaseResponse<List<AnchorList>> {
        viewModel.anchorRepository
        return ApiServiceFactory.createService(AnchorApi::class.java).getAnchorList(request)
    }

}
