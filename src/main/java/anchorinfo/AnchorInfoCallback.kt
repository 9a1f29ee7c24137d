/*
 * Fills the anchor profile screen from view model results and opens the photo wall when a banner
 * page is clicked. One instance is built per observed value, and its type code picks the handler
 * that casts and applies the value: profile details, extra info, status, follow, unfollow, report,
 * block, unblock or, for any other code, the guardian rank. Handlers write to the activity's
 * shared fields such as userDetail, isFollowing and isBlocked, and look up its views by id on each
 * call. Profile details set the follow and block flags, and later follow or block results
 * overwrite them, so the last value to arrive wins.
 */
package anchorinfo

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.billing.ConfigManager
import app.dispatch.TaskRunnable
import androidx.core.content.ContextCompat
import app.ui.base.TaskRunnable as ActivityAction
import app.ui.binding.ImageLoader
import app.ui.binding.applyStatus
import com.innerchat.android.R
import com.makeramen.roundedimageview.RoundedImageView
import com.zhpan.bannerview.BannerViewPager
import com.zhy.view.flowlayout.TagFlowLayout
import de.hdodenhof.circleimageview.CircleImageView
import java.math.RoundingMode
import java.text.DecimalFormat
import org.greenrobot.eventbus.EventBus
import vip.weixiang.bean.event.GetAllFriendsListEvent
import vip.weixiang.bean.repo.AnchorExtInfo
import vip.weixiang.bean.repo.GuardRank
import vip.weixiang.bean.repo.Media
import vip.weixiang.bean.repo.UserDetail
import vip.weixiang.ui.anchorInfo.AnchorInfoActivity
import vip.weixiang.ui.photoWall.PhotoWallActivity

/**
 * The type passed in must match the value type of the LiveData this observer is attached to,
 * because onChanged casts without checking, and a mismatch throws ClassCastException.
 */
class AnchorInfoCallback(val type: Int, val activity: AnchorInfoActivity) :
    BannerViewPager.OnPageClickListener, Observer<Any?> {
    // Opens the photo wall at the clicked banner page
    override fun onPageClick(position: Int) {
        // Requires the banner to exist, since a null bannerView throws here.
        val bannerView = activity.bannerView!!
        // Copied into an ArrayList because putStringArrayListExtra accepts only ArrayList<String>.
        val photoList = ArrayList(bannerView.data)
        val broadcasterId = activity.userId
        val intent = Intent(activity, PhotoWallActivity::class.java)
        intent.putExtra("position", position)
        intent.putStringArrayListExtra("data", photoList)
        intent.putExtra("_broadcasterId", broadcasterId)
        com.blankj.utilcode.util.ActivityUtils.startActivity(intent)
    }


    /**
     * Dispatches on the constructor's type, not on the runtime class of the value: for example,
     * type 3 expects a non-null String, while types 4 to 8 ignore the value and react only to its
     * arrival.
     */
    override fun onChanged(o: Any?) {
        when (type) {

            1 -> onUserDetailChanged(o as UserDetail?)

            2 -> onAnchorExtInfoChanged(o as AnchorExtInfo?)

            3 -> onStatusChanged(o as String)

            4 -> {
                activity.showToastByResId(R.string.follow_successfully)
                // The like button is visible only while isFollowing is false.
                activity.isFollowing = true
                activity.findViewById<ImageView>(R.id.mImageViewLike).visibility = View.GONE
                // Posted so that any EventBus subscriber holding the friend list can reload it
                // after the follow state changes, and the unfollow branch posts the same event.
                EventBus.getDefault().post(GetAllFriendsListEvent())
            }

            5 -> {
                activity.showToastByResId(R.string.unfollow_successfully)
                activity.isFollowing = false
                activity.findViewById<ImageView>(R.id.mImageViewLike).visibility = View.VISIBLE
                EventBus.getDefault().post(GetAllFriendsListEvent())
            }

            6 -> {
                activity.showToastByResId(R.string.report_successfully)
            }

            7 -> {
                activity.showToastByResId(R.string.block_successfully)
                // isBlocked is also set from userDetail.isBlock below.
                activity.isBlocked = true
            }

            8 -> {
                activity.showToastByResId(R.string.unblock_successfully)
                activity.isBlocked = false
            }

            else -> {
                // Every code outside 1 to 8 lands here and is treated as a GuardRank; a null rank
                // or an empty guardianData leaves the guardian avatar unchanged, otherwise only
                // the first guardian's avatar is shown.
                val guardRank = o as GuardRank?
                if (guardRank != null) {
                    val avatarList = guardRank.guardianData
                    if (!avatarList.isNullOrEmpty()) {
                        ImageLoader.loadPortrait(avatarList[0].avatar, activity.findViewById<CircleImageView>(R.id.mGuardianAvatar))
                    }
                }
            }
        }
    }


    private fun onUserDetailChanged(userDetail: UserDetail?) {
        if (userDetail == null) return
        // Storing the detail and both flags first lets the like button logic further down read the
        // fresh state, and results of types 4, 5, 7 and 8 overwrite these flags afterwards.
        activity.userDetail = userDetail
        activity.isFollowing = userDetail.isFriend
        activity.isBlocked = userDetail.isBlock
        val avatarMiddleThumbUrl = userDetail.avatarMiddleThumbUrl
        ImageLoader.loadPortrait(avatarMiddleThumbUrl, activity.findViewById<CircleImageView>(R.id.mCircleImageViewPortrait))
        activity.findViewById<TextView>(R.id.mTextViewNickName).text = userDetail.nickname
        activity.findViewById<TextView>(R.id.mTextViewAge).apply {
            // Gender 1 gets the boy background and the selected state, and every other value,
            // including unknown ones, gets the girl background.
            setBackgroundResource(if (userDetail.gender == 1) R.drawable.shape_gender_boy_bg else R.drawable.shape_gender_girl_bg)
            visibility = View.VISIBLE
            isSelected = userDetail.gender == 1
            text = userDetail.age.toString()
        }
        activity.findViewById<TextView>(R.id.mTextViewLocation).apply {
            // A null or empty country hides the location row instead of showing blank text.
            visibility = if (userDetail.country.isNullOrEmpty()) View.GONE else View.VISIBLE
            text = userDetail.country
        }
        if (TextUtils.isEmpty(userDetail.about)) {
            activity.findViewById<TextView>(R.id.mTextViewAbout).visibility = View.GONE
        } else {
            activity.findViewById<TextView>(R.id.mTextViewAbout).visibility = View.VISIBLE
            activity.findViewById<TextView>(R.id.mTextViewAbout).text = userDetail.about
        }

        val photoList = ArrayList<String>()
        val videoList = ArrayList<Media>()
        val mediaList = userDetail.mediaList
        if (!mediaList.isNullOrEmpty()) {
            for (media in mediaList) {
                // Media is split by its type string, and entries that are neither "photo" nor
                // "video" are dropped.
                when (media.mediaType) {
                    "photo" -> {
                        photoList.add(media.mediaUrl.toString())
                    }

                    "video" -> videoList.add(media)
                }
            }
        }
        // With no photos the banner is left as it was; otherwise the photos go through a
        // TaskRunnable posted to the banner's message queue, so they are applied after the current
        // UI work rather than immediately.
        if (photoList.isNotEmpty()) {
            val bannerView = activity.bannerView
            if (bannerView != null) {
                bannerView.post(TaskRunnable(3, bannerView, photoList))
            }
        }


        // An empty video list hides both the title and the list; the adapter gets the list only
        // when there is something to show, and a null adapter skips the update.
        if (videoList.isEmpty()) {
            activity.findViewById<TextView>(R.id.mTextViewVideoTitle).visibility = View.GONE
            activity.findViewById<RecyclerView>(R.id.mRecyclerViewVideo).visibility = View.GONE
        } else {
            activity.findViewById<TextView>(R.id.mTextViewVideoTitle).visibility = View.VISIBLE
            activity.findViewById<RecyclerView>(R.id.mRecyclerViewVideo).visibility = View.VISIBLE

            activity.videoAdapter?.setList(videoList)
        }


        // The button shows only when isFollowing is exactly false.
        activity.findViewById<ImageView>(R.id.mImageViewLike).visibility =
            if (activity.isFollowing == false) View.VISIBLE else View.GONE


        // The price text and the member price popup are set only when the config manager's package
        // check returns false.
        if (!ConfigManager.Holder.INSTANCE.isReviewPackage()) {
            activity.findViewById<TextView>(R.id.mTextViewUnitPrice).text =
                "${userDetail.unitPrice} ${activity.getString(R.string.unit_call)}"

            val unitPrice = userDetail.unitPrice

            val decimalFormat = DecimalFormat("#.##")
            decimalFormat.roundingMode = RoundingMode.FLOOR // 设置向下取整
            // The member price is 90 percent of the unit price, floored to at most two decimals
            // and then read as an Int; for example, a unitPrice of 100 gives "90" and then 90.
            val memberPrice = decimalFormat.format(unitPrice * 90 / 100)
            val memberPriceInt: Int = memberPrice.toInt()
            val popupWindow = activity.popupWindow
            if (popupWindow != null) {
                val priceText = memberPriceInt.toString() + "/" + activity.getString(R.string.coins)
                val anchor = activity.findViewById<TextView>(R.id.mTextViewUnitPrice)
                // Clicking the member price text runs this activity action with code 1.
                val action = ActivityAction(1, activity)
                val contentView = popupWindow.contentView
                val memberPriceView = contentView.findViewById<TextView>(R.id.tv_member_price)
                memberPriceView.text = priceText
                memberPriceView.setOnClickListener { action.run() }
                // measure(0, 0) passes unspecified specs, so the content reports its natural size
                // before it is shown, and the position below needs that width and height.
                contentView.measure(0, 0)
                val measuredHeight = contentView.measuredHeight
                val measuredWidth = contentView.measuredWidth
                val location = IntArray(2)
                // Example: an anchor at x 100, y 500 with width 200 and a popup of 120 by 80 gives
                // x = 100 + 100 - 60 = 140 and y = 420, so the popup's bottom edge meets the
                // anchor's top; gravity 0 makes x and y offsets from the screen's top left.
                anchor.getLocationOnScreen(location)
                // Shows the popup centred above the unit price
                popupWindow.showAtLocation(
                    anchor,
                    0,
                    anchor.width / 2 + location[0] - measuredWidth / 2,
                    location[1] - measuredHeight
                )
            }
        }
    }

    private fun onStatusChanged(status: String) {
        // The status image is set for every status, while the text colour and the video button
        // style depend on an exact, case-sensitive match of the string.
        applyStatus(status, activity.findViewById<RoundedImageView>(R.id.mImageViewStatus))

        when (status) {
            "Available" -> {

                activity.findViewById<TextView>(R.id.mTextViewStatus).setTextColor(
                    ContextCompat.getColor(activity, R.color.online))
                activity.findViewById<LinearLayout>(R.id.mLinearLayoutVideo).setBackgroundResource(R.drawable.shape_video_call_bg)
                // Only Available and Online attach the activity's click listener to the video call
                // button; the other three states change only the gray background and the text
                // colour.
                activity.findViewById<LinearLayout>(R.id.mLinearLayoutVideo).setOnClickListener(activity.clickListener)

            }

            "Online" -> {

                activity.findViewById<TextView>(R.id.mTextViewStatus).setTextColor(
                    ContextCompat.getColor(activity, R.color.online))
                activity.findViewById<LinearLayout>(R.id.mLinearLayoutVideo).setBackgroundResource(R.drawable.shape_video_call_bg)
                activity.findViewById<LinearLayout>(R.id.mLinearLayoutVideo).setOnClickListener(activity.clickListener)

            }

            "Offline" -> {

                activity.findViewById<TextView>(R.id.mTextViewStatus).setTextColor(
                    ContextCompat.getColor(activity, R.color.offline))
                activity.findViewById<LinearLayout>(R.id.mLinearLayoutVideo).setBackgroundResource(R.drawable.shape_gray)
            }

            "InCall" -> {

                activity.findViewById<TextView>(R.id.mTextViewStatus).setTextColor(
                    ContextCompat.getColor(activity, R.color.in_call))
                activity.findViewById<LinearLayout>(R.id.mLinearLayoutVideo).setBackgroundResource(R.drawable.shape_gray)
            }

            "Busy" -> {

                activity.findViewById<TextView>(R.id.mTextViewStatus).setTextColor(
                    ContextCompat.getColor(activity, R.color.busy))
                activity.findViewById<LinearLayout>(R.id.mLinearLayoutVideo).setBackgroundResource(R.drawable.shape_gray)
            }
        }

        // Set after the when so that any status, including strings not matched above, is still
        // shown as text.
        activity.findViewById<TextView>(R.id.mTextViewStatus).text = status
    }

    private fun onAnchorExtInfoChanged(anchorExtInfo: AnchorExtInfo?) {
        if (anchorExtInfo == null) return

        // A null or empty label list hides the impression section; a non-empty one is shown only
        // when the package check returns false, and otherwise the section's visibility is left as
        // it was.
        if (anchorExtInfo.labelsList == null || anchorExtInfo.labelsList!!.isEmpty()) {
            activity.findViewById<TextView>(R.id.mTextViewImpressionTitle).visibility = View.GONE
            activity.findViewById<TagFlowLayout>(R.id.mTagFlowLayoutImpression).visibility = View.GONE
        } else {
            if (!ConfigManager.Holder.INSTANCE.isReviewPackage()) {
                activity.findViewById<TextView>(R.id.mTextViewImpressionTitle).visibility = View.VISIBLE
                activity.findViewById<TagFlowLayout>(R.id.mTagFlowLayoutImpression).visibility = View.VISIBLE
                activity.findViewById<TagFlowLayout>(R.id.mTagFlowLayoutImpression).adapter =
                    ImpressionTagAdapter(activity, anchorExtInfo.labelsList)
            }
        }

        if (anchorExtInfo.giftList == null || anchorExtInfo.giftList!!.isEmpty()) {
            activity.findViewById<TextView>(R.id.mTextViewGiftsTitle).visibility = View.GONE
            activity.findViewById<RecyclerView>(R.id.mRecyclerViewGift).visibility = View.GONE
        } else {
            activity.findViewById<TextView>(R.id.mTextViewGiftsTitle).visibility = View.VISIBLE
            activity.findViewById<RecyclerView>(R.id.mRecyclerViewGift).visibility = View.VISIBLE
            // toMutableList hands the adapter its own copy of the list, and a null giftList has
            // already gone to the hidden branch.
            activity.giftAdapter?.setList(anchorExtInfo.giftList?.toMutableList())
        }
    }

}
