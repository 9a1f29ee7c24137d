/*
 * Sends the avatar update request through a newly created UserApi service; kind 2 in
 * PerfectInfoCallbacks calls it.
 */
package app.perfectinfo

import perfectinfo.PerfectInfoViewModel
import api.UserApi
import app.ui.base.ApiServiceFactory
import vip.weixiang.bean.req.user.UpdateAvatarReq

suspend fun PerfectInfoViewModel.updateAvatar(req: UpdateAvatarReq) =
    ApiServiceFactory.createService(UserApi::class.java).updateAvatar(req)
