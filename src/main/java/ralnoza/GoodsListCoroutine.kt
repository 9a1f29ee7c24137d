/*
 * Fetches the goods list for a request through a CoinApi service from ApiServiceFactory.
 */
package ralnoza

import api.CoinApi
import app.ui.base.ApiServiceFactory
import vip.weixiang.bean.req.coin.GetGoodsListReq

suspend fun RalnoZaViewModel.GoodsListCoroutine(goodsReq: GetGoodsListReq) = ApiServiceFactory.createService(CoinApi::class.java).getGoodsList(goodsReq)
