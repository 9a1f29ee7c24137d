package ralnoza

import androidx.lifecycle.MutableLiveData
import app.ui.base.BaseViewModel
import app.upload.UploadRepository
import vip.weixiang.bean.repo.CoinGoods
import vip.weixiang.bean.repo.UserCoins

/**
 * The coin store's data: the goods, the user's balance and the promotion goods, each filled by
 * the ralnoza request functions.
 */
class RalnoZaViewModel : BaseViewModel<UploadRepository>() {
    val goodsList = MutableLiveData<List<CoinGoods>>()
    val userCoins = MutableLiveData<UserCoins>()
    val promotionCallback = MutableLiveData<CoinGoods>()
}
