/*
 * Handles the result of translating one message. On success it stores the translated text in the
 * message's extra field and asks IMCenter to refresh that message. On failure it shows a short
 * toast.
 */
package app.chat.text

import app.billing.TranslationManager
import com.blankj.utilcode.util.ToastUtils
import com.innerchat.android.R
import io.rong.imkit.IMCenter
import io.rong.imlib.model.Message
import vip.weixiang.base.BaseApplication

class TranslationCallback(private val message: Message?) :
    TranslationManager.TranslationListener {
    override fun onSuccess(result: String) {
        message?.extra = result
        IMCenter.getInstance().refreshMessage(message)
    }

    override fun onError() {
        ToastUtils.showShort(BaseApplication.instance!!.getString(R.string.translation_of_failure))
    }
}
