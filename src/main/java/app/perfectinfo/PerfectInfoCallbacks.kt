/*
 * One listener class whose behaviour depends on kind, serving the profile-completion screen both
 * as an Observer and as a country-change listener. Kind 1 stores the OSS policy, and kind 2 turns
 * an upload result into an avatar update request. Kind 3 shows and saves the new avatar. Any other
 * kind saves the typed nickname and moves on to the main screen.
 */
package app.perfectinfo

import android.text.TextUtils
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ActivityUtils
import com.hbb20.CountryCodePicker
import com.innerchat.android.R
import de.hdodenhof.circleimageview.CircleImageView
import app.ui.binding.ImageLoader
import app.billing.UserManager
import vip.weixiang.bean.repo.Media
import vip.weixiang.bean.repo.OssPolicy
import vip.weixiang.bean.repo.UploadResult
import vip.weixiang.bean.req.user.UpdateAvatarReq
import vip.weixiang.ui.main.MainAct
import vip.weixiang.ui.perfectInfo.PerfectInfoActivity
import vip.weixiang.view.widget.ItemCommonListView

class PerfectInfoCallbacks constructor(private val activity: PerfectInfoActivity, private val kind: Int) :
    CountryCodePicker.OnCountryChangeListener, Observer<Any?> {

    override fun onChanged(t: Any?) {
        // For kinds 2 and 3 a null value does nothing, while kind 1 stores null as is.
        when(kind) {
            1-> activity.ossPolicy = t as OssPolicy?
            2-> (t as UploadResult?)?.filename?.let { path ->
                val viewModel = activity.viewModel
                // The update runs through the view model's request helper, with loadingState
                // passed for loading tracking.
                viewModel.request({ viewModel.updateAvatar(UpdateAvatarReq().apply { avatarPath = path }) }, viewModel.loadingState)
            }
            3-> (t as Media?)?.let {
                ImageLoader.loadCircleAvatar(
                    it.middleThumbUrl,
                    activity.findViewById<CircleImageView>(R.id.mCircleImageViewPortrait)
                )
                // Writes the new avatar URL into the stored user and saves it, then refreshes the
                // IM user info.
                with(UserManager.Holder.INSTANCE.getUser()) {
                    avatarUrl = it.middleThumbUrl
                    UserManager.Holder.INSTANCE.saveUser(this)
                }
                UserManager.Holder.INSTANCE.refreshImUserInfo()
                activity.showToastByResId(R.string.upload_successfully)
            }
            else -> {
                // An empty nickname leaves the stored user unchanged, but the screen still moves
                // on to MainAct.
                activity.findViewById<ItemCommonListView>(R.id.mItemCommonListViewNickName)
                    .getInput()
                    .takeUnless(TextUtils::isEmpty)
                    ?.let {
                        val user = UserManager.Holder.INSTANCE.getUser()
                        user.nickname = it
                        UserManager.Holder.INSTANCE.saveUser(user)
                        UserManager.Holder.INSTANCE.refreshImUserInfo()
                    }
                // Starts the main screen, then finishes all activities that ActivityUtils tracks.
                activity.startActivityByClass(MainAct::class.java)
                ActivityUtils.finishAllActivities()
            }
        }
    }

    /**
     * Copies the picker's selected country name into the country field.
     */
    override fun onCountrySelected() {
        activity
            .findViewById<ItemCommonListView>(R.id.mItemCommonListViewCountry)
            .setInput(activity.mCountryCodePicker.selectedCountryName)
    }
}
