package app.main

import vip.weixiang.bean.req.user.CreateImSessionReq

/**
 * Suspend block that creates an IM session for the given id via the default repository.
 */
class CreateImSessionAction(private val viewModel: MainViewModel, private val imSessionId: String) : suspend () -> Any? {

    override suspend fun invoke(): Any? = with(viewModel) {
        repository.createImSession(CreateImSessionReq(imSessionId))
    }
}
