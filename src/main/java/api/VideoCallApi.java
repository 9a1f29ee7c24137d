package api;

import if_.a_2;
import if_.o_2;

import org.jetbrains.annotations.NotNull;

import vip.weixiang.base.BaseResponse;
import vip.weixiang.bean.repo.CallResult;
import vip.weixiang.bean.repo.CreateChannelResult;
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
    @o_2("/4a360755-8a22-4d9d-a42c-9804ac071b75")
    Object getCallResult(@a_2 @NotNull CallResultReq req, @NotNull cd.d_2<? super BaseResponse<CallResult>> continuation);

    @o_2("/78eded5f-2f94-4aff-b736-7702ed9a379c")
    Object hangUp(@a_2 @NotNull HangUpReq req, @NotNull cd.d_2<? super BaseResponse<Object>> continuation);

    @o_2("/fbbd7e6d-69f1-4357-ba0a-846939ee6678")
    Object startVallaRia(@a_2 @NotNull CallVallaRiaReq req, @NotNull cd.d_2<? super BaseResponse<CreateChannelResult>> continuation);

    @o_2("/771392d0-3965-425f-903d-c5408cb96862")
    Object createChannel(@a_2 @NotNull CreateChannelReq req, @NotNull cd.d_2<? super BaseResponse<CreateChannelResult>> continuation);

    @o_2("/0c26695b-a3be-429d-8b4d-b1b62b9904db")
    Object joinChannel(@a_2 @NotNull JoinChannelReq req, @NotNull cd.d_2<? super BaseResponse<Object>> continuation);

    @o_2("/e0e4b5f8-cdea-4b7c-8277-927adc8cf67a")
    Object pickUp(@a_2 @NotNull PickUpReq req, @NotNull cd.d_2<? super BaseResponse<Object>> continuation);
}
