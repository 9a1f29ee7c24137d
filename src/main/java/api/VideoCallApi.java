package api;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import vip.weixiang.base.BaseResponse;
import vip.weixiang.bean.repo.CallResult;
import vip.weixiang.bean.repo.CreateChannelResult;
import vip.weixiang.bean.repo.UserDetail;
import vip.weixiang.bean.req.videocall.CallVallaRiaReq;
import vip.weixiang.bean.req.videocall.CallResultReq;
import vip.weixiang.bean.req.videocall.CreateChannelReq;
import vip.weixiang.bean.req.videocall.HangUpReq;
import vip.weixiang.bean.req.videocall.JoinChannelReq;
import vip.weixiang.bean.req.videocall.PickUpReq;

/**
 * startVallaRia and createChannel both yield CreateChannelResult, so code reading that result can
 * serve either call. joinChannel, pickUp and hangUp return only the envelope, with an Object
 * payload.
 */
public interface VideoCallApi {

    /**
     * CallResult is a separate type from the channel result returned by the create calls.
     */
    @POST("/4a360755-8a22-4d9d-a42c-9804ac071b75")
    Object getCallResult(@Body @NotNull CallResultReq req, @NotNull Continuation<? super BaseResponse<CallResult>> continuation);

    @POST("/78eded5f-2f94-4aff-b736-7702ed9a379c")
    Object hangUp(@Body @NotNull HangUpReq req, @NotNull Continuation<? super BaseResponse<Object>> continuation);

    @POST("/fbbd7e6d-69f1-4357-ba0a-846939ee6678")
    Object startVallaRia(@Body @NotNull CallVallaRiaReq req, @NotNull Continuation<? super BaseResponse<CreateChannelResult>> continuation);

    @POST("/771392d0-3965-425f-903d-c5408cb96862")
    Object createChannel(@Body @NotNull CreateChannelReq req, @NotNull Continuation<? super BaseResponse<CreateChannelResult>> continuation);

    @POST("/0c26695b-a3be-429d-8b4d-b1b62b9904db")
    Object joinChannel(@Body @NotNull JoinChannelReq req, @NotNull Continuation<? super BaseResponse<Object>> continuation);

    @POST("/e0e4b5f8-cdea-4b7c-8277-927adc8cf67a")
    Object pickUp(@Body @NotNull PickUpReq req, @NotNull Continuation<? super BaseResponse<Object>> continuation);

    /**
     * One anchor picked at random, shown while a user short of coins sees the matching-error dialog.
     */
    @GET("/video/getRandomBroadcaster")
    Object getRandomBroadcaster(@NotNull Continuation<? super BaseResponse<UserDetail>> continuation);
}
