package anchorpage

import androidx.lifecycle.MutableLiveData
import app.ui.base.BaseViewModel
import app.upload.UploadRepository
import vip.weixiang.bean.repo.AnchorList
import vip.weixiang.bean.repo.BannerInfo
import vip.weixiang.bean.repo.UserAvatar

/** View model of one anchor-wall page: the anchors of a tag, the banners, avatars and online states. */
class AnchorViewModel : BaseViewModel<UploadRepository>() {
    val anchorListLiveData = MutableLiveData<List<AnchorList>>()
    val bannerLiveData = MutableLiveData<List<BannerInfo>>()
    val onlineStatusLiveData = MutableLiveData<Map<String, String>>()
    val userAvatarLiveData = MutableLiveData<List<UserAvatar>>()

    val anchorRepository: UploadRepository get() = repository
}
