/*
 * Holds FAQ data in live data and sends FAQ log requests through its own banner repository.
 */
package app.ui.listener

import androidx.lifecycle.MutableLiveData
import app.ui.base.BaseViewModel
import app.upload.BannerRepository
import app.upload.UploadRepository
import vip.weixiang.bean.repo.FaqData
import vip.weixiang.bean.req.FaqLogReq

class FaqViewModel : BaseViewModel<UploadRepository>() {
    val bannerRepository = BannerRepository()
    val faqLiveData = MutableLiveData<FaqData>()

    fun faqLogUpload(req: FaqLogReq) {
        // No result callback is passed here.
        request({
            bannerRepository.sendFaqLog(req)
        })
    }

}
