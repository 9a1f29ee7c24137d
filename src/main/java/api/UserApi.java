/*
 * Declares the Retrofit service for account and social calls: login, profile and media updates,
 * friends and block lists, gifts, IM sessions and tokens, online status, levels, ranks and coin
 * balance. Each method is a Kotlin suspend function as seen from Java, taking a Continuation and
 * returning either the decoded BaseResponse or the suspension marker. Most bodies are JSON request
 * objects, but getUserInfo sends form fields.
 */
package api;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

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

import okhttp3.MultipartBody;
import params.FriendsListRequest;

/**
 * Several POST methods here have no body parameter, and for those Retrofit sends an empty body.
 */
public interface UserApi {

    /**
     * Returns the single updated Media item, whereas updateMedia returns a list.
     */
    @POST("/142f0630-c223-4f5a-9abf-553a26b15302")
    Object updateAvatar(@Body @NotNull UpdateAvatarReq req, @NotNull Continuation<? super BaseResponse<Media>> continuation);

    /**
     * The payload is a List<Media>, so one update call can return several media entries.
     */
    @POST("/156ff249-107f-43d2-9082-8db6f175e065")
    Object updateMedia(@Body @NotNull UpdateMediaReq req, @NotNull Continuation<? super BaseResponse<List<Media>>> continuation);

    /**
     * A POST without a body; the StrongGuide reply depends only on the request context.
     */
    @POST("/ee141c6c-96d8-46f5-a0dd-804ef64ce58e")
    Object getStrongGuide(@NotNull Continuation<? super BaseResponse<StrongGuide>> continuation);

    /**
     * The payload is a bare String rather than a structured object.
     */
    @GET("/47ad4636-b61c-44ba-bc42-e8540e3d6f83")
    Object getStringSetting(@NotNull Continuation<? super BaseResponse<String>> continuation);

    /**
     * This method is paired with removeBlock, which takes RemoveBlockReq, and getBlockList reads
     * back the resulting list.
     */
    @POST("/4352c8fd-52c0-4000-90ea-f1e1fa4ab8ea")
    Object addBlock(@Body @NotNull AddBlockReq req, @NotNull Continuation<? super BaseResponse<Object>> continuation);

    /**
     * This path is readable, unlike most others here, but it resolves against the same base host.
     */
    @GET("/user/getAvatarList")
    Object getAvatarList(@NotNull Continuation<? super BaseResponse<List<String>>> continuation);

    /**
     * The reply payload is a Boolean.
     */
    @POST("/749b5d56-fa5d-4ca3-a44f-f0c2cdc89ca6")
    Object openCamera(@Body @NotNull OpenCameraReq req, @NotNull Continuation<? super BaseResponse<Boolean>> continuation);

    @POST("/2624ff60-042b-4a80-a4c5-0460eb3e9d06")
    Object triggerAction(@NotNull Continuation<? super BaseResponse<Object>> continuation);

    /**
     * Returns one UserLanraDex object built from the paging or filter fields in the request.
     */
    @POST("/4e97fc19-c703-4e9b-ae54-b3d3394d615d")
    Object getLanraDexList(@Body @NotNull UserLanraDexListReq req, @NotNull Continuation<? super BaseResponse<UserLanraDex>> continuation);

    @GET("/165ee67a-3a95-43b7-82db-eb6afd25c726")
    Object getUserCoins(@NotNull Continuation<? super BaseResponse<UserCoins>> continuation);

    @POST("/2295869d-ca2a-41a8-a221-c419f9c48ed3")
    Object getFaq(@NotNull Continuation<? super BaseResponse<FaqData>> continuation);

    /**
     * Removal goes through removeFriend, which takes a different request type, UnFriendReq.
     */
    @POST("/98694e3e-788b-4b6c-9f8e-e41c89c23674")
    Object addFriend(@Body @NotNull AddFriendReq req, @NotNull Continuation<? super BaseResponse<Object>> continuation);

    @GET("/adee5197-7d53-4a3b-92d8-7cd8ccb1572c")
    Object getUserIdList(@NotNull Continuation<? super BaseResponse<List<String>>> continuation);

    /**
     * userId is sent as a query parameter, and the reply is an AnchorExtInfo payload.
     */
    @GET("/83b8df10-ac84-445e-8882-4fb4b4fd5203")
    Object getAnchorExtInfo(@Query("userId") @NotNull String userId, @NotNull Continuation<? super BaseResponse<AnchorExtInfo>> continuation);

    /**
     * The body is a whole list of UserAvatarSearchReq, so several lookups share one request, and
     * the reply is a list of UserAvatar.
     */
    @POST("/3220808d-a327-4214-a7e0-d9db0fd6f7cd")
    Object searchUserAvatars(@Body @NotNull List<UserAvatarSearchReq> req, @NotNull Continuation<? super BaseResponse<List<UserAvatar>>> continuation);

    @GET("/e18a4b1e-8e79-421c-b6f8-1e7aa1b10b43")
    Object getUserAndAvatar(@Query("userId") @NotNull String userId, @NotNull Continuation<? super BaseResponse<UserAndAvatar>> continuation);

    /**
     * Unlike most actions here, this one returns a typed GiveUserGiftResult payload.
     */
    @POST("/133c5701-4ac8-4bc6-8de2-cbfb5e9c4b6b")
    Object giveGift(@Body @NotNull GiveUserGiftReq req, @NotNull Continuation<? super BaseResponse<GiveUserGiftResult>> continuation);

    @POST("/b22e64a5-0ef3-41e5-9bf3-6f9fa1156b8f")
    Object switchNotDisturb(@Body @NotNull SwitchNotDisturbReq req, @NotNull Continuation<? super BaseResponse<Object>> continuation);

    /**
     * Each map entry becomes one URL-encoded form field. Retrofit throws IllegalArgumentException
     * if the map itself, or any key or value in it, is null.
     */
    @FormUrlEncoded
    @POST("/ac4e90f1-08bb-4fab-a192-cb376022079b")
    Object getUserInfo(@FieldMap Map<String, String> map, @NotNull Continuation<? super BaseResponse<UserInfo>> continuation);

    // Multipart upload; the target URL is passed per call.
    @Multipart
    @POST
    Object uploadFile(@Url @NotNull String url, @Part @NotNull List<MultipartBody.Part> files, @NotNull Continuation<? super BaseResponse<UploadResult>> continuation);

    /**
     * A bodyless POST whose reply is a list of user id strings.
     */
    @POST("/25951c2c-a72d-4a9a-962e-ded7eb028241")
    Object getOnlineUserIds(@NotNull Continuation<? super BaseResponse<List<String>>> continuation);

    /**
     * The token is a String payload, requested for the userId passed as a query parameter.
     */
    @GET("/6cc6671e-4835-4b15-91f8-46c134ad1bd9")
    Object getImToken(@Query("userId") @NotNull String userId, @NotNull Continuation<? super BaseResponse<String>> continuation);

    @POST("/3e173403-0404-45d2-abf6-c6369068b8fd")
    Object getBlockList(@NotNull Continuation<? super BaseResponse<List<UserBlock>>> continuation);

    @POST("/52952661-a731-4220-b587-5d0403d358ce")
    Object removeBlock(@Body @NotNull RemoveBlockReq req, @NotNull Continuation<? super BaseResponse<Object>> continuation);

    /**
     * The request type is UnFriendReq, not a Remove-prefixed type like the one used by
     * removeBlock.
     */
    @POST("/6b4e0ef5-611b-4a6c-b31b-ab09f71c72d3")
    Object removeFriend(@Body @NotNull UnFriendReq req, @NotNull Continuation<? super BaseResponse<Object>> continuation);

    @POST("/2772cf58-7a10-4700-8f4b-53f8086e6060")
    Object getRearCameraConfig(@NotNull Continuation<? super BaseResponse<RearCameraConfig>> continuation);

    /**
     * Returns one UserRank object, not a list.
     */
    @POST("/065dac61-d095-46a7-91a8-aad8fa8d7419")
    Object getUserRank(@Body @NotNull UserRankListReq req, @NotNull Continuation<? super BaseResponse<UserRank>> continuation);

    /**
     * A bodyless POST that carries no event data of its own, so the server relies on the request
     * context.
     */
    @POST("/61abc37a-9c7e-4401-81c6-8f14fc1e3a7d")
    Object reportEvent(@NotNull Continuation<? super BaseResponse<Object>> continuation);

    @GET("/580e183c-b57c-48d1-831a-2f6967dbd4a3")
    Object getUserLevel(@NotNull Continuation<? super BaseResponse<UserLevelInfo>> continuation);

    /**
     * Retrofit repeats the parameter once per element, as in userIds=a&userIds=b, and adds no
     * parameter for an empty list. The reply maps each id to a status string.
     */
    @GET("/d535a1cc-92d4-47bf-b9ac-2e9c92539ed8")
    Object getUsersStatus(@Query("userIds") @NotNull List<String> userIds, @NotNull Continuation<? super BaseResponse<Map<String, String>>> continuation);

    /**
     * This method and saveUserInfo use different request types, and both return only the envelope.
     */
    @POST("/dde28389-1ec3-4c76-b1fd-90e408c6ccdb")
    Object saveBasicInfo(@Body @NotNull SaveBasicInfoReq req, @NotNull Continuation<? super BaseResponse<Object>> continuation);

    @GET("/76906f91-efdc-4b7a-b068-b135f6cc237e")
    Object getOssPolicy(@NotNull Continuation<? super BaseResponse<OssPolicy>> continuation);

    @POST("/9e1acfc8-e83a-4e03-a2e3-19ecd6305d26")
    Object saveUserInfo(@Body @NotNull SaveUserInfoReq req, @NotNull Continuation<? super BaseResponse<Object>> continuation);

    @POST("/5a368b6a-218d-4516-8808-2751add9fada")
    Object switchMode(@Body @NotNull SwitchModeReq req, @NotNull Continuation<? super BaseResponse<Object>> continuation);

    /**
     * Takes no id, so the server picks the user from the request context. getUserDetailById
     * returns the same UserDetail type for an explicit id.
     */
    @GET("/c2f10162-b17c-433e-a43f-67042fef4ca9")
    Object getUserDetail(@NotNull Continuation<? super BaseResponse<UserDetail>> continuation);

    @POST("/9085aced-8926-45b2-8e55-55535214180f")
    Object updateAgoraInfo(@Body @NotNull UpdateAgoraReq req, @NotNull Continuation<? super BaseResponse<Object>> continuation);

    @GET("/183b9aee-b683-4c70-bda4-7d31f153d850")
    Object getUserDetailById(@Query("userId") String userId, @NotNull Continuation<? super BaseResponse<UserDetail>> continuation);

    /**
     * The reply is a CreateImSessionResult payload built from the CreateImSessionReq body.
     */
    @POST("/58d255dc-5af0-4931-8cd8-76d8e2991970")
    Object createImSession(@Body @NotNull CreateImSessionReq req, @NotNull Continuation<? super BaseResponse<CreateImSessionResult>> continuation);

    /**
     * FriendsListRequest comes from the params package, not from vip.weixiang.bean.req like the
     * other request types.
     */
    @POST("/cb7744b3-9563-4f26-bbb3-e60c72b366f9")
    Object getFriendList(@Body @NotNull FriendsListRequest req, @NotNull Continuation<? super BaseResponse<List<Friends>>> continuation);

    /**
     * The request and response types are written fully qualified because they are not among this
     * file's imports.
     */
    @POST("/user/login")
    Object login(@Body @NotNull vip.weixiang.bean.req.LoginReq req, @NotNull Continuation<? super BaseResponse<vip.weixiang.bean.repo.User>> continuation);

    // The languages offered for a profile; no path in the first commit, served by the backend stand-in.
    @GET("/user/getTranslateLanguage")
    Object getTranslateLanguage(@NotNull Continuation<? super BaseResponse<List<String>>> continuation);
}
