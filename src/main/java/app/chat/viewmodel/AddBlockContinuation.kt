package app.chat.viewmodel

import vip.weixiang.bean.req.user.AddBlockReq

/** Sends the block request through the chat repository and returns its result. */
suspend fun ChatViewModel.addBlock(req: AddBlockReq) =
    repository.addBlock(req)
