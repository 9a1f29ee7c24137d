package app.perfectinfo

import perfectinfo.PerfectInfoViewModel
import api.UserApi
import app.ui.base.ApiServiceFactory

/**
 * Creates the UserApi service on each call and returns the policy response directly.
 */
suspend fun PerfectInfoViewModel.getOssPolicyCoroutine() =
    ApiServiceFactory.createService(UserApi::class.java).getOssPolicy()
