/*
 * Declares the Retrofit service for coin purchases: goods and offer listings, recharge and PayPal
 * order creation, Google Play purchase submission, subscriptions, invitation checks and payment
 * channels. Each method is a Kotlin suspend function called from Java: it takes a Continuation and
 * returns either the decoded BaseResponse or the suspension marker. A caller typically reads goods
 * or channels first and then creates an order, but no method here enforces that order.
 */
package api;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import vip.weixiang.base.BaseResponse;
import vip.weixiang.bean.repo.CoinGoods;
import vip.weixiang.bean.repo.CoinPaypalResult;
import vip.weixiang.bean.repo.CoinRechargeResult;
import vip.weixiang.bean.repo.GetPresentedResult;
import vip.weixiang.bean.repo.LastSpecialOfferV2;
import vip.weixiang.bean.repo.PayChannel;
import vip.weixiang.bean.repo.Subscribe;
import vip.weixiang.bean.req.coin.AnchorGoodsListReq;
import vip.weixiang.bean.req.coin.CoinPaypalReq;
import vip.weixiang.bean.req.coin.CoinRechargeReq;
import vip.weixiang.bean.req.coin.GetGoodsListReq;
import vip.weixiang.bean.req.coin.GetLastSpecialOfferReq;
import vip.weixiang.bean.req.coin.GetPromotionReq;
import vip.weixiang.bean.req.coin.GooglePayReq;
import vip.weixiang.bean.req.coin.SubscribeReq;

/**
 * Every call goes through the shared BaseResponse envelope, so success and error handling are
 * applied outside these methods.
 */
public interface CoinApi {

    /**
     * The reply payload is a CoinPaypalResult, which is separate from the CoinRechargeResult
     * returned by createCoinRecharge.
     */
    @POST("/6014dd89-8eb8-4c4d-9129-64ec9b41159e")
    Object createPaypalOrder(@Body @NotNull CoinPaypalReq req, @NotNull Continuation<? super BaseResponse<CoinPaypalResult>> continuation);

    /**
     * Only the envelope of the reply carries meaning, because the payload is typed as Object.
     */
    @POST("/5314e023-f0fb-4b39-81bb-6de41f5333e4")
    Object submitGooglePay(@Body @NotNull GooglePayReq req, @NotNull Continuation<? super BaseResponse<Object>> continuation);

    /**
     * A GET without parameters; the server determines the result from the request context alone.
     */
    @GET("/8e1b647e-fc01-4465-a533-93e105cb4e9f")
    Object getPresentedResult(@NotNull Continuation<? super BaseResponse<GetPresentedResult>> continuation);

    @POST("/735aaae8-b338-4600-a026-d00c46f45973")
    Object getSubscriptions(@Body @NotNull SubscribeReq req, @NotNull Continuation<? super BaseResponse<List<Subscribe>>> continuation);

    /**
     * The invitationId is appended as a URL-encoded query parameter, giving a path such as
     * ?invitationId=abc, and the payload is a Boolean.
     */
    @GET("/61aa39ad-7981-4600-b9a5-86514176271f")
    Object checkInvitation(@Query("invitationId") @NotNull String invitationId, @NotNull Continuation<? super BaseResponse<Boolean>> continuation);

    /**
     * This method and getAnchorGoodsList both yield List<CoinGoods>, so the same item rendering
     * serves either list.
     */
    @POST("/8982d9d1-ab2c-4888-8221-65b3206761e4")
    Object getGoodsList(@Body @NotNull GetGoodsListReq req, @NotNull Continuation<? super BaseResponse<List<CoinGoods>>> continuation);

    @POST("/119625ae-2bcb-4087-912e-b504f454865d")
    Object getAnchorGoodsList(@Body @NotNull AnchorGoodsListReq req, @NotNull Continuation<? super BaseResponse<List<CoinGoods>>> continuation);

    /**
     * Returns a list of LastSpecialOfferV2 entries, not a single offer.
     */
    @POST("/b85b56fb-2878-4089-8b32-85d0be1fae11")
    Object getLastSpecialOffers(@Body @NotNull GetLastSpecialOfferReq req, @NotNull Continuation<? super BaseResponse<List<LastSpecialOfferV2>>> continuation);

    @POST("/2175b91e-3bd6-41e8-9271-2494409ca1a4")
    Object createCoinRecharge(@Body @NotNull CoinRechargeReq req, @NotNull Continuation<? super BaseResponse<CoinRechargeResult>> continuation);

    /**
     * Unlike the two goods listings, the payload here is one CoinGoods item, not a list.
     */
    @POST("/7757bde8-415b-42a1-8fff-d396b98823c2")
    Object getPromotion(@Body @NotNull GetPromotionReq req, @NotNull Continuation<? super BaseResponse<CoinGoods>> continuation);

    /**
     * The payload is a single PayChannel object, not a list of channels.
     */
    @GET("/5928bab5-ab2d-4ff7-bede-3be67d3ca0f7")
    Object getPayChannels(@NotNull Continuation<? super BaseResponse<PayChannel>> continuation);
}
