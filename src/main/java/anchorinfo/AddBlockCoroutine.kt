/*
 * Suspends on the view model's repository to send a block request.
 */
package anchorinfo

import vip.weixiang.bean.req.user.AddBlockReq

suspend fun addBlockCoroutine(viewModel: AnchorInfoViewModel, req: AddBlockReq)
        = viewModel.repository.addBlock(req)
