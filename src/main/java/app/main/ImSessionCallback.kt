package app.main

import base.RequestHelper
import app.billing.ConfigManager
import java.util.stream.Collectors
import o9.d_2
import vip.weixiang.base.BaseResponse
import vip.weixiang.bean.repo.CreateImSessionResult

class ImSessionCallback : RequestHelper.ResponseCallback<CreateImSessionResult> {
    override fun onSuccess(data: CreateImSessionResult) {
        val restBalance = data.balance
        // Null broadcasterIds becomes an empty list; each id passes through toLong(), so a value
        // like 123.0 is stored as "123".
        val broadcasterIds = if (data.broadcasterIds == null) mutableListOf<String>()
        else data.broadcasterIds!!.stream().map<String> { num ->
            "" + num.toLong()
        }.collect(Collectors.toList()) as MutableList<String>
        val strategy = ConfigManager.getInstance().strategy
        // The balance and the id list are written together, so the strategy always holds both from
        // the same response.
        strategy.imSessionBalance = restBalance
        strategy.imSessionBroadcasterIds = broadcasterIds
        d_2.b("限制聊天添加成功, 剩余可聊天:$restBalance, 已聊天:$broadcasterIds")
    }

    override fun onError(baseResponse: BaseResponse<CreateImSessionResult>) {}
    override fun onFailure() {}
}
