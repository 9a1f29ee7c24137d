package api;

import if_.a_2;
import if_.f_2;
import if_.o_2;

import java.util.List;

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
 * Each method returns Object and ends in a continuation parameter. The response type is visible
 * only in that parameter's type argument, so when a payload changes, change that argument too.
 */
public interface AnchorApi {

    @f_2("/f99e7738-4626-4924-a3be-d8e115c5c603")
    Object getGiftList(@NotNull cd.d_2<? super BaseResponse<List<Gift>>> continuation);

    @o_2("/3968cd69-2a0f-419d-b75a-2625d6521ea8")
    Object getRecommendAnchors(@a_2 @NotNull RecommendReq req, @NotNull cd.d_2<? super BaseResponse<List<RecommendAnchor>>> continuation);

    /**
     * The payload is a single Rank object rather than a list, unlike getAnchorList below.
     */
    @o_2("/3c1b3f0d-c321-457b-86a1-e0481e9240a2")
    Object getRankList(@a_2 @NotNull RankListReq req, @NotNull cd.d_2<? super BaseResponse<Rank>> continuation);

    @o_2("/06aee085-f7cc-42bf-98c9-7c0a3816fab7")
    Object submitEvaluate(@a_2 @NotNull SubmitEvaluateReq req, @NotNull cd.d_2<? super BaseResponse<Object>> continuation);

    @o_2("/8390d3d0-0bc7-436a-bb10-94939d59fc0e")
    Object getGuardRankList(@a_2 @NotNull GuardRankListReq req, @NotNull cd.d_2<? super BaseResponse<GuardRank>> continuation);

    @o_2("/951e8e1c-6ab9-423e-809a-ab364586915e")
    Object getAnchorList(@a_2 @NotNull AnchorListReq req, @NotNull cd.d_2<? super BaseResponse<List<AnchorList>>> continuation);
}
