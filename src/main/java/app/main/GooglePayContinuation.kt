/*
 * Suspending call that submits the Google Pay request body through a newly built CoinApi service.
 */
package app.main

import api.CoinApi
import app.ui.base.ApiServiceFactory
import vip.weixiang.bean.req.coin.GooglePayReq

suspend fun googlePay(data: GooglePayReq) = ApiServiceFactory.createService(CoinApi::class.java).submitGooglePay(data)
