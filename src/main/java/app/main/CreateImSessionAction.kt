/*
 * Wraps an IM session id as a suspend function that, when invoked, builds a CreateImSessionReq and
 * sends it through the view model's repository.
 */
package app.main

import vip.weixiang.base.BaseResponse
import vip.weixiang.bean.repo.CreateImSessionResult
import vip.weixiang.bean.req.user.CreateImSessionReq

class CreateImSessionAction(private val viewModel: MainViewModel, private val imSessionId: String) : suspend () -> BaseResponse<CreateImSessionResult> {

    override suspend fun invoke(): BaseResponse<CreateImSessionResult> = with(viewModel) {
        repository.createImSession(CreateImSessionReq(imSessionId))
    }
}
