/*
 * Declares the Retrofit service for gift, anchor, ranking, guard-ranking and evaluation requests.
 * Each method is a Kotlin suspend function as seen from Java: the caller supplies a Continuation,
 * and the returned Object is either the decoded BaseResponse or the coroutine suspension marker,
 * with the result then delivered through that Continuation.
 */
package api;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import vip.weixiang.base.BaseResponse;
import vip.weixiang.bean.repo.AnchorList;
import vip.weixiang.bean.repo.Gift;
import vip.weixiang.bean.repo.GuardRank;
import vip.weixiang.bean.repo.Rank;
import vip.weixiang.bean.repo.RecommendAnchor;
import vip.weixiang.bean.req.anchor.AnchorListReq;
import vip.weixiang.bean.req.anchor.GuardRankListReq;
import vip.weixiang.bean.req.anchor.RankListReq;
import vip.weixiang.bean.req.anchor.RecommendReq;
import vip.weixiang.bean.req.anchor.SubmitEvaluateReq;

/**
 * Every path starts with a slash, so Retrofit resolves it against the host root of the base URL
 * and drops any path segment the base URL carries.
 */
public interface AnchorApi {

    /**
     * A GET with no parameters; the gift list is the payload inside the BaseResponse envelope.
     */
    @GET("/f99e7738-4626-4924-a3be-d8e115c5c603")
    Object getGiftList(@NotNull Continuation<? super BaseResponse<List<Gift>>> continuation);

    /**
     * The request object is serialized as the POST body by the converter registered with Retrofit.
     */
    @POST("/3968cd69-2a0f-419d-b75a-2625d6521ea8")
    Object getRecommendAnchors(@Body @NotNull RecommendReq req, @NotNull Continuation<? super BaseResponse<List<RecommendAnchor>>> continuation);

    @POST("/3c1b3f0d-c321-457b-86a1-e0481e9240a2")
    Object getRankList(@Body @NotNull RankListReq req, @NotNull Continuation<? super BaseResponse<Rank>> continuation);

    /**
     * The payload is typed as Object, so callers can rely only on the envelope fields of the
     * reply.
     */
    @POST("/06aee085-f7cc-42bf-98c9-7c0a3816fab7")
    Object submitEvaluate(@Body @NotNull SubmitEvaluateReq req, @NotNull Continuation<? super BaseResponse<Object>> continuation);

    @POST("/8390d3d0-0bc7-436a-bb10-94939d59fc0e")
    Object getGuardRankList(@Body @NotNull GuardRankListReq req, @NotNull Continuation<? super BaseResponse<GuardRank>> continuation);

    /**
     * Returns a list of AnchorList items, not a single AnchorList.
     */
    @POST("/951e8e1c-6ab9-423e-809a-ab364586915e")
    Object getAnchorList(@Body @NotNull AnchorListReq req, @NotNull Continuation<? super BaseResponse<List<AnchorList>>> continuation);
}
