/*
 * Declares the Retrofit service for app configuration, configuration strategy, banners, content
 * search, install-referrer upload and attribution event reporting. Each method is a Kotlin suspend
 * function as seen from Java, taking a Continuation and returning either the decoded BaseResponse
 * or the suspension marker.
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
import vip.weixiang.bean.repo.AppConfig;
import vip.weixiang.bean.repo.BannerInfo;
import vip.weixiang.bean.repo.ConfigStrategy;
import vip.weixiang.bean.req.ContentSearchReq;
import vip.weixiang.bean.req.InstallRefererReq;
import vip.weixiang.bean.req.LogUpload;
import vip.weixiang.bean.req.SendAppsFlyerReq;

public interface ConfigApi {

    /**
     * The ver argument is sent as the query parameter ver, and the server replies with the
     * AppConfig that matches it.
     */
    @GET("/ed079ba2-327f-4bbc-ba54-3e28b18c4989")
    Object getAppConfig(@Query("ver") @NotNull String ver, @NotNull Continuation<? super BaseResponse<AppConfig>> continuation);

    @POST("/6147673b-40c4-4a78-a856-8c2a5280f2b9")
    Object sendAppsFlyerEvent(@Body @NotNull SendAppsFlyerReq req, @NotNull Continuation<? super BaseResponse<Object>> continuation);

    /**
     * The search reply is a list of plain strings.
     */
    @POST("/3dd84b9e-c19e-4294-8fb7-33b9e0f62ff6")
    Object searchContent(@Body @NotNull ContentSearchReq req, @NotNull Continuation<? super BaseResponse<List<String>>> continuation);

    @GET("/89bda09e-e84b-448c-ad0a-4d8adf1c46c9")
    Object getConfigStrategy(@NotNull Continuation<? super BaseResponse<ConfigStrategy>> continuation);

    /**
     * The payload is Object, so a caller can only check the envelope to tell whether the upload
     * was accepted.
     */
    @POST("/93fd16b9-e2cc-407d-9250-7f1d55c14d0b")
    Object uploadInstallReferrer(@Body @NotNull InstallRefererReq req, @NotNull Continuation<? super BaseResponse<Object>> continuation);

    // Posts to a separate log server rather than the base URL.
    @POST("https://log.example/log/live-chat")
    Object uploadLiveChatLogs(@Body @NotNull List<LogUpload<Object>> req, @NotNull Continuation<? super BaseResponse<Object>> continuation);

    @POST("/4b6d4c20-99f1-4ff1-ba34-4a54c019662a")
    Object getBanners(@NotNull Continuation<? super BaseResponse<List<BannerInfo>>> continuation);
}
