package app.rank.charm

import androidx.lifecycle.MutableLiveData
import app.ui.base.BaseViewModel
import app.upload.UploadRepository
import vip.weixiang.bean.repo.Rank

/**
 * The charm list (AnchorApi.getRankList) as the last answer delivered.
 */
class CharmViewModel : BaseViewModel<UploadRepository>() {
    val liveData = MutableLiveData<Rank>()
}
