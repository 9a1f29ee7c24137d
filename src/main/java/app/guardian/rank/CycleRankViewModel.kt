package app.guardian.rank

import androidx.lifecycle.MutableLiveData
import app.ui.base.BaseViewModel
import app.upload.UploadRepository
import vip.weixiang.bean.repo.GuardRank

/**
 * One guardian cycle's rank (AnchorApi.getGuardRankList) for one broadcaster.
 */
class CycleRankViewModel : BaseViewModel<UploadRepository>() {
    val rankLiveData = MutableLiveData<GuardRank>()
}
