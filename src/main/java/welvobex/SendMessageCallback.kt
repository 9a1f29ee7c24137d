package welvobex

import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message

// The outcome of sending the gift notice is ignored.
internal class SendMessageCallback : IRongCallback.ISendMessageCallback {
    override fun onError(message: Message, errorCode: RongIMClient.ErrorCode) {

    }

    override fun onSuccess(message: Message) {
    }

    /**
     * All three hooks are empty, so send state is never tracked or retried.
     */
    override fun onAttached(message: Message) {

    }
}
