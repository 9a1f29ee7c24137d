/*
 * Receives values from the profile screen's LiveData fields and applies each one to UserFragment.
 * Depending on the field, it stores state on the fragment or writes into views found through the
 * fragment's findCachedView. An avatar change passes through twice. An upload result (type 1)
 * starts an avatar-update request, and that request's response comes back on the media field (type
 * 2), which updates the portrait, the saved user and the IM user info. Type 3 fills the profile
 * header from the fetched detail. The remaining type shows the coin balance and also stores it on
 * BaseApplication.
 */
package app.user

import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import app.billing.UserManager
import app.billing.PurchaseState
import app.ui.binding.GoodsPriceHelper
import app.ui.binding.ImageLoader
import com.innerchat.android.R
import de.hdodenhof.circleimageview.CircleImageView
import util.DateFormatCache
import vip.weixiang.base.BaseApplication
import vip.weixiang.bean.repo.Media
import vip.weixiang.bean.repo.OssPolicy
import vip.weixiang.bean.repo.UploadResult
import vip.weixiang.bean.repo.UserCoins
import vip.weixiang.bean.repo.UserDetail
import vip.weixiang.bean.req.user.UpdateAvatarReq
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Observer for the user screen's LiveData fields; [type] selects the field:
 * 0 OSS policy, 1 upload result, 2 uploaded avatar, 3 user detail, otherwise coins.
 */
class UserFieldObserver(
    private val fragment: UserFragment,
    private val type: Int
) : Observer<Any?> {

    /**
     * The value is cast by type without a check, so each instance must be registered only on the
     * LiveData whose element type matches its type code, as UserFragment.loadData does.
     */
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                // Kept on the fragment so that onActivityResult can fill the host, policy, key
                // prefix and signature of the next image upload.
                fragment.ossPolicy = value as OssPolicy
            }
            1 -> {
                // This cast is non-nullable, so this branch expects a value on every emission; the
                // branches below skip a null value instead.
                val uploadResult = value as UploadResult
                val request = UpdateAvatarReq().apply {
                    avatarPath = uploadResult.filename
                }
                val vm = fragment.viewModel
                // The avatar-update response is posted to the view model's media LiveData, which
                // brings it back into an observer of type 2.
                vm.request(UpdateAvatarCoroutine(vm, request), vm.media)
            }
            2 -> {
                val media = value as Media?
                media?.let {
                    // The middle thumbnail URL is both displayed and saved as the user's avatar
                    // URL.
                    val avatarUrl = it.middleThumbUrl
                    ImageLoader.loadPortrait(avatarUrl, fragment.findCachedView(R.id.mCircleImageViewPortrait) as CircleImageView)
                    // Reads the stored user, sets its avatar URL and writes it back, so
                    // UserFragment.onResume later loads the new avatar from the saved user.
                    UserManager.Holder.INSTANCE.saveUser(UserManager.Holder.INSTANCE.getUser().also { user ->
                        user.avatarUrl = avatarUrl
                    })
                    UserManager.Holder.INSTANCE.refreshImUserInfo()
                    fragment.requireBaseActivity().showToast(
                        0, fragment.getString(R.string.upload_successfully)
                    )
                }
            }
            3 -> {
                val userDetail = value as UserDetail?
                userDetail?.let {
                    val avatar = it.avatarUrl
                    // The same avatar URL drives both the round portrait and the circular
                    // background image.
                    ImageLoader.loadPortrait(avatar, fragment.findCachedView(R.id.mCircleImageViewPortrait) as CircleImageView)
                    ImageLoader.loadCircleAvatar(avatar, fragment.findCachedView(R.id.mImageViewAvatarBg) as ImageView)
                    fragment.updateLevel(it.level, it.isVip)
                    (fragment.findCachedView(R.id.mTextViewName) as TextView).text = it.nickname
                    val textViewAge = fragment.findCachedView(R.id.mTextViewAge) as TextView
                    // Gender code 1 is treated as male; every other value, including unknown
                    // codes, gets the girl background and an unselected state.
                    val isMale = it.gender == 1
                    textViewAge.setBackgroundResource(
                        if (isMale) R.drawable.shape_gender_boy_bg else R.drawable.shape_gender_girl_bg
                    )
                    textViewAge.visibility = android.view.View.VISIBLE
                    textViewAge.isSelected = isMale
                    textViewAge.text = it.age.toString()
                    val textViewLocation = fragment.findCachedView(R.id.mTextViewLocation) as TextView
                    val country = it.country
                    // The location row is hidden when country is null or "", and shown for any
                    // other string.
                    val showLocation = !country.isNullOrEmpty()
                    textViewLocation.visibility = if (showLocation) android.view.View.VISIBLE else android.view.View.GONE
                    textViewLocation.text = it.country
                    (fragment.findCachedView(R.id.mTextViewId) as TextView).text =
                        "ID：${it.userId}"
                    val vipExpiry = it.vipExpiryTime
                    // Only a VIP with a non-blank expiry shows a date; the expiry string is parsed
                    // as epoch milliseconds, so it must contain only digits.
                    if (it.isVip && vipExpiry != null && !vipExpiry.isNullOrBlank()) {
                        (fragment.findCachedView(R.id.mTextViewVipDescribe) as TextView).let { tv ->
                            val expiryMillis = vipExpiry.toLong()
                            // Date formats are cached per thread, keyed by pattern
                            val formatCache = DateFormatCache.formats.get()
                            // On the first use of this pattern on a thread a formatter is created
                            // and stored, and later calls on that thread reuse it;
                            // SimpleDateFormat keeps mutable state, so it is not shared across
                            // threads, and it formats in the default time zone.
                            var format = formatCache["yyyy-MM-dd"]
                            if (format == null) {
                                format = SimpleDateFormat("yyyy-MM-dd")
                                formatCache["yyyy-MM-dd"] = format
                            }
                            tv.text = format.format(Date(expiryMillis))
                        }
                    } else {
                        // Non-VIP users, and VIP users without an expiry, see the first element of
                        // the formatted "GP" price pair followed by "/Month".
                        val goods = GoodsPriceHelper.formatGoodsPrice(
                            PurchaseState.getInstance().buildGoods(),
                            "GP"
                        )
                        (fragment.findCachedView(R.id.mTextViewVipDescribe) as TextView).text =
                            "${goods.first}/Month"
                    }
                }
            }
            else -> {
                val userCoins = value as UserCoins?
                userCoins?.let {
                    val coins = it.availableCoins
                    // The balance is stored on BaseApplication as well as shown, so the app-wide
                    // value follows the latest coins response.
                    BaseApplication.coinBalance = coins
                    (fragment.findCachedView(R.id.mTextViewCoins) as TextView).text = coins.toString()
                }
            }
        }
    }
}
