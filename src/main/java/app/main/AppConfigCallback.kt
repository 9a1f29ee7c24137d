/*
 * Caches the app configuration as JSON in preferences on success and, when the request errors,
 * reloads that cached JSON into the main view model's live data.
 */
package app.main

import app.ui.base.BaseViewModel
import util.AppPrefs
import vip.weixiang.base.BaseResponse
import vip.weixiang.bean.repo.AppConfig
import vip.weixiang.utils.CommonUtils

/**
 * 应用配置回调
 */
class AppConfigCallback(private val viewModel: MainViewModel) : BaseViewModel.ResponseCallback<AppConfig> {
    override fun onSuccess(data: AppConfig) {
        val json: String? = CommonUtils.getGson()?.toJson(data)
        AppPrefs.instance.saveString("app_config_data_key", json, false)
    }

    override fun onError(baseResponse: BaseResponse<AppConfig>) {
        // 请求出错时回退到本地缓存的配置
        val cachedJson = AppPrefs.getString("app_config_data_key")
        // An empty cache means no earlier success was stored, so the live data is left untouched.
        if (cachedJson.isNotEmpty()) {
            val config: AppConfig? = CommonUtils.getGson()?.fromJson(cachedJson, AppConfig::class.java)
            viewModel.appConfigLiveData.value = config!!
        }
    }

    override fun onFailure() {}
}
