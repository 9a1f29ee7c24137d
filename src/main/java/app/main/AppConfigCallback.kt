package app.main

import base.RequestHelper
import p2.p_2
import vip.weixiang.base.BaseResponse
import vip.weixiang.bean.repo.AppConfig
import vip.weixiang.utils.CommonUtils

/**
 * 应用配置回调
 */
class AppConfigCallback(private val viewModel: MainViewModel) : RequestHelper.ResponseCallback<AppConfig> {
    /**
     * On success the config is only serialized under "app_config_data_key", which onError reads
     * back. Only that fallback posts to appConfigLiveData.
     */
    override fun onSuccess(data: AppConfig) {
        val json: String? = CommonUtils.getGson()?.g(data)
        p_2.b().b("app_config_data_key", json, false)
    }

    override fun onError(baseResponse: BaseResponse<AppConfig>) {
        // 请求出错时回退到本地缓存的配置
        val cachedJson = p_2.c("app_config_data_key")
        if (cachedJson.isNotEmpty()) {
            val config: AppConfig? = CommonUtils.getGson()?.b(AppConfig::class.java, cachedJson)
            viewModel.appConfigLiveData.k(config!!)
        }
    }

    override fun onFailure() {}
}
