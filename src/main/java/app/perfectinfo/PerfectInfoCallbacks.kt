package app.perfectinfo

import android.text.TextUtils
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ActivityUtils
import com.hbb20.CountryCodePicker
import com.innerchat.android.R
import de.hdodenhof.circleimageview.CircleImageView
import app.ui.binding.ImageLoader
import app.billing.CurrentUser
import vip.weixiang.bean.repo.Media
import vip.weixiang.bean.repo.OssPolicy
import vip.weixiang.bean.repo.UploadResult
import vip.weixiang.ui.main.MainAct
import vip.weixiang.ui.perfectInfo.PerfectInfoActivity
import vip.weixiang.view.widget.ItemCommonListView

class PerfectInfoCallbacks constructor(private val activity: PerfectInfoActivity, private val kind: Int) :
    CountryCodePicker.OnCountryChangeListener, Observer<Any?> {

    override fun onChanged(t: Any?) {
        // kind picks the role: 1 stores the OSS policy, 2 sends the uploaded filename on, 3
        // applies the new avatar, anything else saves the nickname and opens the main screen.
        when(kind) {
            1-> activity.ossPolicy = t as OssPolicy?
            2-> (t as UploadResult?)?.filename?.let(activity.viewModel::updateAvatar)
            // A null Media is ignored.
            3-> (t as Media?)?.let {
                ImageLoader.loadCircleAvatar(
                    it.middleThumbUrl,
                    activity.findCachedView<CircleImageView>(R.id.mCircleImageViewPortrait)
                )
                // Saves the new avatar locally before refreshing the IM user info.
                with(CurrentUser.getUser()) {
                    avatarUrl = it.middleThumbUrl
                    CurrentUser.saveUser(this)
                }
                CurrentUser.refreshImUserInfo()
                activity.showToastByResId(R.string.upload_successfully)
            }
            else -> {
                // An empty nickname leaves the saved user unchanged, but navigation still happens.
                activity.findCachedView<ItemCommonListView>(R.id.mItemCommonListViewNickName)
                    .input
                    .takeUnless(TextUtils::isEmpty)
                    ?.let {
                        val user = CurrentUser.getUser()
                        user.nickname = it
                        CurrentUser.saveUser(user)
                        CurrentUser.refreshImUserInfo()
                    }
                // The main screen is started before all activities are finished.
                activity.startActivityByClass(MainAct::class.java)
                ActivityUtils.finishAllActivities()
            }
        }
    }

    /**
     * Copies the picked country's name into the country row.
     */
    override fun onCountrySelected() {
        activity
            .findCachedView<ItemCommonListView>(R.id.mItemCommonListViewCountry)
            .setInput(activity.countryCodePicker.selectedCountryName)
    }
}
