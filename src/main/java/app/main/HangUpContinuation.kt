/*
 * Suspending hang-up that passes the request to a new CallRepository instance.
 */
package app.main

import app.upload.CallRepository
import vip.weixiang.bean.req.videocall.HangUpReq

suspend fun hangUp(data: HangUpReq) = CallRepository().hangUp(data)
