package api;

import if_.a_2;
import if_.d_2;
import if_.e_2;
import if_.f_2;
import if_.l_2;
import if_.o_2;
import if_.q_2;
import if_.t_2;
import if_.y_2;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import vip.weixiang.base.BaseResponse;
import vip.weixiang.bean.repo.AnchorExtInfo;
import vip.weixiang.bean.repo.CreateImSessionResult;
import vip.weixiang.bean.repo.FaqData;
import vip.weixiang.bean.repo.Friends;
import vip.weixiang.bean.repo.GiveUserGiftResult;
import vip.weixiang.bean.repo.Media;
import vip.weixiang.bean.repo.OssPolicy;
import vip.weixiang.bean.repo.RearCameraConfig;
import vip.weixiang.bean.repo.StrongGuide;
import vip.weixiang.bean.repo.UploadResult;
import vip.weixiang.bean.repo.UserAndAvatar;
import vip.weixiang.bean.repo.UserAvatar;
import vip.weixiang.bean.repo.UserBlock;
import vip.weixiang.bean.repo.UserCoins;
import vip.weixiang.bean.repo.UserLanraDex;
import vip.weixiang.bean.repo.UserDetail;
import vip.weixiang.bean.repo.UserInfo;
import vip.weixiang.bean.repo.UserLevelInfo;
import vip.weixiang.bean.repo.UserRank;
import vip.weixiang.bean.req.UpdateAgoraReq;
import vip.weixiang.bean.req.UserAvatarSearchReq;
import vip.weixiang.bean.req.user.AddBlockReq;
import vip.weixiang.bean.req.user.AddFriendReq;
import vip.weixiang.bean.req.user.CreateImSessionReq;
import vip.weixiang.bean.req.user.GiveUserGiftReq;
import vip.weixiang.bean.req.user.OpenCameraReq;
import vip.weixiang.bean.req.user.RemoveBlockReq;
import vip.weixiang.bean.req.user.SaveBasicInfoReq;
import vip.weixiang.bean.req.user.SaveUserInfoReq;
import vip.weixiang.bean.req.user.SwitchModeReq;
import vip.weixiang.bean.req.user.SwitchNotDisturbReq;
import vip.weixiang.bean.req.user.UnFriendReq;
import vip.weixiang.bean.req.user.UpdateAvatarReq;
import vip.weixiang.bean.req.user.UpdateMediaReq;
import vip.weixiang.bean.req.user.UserLanraDexListReq;
import vip.weixiang.bean.req.user.UserRankListReq;

import zd.z_2;
import request.FriendsListRequest;

/**
 * Many calls here return BaseResponse<Object>. With an Object payload, callers can rely only on
 * the envelope, not on a typed result.
 */
public interface UserApi {

    @o_2("/142f0630-c223-4f5a-9abf-553a26b15302")
    Object updateAvatar(@a_2 @NotNull UpdateAvatarReq req, @NotNull cd.d_2<? super BaseResponse<Media>> continuation);

    @o_2("/156ff249-107f-43d2-9082-8db6f175e065")
    Object updateMedia(@a_2 @NotNull UpdateMediaReq req, @NotNull cd.d_2<? super BaseResponse<List<Media>>> continuation);

    @o_2("/ee141c6c-96d8-46f5-a0dd-804ef64ce58e")
    Object getStrongGuide(@NotNull cd.d_2<? super BaseResponse<StrongGuide>> continuation);

    /**
     * The payload is a bare String, not a structured settings object.
     */
    @f_2("/47ad4636-b61c-44ba-bc42-e8540e3d6f83")
    Object getStringSetting(@NotNull cd.d_2<? super BaseResponse<String>> continuation);

    @o_2("/4352c8fd-52c0-4000-90ea-f1e1fa4ab8ea")
    Object addBlock(@a_2 @NotNull AddBlockReq req, @NotNull cd.d_2<? super BaseResponse<Object>> continuation);

    /**
     * Unlike every other path in these interfaces, this one is readable rather than an opaque
     * identifier.
     */
    @f_2("/user/getAvatarList")
    Object getAvatarList(@NotNull cd.d_2<? super BaseResponse<List<String>>> continuation);

    /**
     * The Boolean payload is boxed, and unboxing a null payload throws NullPointerException.
     */
    @o_2("/749b5d56-fa5d-4ca3-a44f-f0c2cdc89ca6")
    Object openCamera(@a_2 @NotNull OpenCameraReq req, @NotNull cd.d_2<? super BaseResponse<Boolean>> continuation);

    /**
     * Sends no request object; the continuation is the only argument.
     */
    @o_2("/2624ff60-042b-4a80-a4c5-0460eb3e9d06")
    Object triggerAction(@NotNull cd.d_2<? super BaseResponse<Object>> continuation);

    @o_2("/4e97fc19-c703-4e9b-ae54-b3d3394d615d")
    Object getLanraDexList(@a_2 @NotNull UserLanraDexListReq req, @NotNull cd.d_2<? super BaseResponse<UserLanraDex>> continuation);

    @f_2("/165ee67a-3a95-43b7-82db-eb6afd25c726")
    Object getUserCoins(@NotNull cd.d_2<? super BaseResponse<UserCoins>> continuation);

    @o_2("/2295869d-ca2a-41a8-a221-c419f9c48ed3")
    Object getFaq(@NotNull cd.d_2<? super BaseResponse<FaqData>> continuation);

    @o_2("/98694e3e-788b-4b6c-9f8e-e41c89c23674")
    Object addFriend(@a_2 @NotNull AddFriendReq req, @NotNull cd.d_2<? super BaseResponse<Object>> continuation);

    @f_2("/adee5197-7d53-4a3b-92d8-7cd8ccb1572c")
    Object getUserIdList(@NotNull cd.d_2<? super BaseResponse<List<String>>> continuation);

    /**
     * The key string "userId" is independent of the Java parameter name.
     */
    @f_2("/83b8df10-ac84-445e-8882-4fb4b4fd5203")
    Object getAnchorExtInfo(@t_2("userId") @NotNull String userId, @NotNull cd.d_2<? super BaseResponse<AnchorExtInfo>> continuation);

    /**
     * The whole list goes as one argument in a single call. An empty list is passed through
     * unchanged, with no size check here.
     */
    @o_2("/3220808d-a327-4214-a7e0-d9db0fd6f7cd")
    Object searchUserAvatars(@a_2 @NotNull List<UserAvatarSearchReq> req, @NotNull cd.d_2<? super BaseResponse<List<UserAvatar>>> continuation);

    @f_2("/e18a4b1e-8e79-421c-b6f8-1e7aa1b10b43")
    Object getUserAndAvatar(@t_2("userId") @NotNull String userId, @NotNull cd.d_2<? super BaseResponse<UserAndAvatar>> continuation);

    @o_2("/133c5701-4ac8-4bc6-8de2-cbfb5e9c4b6b")
    Object giveGift(@a_2 @NotNull GiveUserGiftReq req, @NotNull cd.d_2<? super BaseResponse<GiveUserGiftResult>> continuation);

    @o_2("/b22e64a5-0ef3-41e5-9bf3-6f9fa1156b8f")
    Object switchNotDisturb(@a_2 @NotNull SwitchNotDisturbReq req, @NotNull cd.d_2<? super BaseResponse<Object>> continuation);

    /**
     * The map holds only String keys and values, so the caller must format numeric fields. This
     * signature enforces no fixed key set, so a missing or misspelled key is not caught here.
     */
    @e_2
    @o_2("/ac4e90f1-08bb-4fab-a192-cb376022079b")
    Object getUserInfo(@d_2 Map<String, String> map, @NotNull cd.d_2<? super BaseResponse<UserInfo>> continuation);

    // Multipart upload; the target URL is passed per call.
    @l_2
    @o_2
    Object uploadFile(@y_2 @NotNull String url, @q_2 @NotNull List<z_2.c_2> files, @NotNull cd.d_2<? super BaseResponse<UploadResult>> continuation);

    /**
     * Returns ids only; use getUsersStatus or getUserDetailById for more about each user.
     */
    @o_2("/25951c2c-a72d-4a9a-962e-ded7eb028241")
    Object getOnlineUserIds(@NotNull cd.d_2<? super BaseResponse<List<String>>> continuation);

    @f_2("/6cc6671e-4835-4b15-91f8-46c134ad1bd9")
    Object getImToken(@t_2("userId") @NotNull String userId, @NotNull cd.d_2<? super BaseResponse<String>> continuation);

    @o_2("/3e173403-0404-45d2-abf6-c6369068b8fd")
    Object getBlockList(@NotNull cd.d_2<? super BaseResponse<List<UserBlock>>> continuation);

    @o_2("/52952661-a731-4220-b587-5d0403d358ce")
    Object removeBlock(@a_2 @NotNull RemoveBlockReq req, @NotNull cd.d_2<? super BaseResponse<Object>> continuation);

    @o_2("/6b4e0ef5-611b-4a6c-b31b-ab09f71c72d3")
    Object removeFriend(@a_2 @NotNull UnFriendReq req, @NotNull cd.d_2<? super BaseResponse<Object>> continuation);

    @o_2("/2772cf58-7a10-4700-8f4b-53f8086e6060")
    Object getRearCameraConfig(@NotNull cd.d_2<? super BaseResponse<RearCameraConfig>> continuation);

    @o_2("/065dac61-d095-46a7-91a8-aad8fa8d7419")
    Object getUserRank(@a_2 @NotNull UserRankListReq req, @NotNull cd.d_2<? super BaseResponse<UserRank>> continuation);

    /**
     * Sends no request object; the continuation is the only argument.
     */
    @o_2("/61abc37a-9c7e-4401-81c6-8f14fc1e3a7d")
    Object reportEvent(@NotNull cd.d_2<? super BaseResponse<Object>> continuation);

    @f_2("/580e183c-b57c-48d1-831a-2f6967dbd4a3")
    Object getUserLevel(@NotNull cd.d_2<? super BaseResponse<UserLevelInfo>> continuation);

    /**
     * All ids go under the single "userIds" key, and this interface does not set how the list is
     * encoded. The meanings of the result map's keys and values are not fixed by this signature
     * either.
     */
    @f_2("/d535a1cc-92d4-47bf-b9ac-2e9c92539ed8")
    Object getUsersStatus(@t_2("userIds") @NotNull List<String> userIds, @NotNull cd.d_2<? super BaseResponse<Map<String, String>>> continuation);

    @o_2("/dde28389-1ec3-4c76-b1fd-90e408c6ccdb")
    Object saveBasicInfo(@a_2 @NotNull SaveBasicInfoReq req, @NotNull cd.d_2<? super BaseResponse<Object>> continuation);

    @f_2("/76906f91-efdc-4b7a-b068-b135f6cc237e")
    Object getOssPolicy(@NotNull cd.d_2<? super BaseResponse<OssPolicy>> continuation);

    @o_2("/9e1acfc8-e83a-4e03-a2e3-19ecd6305d26")
    Object saveUserInfo(@a_2 @NotNull SaveUserInfoReq req, @NotNull cd.d_2<? super BaseResponse<Object>> continuation);

    @o_2("/5a368b6a-218d-4516-8808-2751add9fada")
    Object switchMode(@a_2 @NotNull SwitchModeReq req, @NotNull cd.d_2<? super BaseResponse<Object>> continuation);

    /**
     * Takes no user id, unlike getUserDetailById, which returns the same UserDetail type for a
     * chosen user.
     */
    @f_2("/c2f10162-b17c-433e-a43f-67042fef4ca9")
    Object getUserDetail(@NotNull cd.d_2<? super BaseResponse<UserDetail>> continuation);

    @o_2("/9085aced-8926-45b2-8e55-55535214180f")
    Object updateAgoraInfo(@a_2 @NotNull UpdateAgoraReq req, @NotNull cd.d_2<? super BaseResponse<Object>> continuation);

    @f_2("/183b9aee-b683-4c70-bda4-7d31f153d850")
    Object getUserDetailById(@t_2("userId") String userId, @NotNull cd.d_2<? super BaseResponse<UserDetail>> continuation);

    @o_2("/58d255dc-5af0-4931-8cd8-76d8e2991970")
    Object createImSession(@a_2 @NotNull CreateImSessionReq req, @NotNull cd.d_2<? super BaseResponse<CreateImSessionResult>> continuation);

    /**
     * FriendsListRequest comes from the request package, not from vip.weixiang.bean.req like the
     * other request types.
     */
    @o_2("/cb7744b3-9563-4f26-bbb3-e60c72b366f9")
    Object getFriendList(@a_2 @NotNull FriendsListRequest req, @NotNull cd.d_2<? super BaseResponse<List<Friends>>> continuation);
}
