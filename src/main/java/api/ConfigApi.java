package api;

import if_.a_2;
import if_.f_2;
import if_.o_2;
import if_.t_2;

import java.util.List;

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
     * "ver" is the query key, and the version travels as a caller-formatted String, so nothing
     * here compares versions numerically.
     */
    @f_2("/ed079ba2-327f-4bbc-ba54-3e28b18c4989")
    Object getAppConfig(@t_2("ver") @NotNull String ver, @NotNull cd.d_2<? super BaseResponse<AppConfig>> continuation);

    @o_2("/6147673b-40c4-4a78-a856-8c2a5280f2b9")
    Object sendAppsFlyerEvent(@a_2 @NotNull SendAppsFlyerReq req, @NotNull cd.d_2<? super BaseResponse<Object>> continuation);

    @o_2("/3dd84b9e-c19e-4294-8fb7-33b9e0f62ff6")
    Object searchContent(@a_2 @NotNull ContentSearchReq req, @NotNull cd.d_2<? super BaseResponse<List<String>>> continuation);

    @f_2("/89bda09e-e84b-448c-ad0a-4d8adf1c46c9")
    Object getConfigStrategy(@NotNull cd.d_2<? super BaseResponse<ConfigStrategy>> continuation);

    /**
     * With an Object payload, callers can rely only on the response envelope.
     */
    @o_2("/93fd16b9-e2cc-407d-9250-7f1d55c14d0b")
    Object uploadInstallReferrer(@a_2 @NotNull InstallRefererReq req, @NotNull cd.d_2<? super BaseResponse<Object>> continuation);

    // Posts to a separate log server rather than the base URL.
    @o_2("https://log.example/log/live-chat")
    Object uploadLiveChatLogs(@a_2 @NotNull List<LogUpload<Object>> req, @NotNull cd.d_2<? super BaseResponse<Object>> continuation);

    /**
     * Takes no request object; the continuation is the only argument.
     */
    @o_2("/4b6d4c20-99f1-4ff1-ba34-4a54c019662a")
    Object getBanners(@NotNull cd.d_2<? super BaseResponse<List<BannerInfo>>> continuation);
}
