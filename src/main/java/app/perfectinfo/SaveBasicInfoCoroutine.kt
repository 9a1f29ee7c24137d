/*
 * Sends the basic-info request through a newly created UserApi service and returns its response.
 */
package app.perfectinfo

import perfectinfo.PerfectInfoViewModel
import api.UserApi
import app.ui.base.ApiServiceFactory
import vip.weixiang.bean.req.user.SaveBasicInfoReq

suspend fun PerfectInfoViewModel.saveBasicInfoCoroutine(req: SaveBasicInfoReq) =
    ApiServiceFactory.createService(UserApi::class.java).saveBasicInfo(req)
