/*
 * Applies an IM session result to the shared config strategy, storing the remaining chat balance
 * and broadcaster IDs, then logs both.
 */
package app.main

import app.ui.base.BaseViewModel
import app.billing.ConfigManager
import java.util.stream.Collectors
import logging.Logger2
import vip.weixiang.base.BaseResponse
import vip.weixiang.bean.repo.CreateImSessionResult

class ImSessionCallback : BaseViewModel.ResponseCallback<CreateImSessionResult> {
    override fun onSuccess(data: CreateImSessionResult) {
        val restBalance = data.balance
        // Null IDs become an empty list; otherwise each number goes through toLong and string
        // concatenation, so 42 becomes "42".
        val broadcasterIds = if (data.broadcasterIds == null) mutableListOf<String>()
        else data.broadcasterIds!!.stream().map<String> { num ->
            "" + num.toLong()
        }.collect(Collectors.toList()) as MutableList<String>
        // With no strategy set, both updates are skipped but the log still runs.
        val strategy = ConfigManager.Holder.INSTANCE.strategy
        strategy?.imSessionBalance = restBalance
        strategy?.imSessionBroadcasterIds = broadcasterIds
        Logger2.debug("限制聊天添加成功, 剩余可聊天:$restBalance, 已聊天:$broadcasterIds")
    }

    override fun onError(baseResponse: BaseResponse<CreateImSessionResult>) {}
    override fun onFailure() {}
}
