package api;

import if_.a_2;
import if_.f_2;
import if_.o_2;
import if_.t_2;

import java.util.List;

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
 * The path literals carry no readable meaning, so the method name is the only guide to what each
 * call does. Keep each name paired with its path when moving or renaming methods.
 */
public interface CoinApi {

    @o_2("/6014dd89-8eb8-4c4d-9129-64ec9b41159e")
    Object createPaypalOrder(@a_2 @NotNull CoinPaypalReq req, @NotNull cd.d_2<? super BaseResponse<CoinPaypalResult>> continuation);

    @o_2("/5314e023-f0fb-4b39-81bb-6de41f5333e4")
    Object submitGooglePay(@a_2 @NotNull GooglePayReq req, @NotNull cd.d_2<? super BaseResponse<Object>> continuation);

    /**
     * Takes no request object; the continuation is the only argument.
     */
    @f_2("/8e1b647e-fc01-4465-a533-93e105cb4e9f")
    Object getPresentedResult(@NotNull cd.d_2<? super BaseResponse<GetPresentedResult>> continuation);

    @o_2("/735aaae8-b338-4600-a026-d00c46f45973")
    Object getSubscriptions(@a_2 @NotNull SubscribeReq req, @NotNull cd.d_2<? super BaseResponse<List<Subscribe>>> continuation);

    /**
     * The query key string is separate from the Java parameter name, so renaming the parameter
     * leaves "invitationId" unchanged. The Boolean payload is boxed, and unboxing a null payload
     * throws NullPointerException.
     */
    @f_2("/61aa39ad-7981-4600-b9a5-86514176271f")
    Object checkInvitation(@t_2("invitationId") @NotNull String invitationId, @NotNull cd.d_2<? super BaseResponse<Boolean>> continuation);

    @o_2("/8982d9d1-ab2c-4888-8221-65b3206761e4")
    Object getGoodsList(@a_2 @NotNull GetGoodsListReq req, @NotNull cd.d_2<? super BaseResponse<List<CoinGoods>>> continuation);

    @o_2("/119625ae-2bcb-4087-912e-b504f454865d")
    Object getAnchorGoodsList(@a_2 @NotNull AnchorGoodsListReq req, @NotNull cd.d_2<? super BaseResponse<List<CoinGoods>>> continuation);

    @o_2("/b85b56fb-2878-4089-8b32-85d0be1fae11")
    Object getLastSpecialOffers(@a_2 @NotNull GetLastSpecialOfferReq req, @NotNull cd.d_2<? super BaseResponse<List<LastSpecialOfferV2>>> continuation);

    @o_2("/2175b91e-3bd6-41e8-9271-2494409ca1a4")
    Object createCoinRecharge(@a_2 @NotNull CoinRechargeReq req, @NotNull cd.d_2<? super BaseResponse<CoinRechargeResult>> continuation);

    /**
     * Returns one CoinGoods, whereas both goods-list calls return List<CoinGoods>.
     */
    @o_2("/7757bde8-415b-42a1-8fff-d396b98823c2")
    Object getPromotion(@a_2 @NotNull GetPromotionReq req, @NotNull cd.d_2<? super BaseResponse<CoinGoods>> continuation);

    /**
     * The payload is a single PayChannel object, not a list.
     */
    @f_2("/5928bab5-ab2d-4ff7-bede-3be67d3ca0f7")
    Object getPayChannels(@NotNull cd.d_2<? super BaseResponse<PayChannel>> continuation);
}
