/*
 * Reacts to main-screen data for the main activity. Each instance is built with a numeric type,
 * and onChanged uses it to cast the incoming value and pick one handler, so each instance handles
 * one kind of value. The handlers store remote config in AppPrefs, update the global coin balance,
 * connect chat with a token, and queue gift, promotion, discount and guide dialogs through
 * activity.enqueueDialog, with countdown timers. The fallback opens the daily subscription screen
 * at most once a day. The same object forwards unread counts, fetches avatars through the view
 * model and switches ViewPager pages from the bottom navigation bar.
 */
package app.main

import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.edit
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.navigation.NavigationBarView
import com.innerchat.android.R
import dialog.DiscountDialog
import dialog.PresentedDialog
import dialog.PromotionDialog
import dialog.StrongGuideDialog
import io.rong.imkit.manager.UnReadMessageManager
import io.rong.imkit.userinfo.UserDataProvider
import io.rong.imlib.model.UserInfo
import java.io.Serializable
import app.billing.ConfigManager
import app.billing.UserManager
import app.billing.PurchaseState
import app.ui.binding.ImageLoader
import util.AppPrefs
import util.DateUtils
import vip.weixiang.base.BaseApplication
import vip.weixiang.bean.repo.AppConfig
import vip.weixiang.bean.repo.CoinGoods
import vip.weixiang.bean.repo.GetPresentedResult
import vip.weixiang.bean.repo.LastSpecialOfferV2
import vip.weixiang.bean.repo.StrongGuide
import vip.weixiang.bean.repo.UserCoins
import vip.weixiang.ui.consumption.ConsumptionActivity
import vip.weixiang.ui.main.MainAct
import vip.weixiang.utils.CommonUtils

/**
 * type picks the branch of onChanged: 1 is app config, 2 coins, 3 chat token, 4 gift result, 5
 * promotion goods, 6 special offers and 7 strong guide. Any other value takes the daily
 * subscription path.
 */
class MainObserver(
    private val activity: MainAct,
    private val type: Int,
): Observer<Any?>, NavigationBarView.OnItemSelectedListener, UnReadMessageManager.IUnReadMessageObserver, UserDataProvider.UserInfoProvider {

    override fun getUserInfo(userId: String): UserInfo? {
        // Starts an avatar fetch whose result is posted to userAndAvatarLiveData, then returns
        // null at once, so callers never get user info from this call itself.
        activity.viewModel.request({ getUserAvatar(userId) }, activity.viewModel.userAndAvatarLiveData)
        return null
    }

    /**
     * The value is cast to the class this observer's type expects. A non-null value of another
     * class throws ClassCastException, while null passes the cast and is mostly ignored.
     */
    override fun onChanged(value: Any?) {
        when(type){
            1->{
                // A null config skips all caching but still triggers the gift request further
                // down, because that request sits outside the let block.
                val appConfig = value as AppConfig?
                appConfig?.let {
                    //缓存版本
                    AppPrefs.instance.saveString("app_config_version_key",appConfig.ver, false)
                    // Items with unknown names are ignored. A later item with the same name
                    // overwrites the value saved by an earlier one.
                    val items = appConfig.items
                    if (!items.isNullOrEmpty()) {
                        items.forEach {
                            when (it.name) {
                                "glt" -> {
                                    val key = it.data
                                    // Only a non-blank string is stored, so blank or non-string
                                    // data keeps the previously saved key.
                                    if (key is String) {
                                        if (key.isNotBlank()) {
                                            AppPrefs.instance.saveString("google_translator_key", key, false)
                                        }
                                    }
                                }

                                "microsoft_translation_key" -> {
                                    // Same rule as the Google key: blank or non-string data leaves
                                    // the stored key untouched.
                                    val key = it.data
                                    if (key is String) {
                                        if (key.isNotBlank()) {
                                            AppPrefs.instance.saveString("microsoft_translator_key", key, false)
                                        }
                                    }
                                }
                                //翻译类型
                                "translate_type" -> {
                                    val data = it.data
                                    // The number is only accepted as a Double. toInt truncates, so
                                    // 2.0 and 2.9 both store 2.
                                    if (data is Double) {
                                        AppPrefs.instance.preferences.edit {
                                            putInt("translator_type", data.toInt())
                                        }
                                    }
                                }
                                //af
                                "hack_revenue_factor_AF" -> {

                                    val data = it.data
                                    if (data is Double) {
                                        // The Double is stored in its string form, so 1.5 becomes
                                        // "1.5". A Double's string is never blank, so the check
                                        // always passes.
                                        val dataStr = data.toString()
                                        if (dataStr.isNotBlank()) {
                                            AppPrefs.instance.saveString(
                                                "hack_revenue_factor_af",
                                                dataStr,
                                                false
                                            )
                                        }
                                    }
                                }
                                //fb
                                "hack_revenue_factor_FB" -> {

                                    val data = it.data
                                    // Stored the same way as the AF factor, under its own key.
                                    if (data is Double) {
                                        val dataStr = data.toString()
                                        if (dataStr.isNotBlank()) {
                                            AppPrefs.instance.saveString("hack_revenue_factor_fb", dataStr, false)
                                        }
                                    }
                                }
                                "tpp_open_type" -> {
                                    val data = it.data
                                    // Unlike the numeric items, this one must be a non-blank
                                    // string.
                                    if (data is String) {
                                        if (data.isNotBlank()) {
                                            AppPrefs.instance.saveString("tpp_open_type", data, false)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                true.also {
                    if (it){
                        // The gift request runs after the config handling, and its result is
                        // posted to presentedResultLiveData.
                        activity.viewModel.request({ getPresented() }, activity.viewModel.presentedResultLiveData)
                    }
                }
            }
            2->{
                val coin: UserCoins? = value as UserCoins?
                coin?.let {
                    // Writes the available coins into a process-wide field. A null value leaves
                    // the old balance in place.
                    BaseApplication.coinBalance = coin.getAvailableCoins()
                }
            }
            3->{
                val rongToken: String? = value as String?
                rongToken?.let {
                    // A null token skips the chat connection entirely.
                    activity.connectRongIm(rongToken)
                }
            }
            4->{
                val result: GetPresentedResult? = value as GetPresentedResult?
                result?.let {
                    val coins = result.coins
                    // Only a positive gift amount queues the dialog. Zero or a negative amount
                    // shows nothing.
                    if (coins > 0) {
                        val presentedDialog = PresentedDialog(
                            activity.supportFragmentManager, coins,
                            PresentedDismissCallback(activity)
                        )
                        activity.enqueueDialog(presentedDialog)
                    }
                }
                // Coins are refreshed even when the gift result is null or holds no coins, so the
                // balance picks up any grant.
                activity.viewModel.getUserCoins()
            }
            5->{
                val coinGoods: CoinGoods? = value as CoinGoods?
                coinGoods?.let {
                    val purchaseState = PurchaseState.instance
                    // expireTime is set before the check, so a zero or negative remainder leaves
                    // an expiry at or before now.
                    purchaseState.expireTime = System.currentTimeMillis() + coinGoods.surplusMillisecond

                    val millisecond = coinGoods.surplusMillisecond
                    // The banner and dialog need time left and a non-review build. Otherwise
                    // control falls through to the hide step at the end of this branch.
                    if (millisecond > 0 && !ConfigManager.Holder.INSTANCE.isReviewPackage()) {
                        activity.findCachedViewById<FrameLayout>(R.id.mFrameLayoutPromotion).visibility =
                            View.VISIBLE
                        activity.findCachedViewById<TextView>(R.id.mTextViewPromotionTime).text =
                            CommonUtils.formatDurationClock(millisecond)

                        val promotionDialog = PromotionDialog(
                            activity.supportFragmentManager,
                            coinGoods,
                            DismissCallbackImpl(activity)
                        )
                        promotionDialog.selectListener = PopPromotionListener(activity)
                        // A previous dialog already marked dismissed is dismissed again and
                        // dropped before it is replaced. A previous dialog not yet dismissed is
                        // simply overwritten.
                        val currentPromotionDialog: PromotionDialog? = activity.promotionDialog
                        if (currentPromotionDialog?.dismissed == true) {
                            currentPromotionDialog.dismiss()
                            activity.promotionDialog = null
                        }
                        activity.promotionDialog = promotionDialog

                        // Only the first promotion delivery queues the dialog. Later deliveries
                        // just refresh the stored dialog, the banner and the timer.
                        if (activity.isFirstLoad) {
                            activity.isFirstLoad = false
                            activity.enqueueDialog(promotionDialog)
                        }

                        // The old timer is cancelled before it is replaced, so only one promotion
                        // countdown runs.
                        activity.promotionCountDownTimer?.cancel()
                        activity.promotionCountDownTimer = PromotionCountDownTimer(millisecond, activity)
                        activity.promotionCountDownTimer?.start()
                        // Returning here skips the hide step below.
                        return
                    }
                }

                // Reached for null goods, for no time left, or for a review build.
                activity.findCachedViewById<FrameLayout>(R.id.mFrameLayoutPromotion).visibility = View.GONE
            }
            6->{
                val offers = value as List<LastSpecialOfferV2>?
                var millisecond = 0L
                if (!offers.isNullOrEmpty()){
                    // Only the first offer is used; any others in the list are ignored.
                    val offer: LastSpecialOfferV2 = offers[0]
                    millisecond = offer.remainMilliseconds
                    val capableRechargeNum = offer.capableRechargeNum
                    val rechargeNum = offer.rechargeNum
                    // Needs time left and unused recharges. For example, capable 3 with 2 used
                    // leaves 1 and shows the row, while 3 with 3 used leaves 0 and hides it.
                    if (millisecond > 0L && capableRechargeNum - rechargeNum > 0  ) {
                        // A review build skips the row even when the offer qualifies, and then
                        // falls through to the hide step.
                        if (!ConfigManager.Holder.INSTANCE.isReviewPackage()){
                            activity.findCachedViewById<LinearLayout>(R.id.mLinearLayoutDiscount).visibility = View.VISIBLE
                            val imgUrl = offer.activitySmallPic
                            val imageViewDiscount = activity.findCachedViewById<ImageView>(R.id.mImageViewDiscount)
                            ImageLoader.loadImageDefault(imgUrl, imageViewDiscount)

                            activity.findCachedViewById<TextView>(R.id.mTextViewDiscountTime).text = CommonUtils.formatDurationClock(millisecond)

                            //优惠折扣
                            val discountDialog = DiscountDialog(activity.supportFragmentManager,offer,
                                DiscountDismissCallback(activity)
                            )
                            discountDialog.listener = SpecialOfferListener(activity)
                            val currentDiscountDialog = activity.discountDialog
                            // Uses the same replacement rule as the promotion dialog.
                            if (currentDiscountDialog?.dismissed == true) {
                                currentDiscountDialog.dismiss()
                                activity.discountDialog = null
                            }
                            activity.discountDialog = discountDialog

                            // isFirstShow gates the discount dialog the way isFirstLoad gates the
                            // promotion dialog.
                            if (activity.isFirstShow) {
                                activity.isFirstShow = false
                                activity.enqueueDialog(discountDialog)
                            }

                            // The offer countdown uses presentedCountDownTimer, cancelled first so
                            // only one runs.
                            activity.presentedCountDownTimer?.cancel()
                            activity.presentedCountDownTimer = PresentedCountDownTimer(millisecond,activity)
                            activity.presentedCountDownTimer?.start()
                            return
                        }

                    } else {
                        BaseApplication.instance
                    }
                }else {
                    BaseApplication.instance
                }

                // Hides the discount row for a null or empty list, an expired or used-up offer, or
                // a review build.
                activity.findCachedViewById<LinearLayout>(R.id.mLinearLayoutDiscount).visibility = View.GONE
            }
            7->{
                val strongGuide: StrongGuide? = value as StrongGuide?
                strongGuide?.let {
                    // Any non-null guide queues the dialog; none of its fields are read.
                    val strongGuideDialog = StrongGuideDialog(activity.supportFragmentManager, StrongGuideDismissCallback(activity))
                    activity.enqueueDialog(strongGuideDialog)
                }
            }
            else ->{
                val goodsList: List<CoinGoods>? = value as List<CoinGoods>?
                if (AppPrefs.getBoolean("is_first_register", false)) {
                    AppPrefs.putBoolean("is_first_register",false)
                    return
                }
                //角色限制
                val holder = UserManager.Holder.INSTANCE
                val isVip1 = holder.getUser().isVip
                // VIP users are skipped unless their VIP expiry falls today. A missing expiry also
                // skips them.
                if (isVip1 != null && isVip1) {
                    val vipExpiryTime = holder.vipExpiryTime
                    val isNeedReturn : Boolean = if (vipExpiryTime == null){
                        true
                    }else{
                        !DateUtils.isToday(vipExpiryTime.toLong())
                    }
                    if (isNeedReturn) {
                        return
                    }
                }

                //触发时机限制，计算上次触发时间，是否今天
                val showMillis = AppPrefs.instance.preferences.getLong("show_subscribe_dialog_millis",-1L)
                // With no stored time, the default -1 is not today, so the first check shows the
                // screen.
                val isToday = DateUtils.isToday(showMillis)
                if (!isToday) {
                    // The time is saved before the launch, so the screen opens at most once per
                    // calendar day, as DateUtils.isToday judges it.
                    val millis = System.currentTimeMillis()
                    AppPrefs.instance.preferences.edit {
                        putLong("show_subscribe_dialog_millis", millis)
                    }

                    val purchaseState = PurchaseState.instance
                    val coinGoods = purchaseState.buildGoods()

                    // launchType is set on a static field before the start; it is not passed in
                    // the intent.
                    ConsumptionActivity.launchType = 4
                    val intent = Intent(activity, ConsumptionActivity::class.java)
                    intent.putExtra("coinGoods", coinGoods)
                    intent.putExtra("entry", "dailyDialog")
                    // The explicit casts make null pick the String and Serializable putExtra
                    // overloads.
                    intent.putExtra("source", null as String?)
                    intent.putExtra("thirdPartyCoinPercent", null as Serializable?)
                    intent.putExtra("isShowSubscribeDialog", true)
                    com.blankj.utilcode.util.ActivityUtils.startActivity(intent)
                }
            }
        }

    }

    override fun onCountChanged(count: Int) {
        // Forwards the unread total straight to the activity.
        activity.updateUnreadCount(count)
    }

    /**
     * Maps each tab to a fixed ViewPager page from 0 to 3 and switches without smooth scrolling.
     * Returning true lets the bar mark the item selected, while false for an unknown id leaves the
     * selection unchanged.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.nav_home -> {
                activity.findCachedViewById<ViewPager2>(R.id.mViewPager).setCurrentItem(0, false)
            }

            R.id.nav_message -> {
                activity.findCachedViewById<ViewPager2>(R.id.mViewPager).setCurrentItem(1, false)
            }

            R.id.nav_flash_chat -> {
                activity.findCachedViewById<ViewPager2>(R.id.mViewPager).setCurrentItem(2, false)
                // The flash chat tab hides the recharge button and returns early, so the re-show
                // step below is skipped.
                activity.findCachedViewById<ImageView>(R.id.mImageViewRecharge).setVisibility(View.GONE)
                return true
            }

            R.id.nav_me -> {
                activity.findCachedViewById<ViewPager2>(R.id.mViewPager).setCurrentItem(3, false)
            }

            else -> return false
        }

        // In review mode the recharge button stays hidden (MainAct.initView).
        if (!UserManager.Holder.INSTANCE.isReviewMode()) activity.findCachedViewById<ImageView>(R.id.mImageViewRecharge).setVisibility(View.VISIBLE)
        return true
    }
}
