/*
 * Runs a one-to-one chat screen with the user named by the "targetId" intent extra. It embeds the
 * messaging library's ConversationFragment and adds gift, video-call, menu and pin-to-top controls
 * around it. initView creates the fragment, starts a one-second repeating timer, sends three
 * view-model requests and wires up the click handlers. loadData then attaches one
 * ChatStateObserver per LiveData, each tagged with its own index from 0 to 9. The @Subscribe
 * methods react on the main thread to recharge, gift-request, gift-result and send events, and
 * menu choices return to the view model through MoreMenuListener.
 */
package vip.weixiang.ui.chat

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import app.analytics.PageEventLogger
import app.ui.base.BaseVmActivity
import app.billing.ConfigManager
import app.ui.binding.BadgeIconMapper
import callevents.ClickListenerBase
import com.blankj.utilcode.util.ActivityUtils
import com.innerchat.android.R
import dialog.ActionsDialog
import org.greenrobot.eventbus.Subscribe
import app.foreground.MainThreadHandler
import io.rong.imkit.conversation.ConversationFragment
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import java.util.Locale
import java.util.Timer
import java.util.UUID
import java.util.regex.Pattern
import kotlinx.android.synthetic.main.activity_chat.*
import org.greenrobot.eventbus.ThreadMode
import permission.PermissionRequest
import util.AppPrefs
import app.chat.viewmodel.addBlock
import app.chat.viewmodel.AddFriendCallback
import app.chat.viewmodel.AddFriendContinuation
import app.chat.viewmodel.AnimationHideTask
import app.chat.viewmodel.CheckRechargeContinuation
import app.chat.viewmodel.ChatStateObserver
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.ElapsedTicker
import app.chat.viewmodel.GetSelfUserInfoContinuation
import app.chat.viewmodel.GetUserInfoContinuation
import app.chat.viewmodel.GetUserOnlineStateContinuation
import app.chat.viewmodel.RemoveBlockContinuation
import app.chat.viewmodel.UnFriendContinuation
import app.chat.viewmodel.UserDetailCallback
import app.chat.viewmodel.UserInfoObserver
import app.chat.viewmodel.UserReportContinuation
import vip.weixiang.base.BaseApplication
import vip.weixiang.bean.event.AskForEvent
import vip.weixiang.bean.event.RechargeCardEvent
import vip.weixiang.bean.event.RechargeLinkEvent
import vip.weixiang.bean.event.SendGiftResultEvent
import vip.weixiang.bean.event.SendImEvent
import vip.weixiang.bean.repo.Gift
import vip.weixiang.bean.repo.UserDetail
import vip.weixiang.bean.req.user.AddBlockReq
import vip.weixiang.bean.req.user.AddFriendReq
import vip.weixiang.bean.req.user.RemoveBlockReq
import vip.weixiang.bean.req.user.UnFriendReq
import vip.weixiang.ui.callOut.CallOutActivity
import vip.weixiang.ui.consumption.ConsumptionActivity
import vip.weixiang.ui.webView.WebViewActivity
import vip.weixiang.utils.CommonUtils

class ChatActivity : BaseVmActivity<ChatViewModel>() {

    companion object {
        const val defaultTabId = 0

        @JvmStatic
        fun disableChildren(group: ViewGroup) {
            for (i in 0 until group.childCount) {
                val child = group.getChildAt(i)
                if (child is ViewGroup) disableChildren(child)
                else child.isEnabled = false
            }
        }
    }

    /**
     * Set in initView from the intent, falling back to an empty string when the extra is missing;
     * being lateinit, reading it before initView throws UninitializedPropertyAccessException.
     */
    lateinit var mUserId: String
    /**
     * Read by the video-call price check and the gift handlers; while it is null the price check
     * treats unitPrice as 0 and the send-gift click does nothing.
     */
    var userDetail: UserDetail? = null

    /**
     * These two flags pick whether the follow and block menu actions add or remove, and they are
     * passed into ActionsDialog when it opens.
     */
    var isFriend = false
    var isBlocked = false
    /**
     * Kept so that a second tap on the menu icon does not open another dialog while one is still
     * showing.
     */
    var menuDialog: ActionsDialog? = null
    /**
     * Holds the gift parsed from the latest AskForEvent; the ask-gift send button reads it, and it
     * is replaced by each new event.
     */
    var askGift: Gift? = null

    var conversationFragment: ConversationFragment? = null

    /**
     * Makes the setup in onWindowFocusChanged run on the first focus gain only, not on every
     * return to the window.
     */
    var initialized = false

    /**
     * Cancelled in onDestroy; a cancelled Timer cannot take new tasks, so it is scheduled once, in
     * initView.
     */
    val timer = Timer()

    private var userInfoObserver: UserInfoObserver? = null

    /**
     * Set to the current time in milliseconds each time a SendGiftResultEvent arrives.
     */
    var lastGiftTime: Long = 0

    var extraText: String? = null

    override fun getLayoutId() = R.layout.activity_chat

    override fun isCallInPage(): Boolean = true

    override fun initView() {
        mUserId = intent.getStringExtra("targetId").orEmpty()

        (PageEventLogger.pageEvents[ChatActivity::class.java])?.apply {
            // Tags this activity's page-event entry with the chat partner's id; the safe call
            // skips this when no entry is registered for ChatActivity.
            broadcasterId = mUserId
        }

        setStatusBarDark(true)

        conversationFragment = ConversationFragment()
        // commit is asynchronous, so the fragment's view does not exist yet here;
        // updateActionButtons uses safe calls and is first called once the window gains focus.
        supportFragmentManager.beginTransaction()
            .add(R.id.container, conversationFragment!!)
            .commit()

        // ElapsedTicker first runs after 1000 ms and then every 1000 ms on the Timer's own
        // background thread, not on the main thread.
        timer.schedule(ElapsedTicker(this), 1000, 1000)

        // The results land in the LiveData observed in loadData under indexes 0, 1 and 2; only the
        // self-info request also passes a UserDetailCallback.
        viewModel.request(GetUserInfoContinuation(viewModel, mUserId), viewModel.userInfo)
        viewModel.request(GetUserOnlineStateContinuation(viewModel, mUserId), viewModel.userOnlineState)
        viewModel.request(GetSelfUserInfoContinuation(viewModel), viewModel.selfUserInfo, UserDetailCallback())

        // All five views share one clickListener, which dispatches by view id.
        mImageViewBack.setOnClickListener(clickListener)
        mImageViewTop.setOnClickListener(clickListener)
        mImageViewMenu.setOnClickListener(clickListener)
        mTextViewAskGiftSend.setOnClickListener(clickListener)
        mTextViewLock.setOnClickListener(clickListener)

        // Registered with the global RongUserInfoManager, so it must be removed in onDestroy or
        // the manager keeps a reference to this activity.
        userInfoObserver = UserInfoObserver(this).also { RongUserInfoManager.getInstance().addUserDataObserver(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        timer.cancel()
        userInfoObserver?.let { RongUserInfoManager.getInstance().removeUserDataObserver(it) }
        userInfoObserver = null
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        // Both conditions are needed: focus is gained again after every dialog or activity
        // returns, but this setup must run only once.
        if (hasFocus && !initialized) {
            initialized = true
            // Both buttons start out shown and enabled; the next two checks hide them for a
            // blocked id or the service account, and both can apply with the same result.
            updateActionButtons(true, true)
            val configManager = ConfigManager.Holder.INSTANCE
            val blockedUserIds = configManager.getBlockedUserIds()
            if (blockedUserIds.isNotEmpty() && blockedUserIds.contains(mUserId)) {
                mImageViewVideo.visibility = View.GONE
                mImageViewMenu.visibility = View.INVISIBLE
                updateActionButtons(false, true)
            }
            if(mUserId == configManager.serviceAccountId) {
                mImageViewVideo.visibility = View.GONE
                mImageViewMenu.visibility = View.INVISIBLE
                updateActionButtons(false, true)
            }
        }
    }

    override fun loadData() {
        // Each observer receives a fixed index naming its source: 0 user info, 1 online state, 2
        // self info, 3 to 7 the friend, report and block results, 8 gift, 9 ask-gift.
        viewModel.userInfo.observe(this, ChatStateObserver(this, 0))
        viewModel.userOnlineState.observe(this, ChatStateObserver(this, 1))
        viewModel.selfUserInfo.observe(this, ChatStateObserver(this, 2))
        viewModel.addFriendResult.observe(this, ChatStateObserver(this, 3))
        viewModel.unFriendResult.observe(this, ChatStateObserver(this, 4))
        viewModel.reportResult.observe(this, ChatStateObserver(this, 5))
        viewModel.addBlockResult.observe(this, ChatStateObserver(this, 6))
        viewModel.removeBlockResult.observe(this, ChatStateObserver(this, 7))
        viewModel.giftLiveData.observe(this, ChatStateObserver(this, 8))
        viewModel.askGiftLiveData.observe(this, ChatStateObserver(this, 9))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun rechargeCardEvent(event: RechargeCardEvent) {
        // A "tpp_open_type" of "0" (also the default) opens the URL in the in-app WebViewActivity;
        // any other value hands it to the system through ACTION_VIEW.
        val mOpenType: String? = AppPrefs.getInstance().prefs.getString("tpp_open_type", "0")
        // A fresh random UUID is appended on every event, so a tppUrl ending in "?id=1" becomes
        // "?id=1&source=im&uuid=" followed by a new id each time.
        val url: String = event.rechargeCard.tppUrl+"&source=im&uuid="+UUID.randomUUID()
        // A URL without a letters-then-"://" prefix, or with whitespace anywhere, fails the match
        // and the event is ignored.
        if (url.isNotEmpty() && Pattern.matches("[a-zA-z]+://[^\\s]*", url)) {
            if(mOpenType == "0"){
                Intent(this,
                    WebViewActivity::class.java).run {
                    putExtra("title", "")
                    putExtra("url", url)
                    putExtra("isClose", false)
                        putExtra("_pageName",
                        "web_view_pay")
                    ActivityUtils.startActivity(this)
                }
            } else {
                try {
                    val uri = Uri.parse(url)
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun rechargeLinkEvent(event: RechargeLinkEvent) {
        // An event with no invitationId is ignored; the request passes null for the LiveData, so
        // its result reaches only the AddFriendCallback.
        event.invitationId?.let {
            viewModel.request(CheckRechargeContinuation(viewModel, it), null,
                AddFriendCallback(viewModel, it)
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun sendImEvent(event: SendImEvent) {
        // The !! assumes initView has already created the fragment; the hint is cleared only when
        // it has visible text.
        val edit: TextView = conversationFragment!!.rongExtension.inputEditText
        val hint: CharSequence? = edit.hint
        if (hint?.isNotBlank() == true) {
            edit.hint = ""
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun askForEvent(event: AskForEvent) {
        // When gson is null or the content does not parse, gift stays null and the badge lookup
        // receives a null code.
        val gift: Gift? = CommonUtils.gson?.fromJson(event.content, Gift::class.java)
        this.askGift = gift
        val badgeIcon = BadgeIconMapper.getBadgeIcon(gift?.code)

        mLinearLayoutAskGift.visibility = View.VISIBLE
        // A right-to-left default locale picks the mirrored slide-in animation.
        mLinearLayoutAskGift.startAnimation(AnimationUtils.loadAnimation(BaseApplication.instance!!, if (TextUtils.getLayoutDirectionFromLocale(
                Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) R.anim.ask_gift_in_ar else R.anim.ask_gift_in))
        mImageViewAskGift.setImageResource(badgeIcon)

        // Posts AnimationHideTask with index 0 to the main thread, to run after 10 s (10*1000 ms).
        MainThreadHandler.get().postDelayed(AnimationHideTask(this, 0), 10*1000)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun sendGiftEvent(event: SendGiftResultEvent) {
        // A null askFor counts as false, so the ask-gift bar stays as it is.
        if(event.askFor == true) {
            mLinearLayoutAskGift.visibility = View.GONE
        }
        event.result?.coins?.let {
            // The coin balance returned by the server replaces the cached balance kept in
            // coinBalance.
            BaseApplication.coinBalance = it
        }
        lastGiftTime = System.currentTimeMillis()
        // The in-animation started right after replaces this out-animation, so an already visible
        // badge is swapped for the new gift in one pass.
        if (mImageViewGiftShowCenter.visibility == View.VISIBLE) {
            mImageViewGiftShowCenter.startAnimation(
                AnimationUtils.loadAnimation(
                    BaseApplication.instance!!,
                    R.anim.send_gift_out
                )
            )
            mImageViewGiftShowCenter.visibility = View.INVISIBLE
        }
        mImageViewGiftShowCenter.visibility = View.VISIBLE
        mImageViewGiftShowCenter.startAnimation(AnimationUtils.loadAnimation(BaseApplication.instance!!, R.anim.send_gift_in))
        mImageViewGiftShowCenter.setImageResource(BadgeIconMapper.getBadgeIcon( event.giftCode))
    }

    /**
     * show toggles between VISIBLE and GONE, while isEnabled is set separately; nothing happens if
     * the fragment's view or either id is not present yet.
     */
    fun updateActionButtons(show: Boolean, isEnabled: Boolean) {
        conversationFragment?.view?.findViewById<ImageView>(R.id.iv_send_gift)?.apply {
            visibility = if (show) View.VISIBLE else View.GONE
            setOnClickListener(clickListener)
            this.isEnabled = isEnabled
        }

        conversationFragment?.view?.findViewById<ImageView>(R.id.iv_video_call)?.apply {
            visibility = if (show) View.VISIBLE else View.GONE
            setOnClickListener(clickListener)
            this.isEnabled = isEnabled
        }
    }

    /**
     * Handles back and pin-to-top directly and passes every other id to handleAction.
     */
    val clickListener = object : ClickListenerBase() {
        override fun onSingleClick(v: View?) {
            when (v?.id) {
                R.id.mImageViewBack -> onBackPressed()
                R.id.mImageViewTop -> {
                    val mImageViewTop = findViewById<ImageView>(R.id.mImageViewTop)
                    // The new state is the opposite of the current selection; the icon changes
                    // only when the library reports success with true, and errors leave it as it
                    // was.
                    val topStatus = !mImageViewTop.isSelected

                    RongIMClient.getInstance().setConversationToTop(
                        Conversation.ConversationType.PRIVATE, mUserId, topStatus,
                        false, object : RongIMClient.ResultCallback<Boolean>() {
                            override fun onSuccess(aBoolean: Boolean?) {
                                if (aBoolean == true) {
                                    mImageViewTop.isSelected = topStatus
                                }
                            }

                            override fun onError(e: RongIMClient.ErrorCode?) {

                            }
                        })
                }
                else -> handleAction(v?.id)
            }
        }

        private fun handleAction(@IdRes id: Int?) {
            when (id) {
                R.id.iv_video_call -> {
                    val totalUnitPrice = BaseApplication.coinBalance
                    // Example: with a balance of 50 and a unitPrice of 60 outside a review
                    // package, the user gets a toast and the recharge screen, and no permission is
                    // asked; a review package skips this check.
                    if(!ConfigManager.Holder.INSTANCE.isReviewPackage() && (totalUnitPrice < (userDetail?.unitPrice ?: 0))){
                        showToast(0, getString(R.string.coin_not_enough))
                        ConsumptionActivity.Launcher.startWithEntry(this@ChatActivity,"conversation")
                        return
                    }
                    PermissionRequest(this@ChatActivity).request(
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA
                    ).subscribe { permission ->
                        if (permission.granted) {
                            // The call starts only if the emitted permission result is granted; a
                            // denial does nothing.
                            CallOutActivity.start(this@ChatActivity, mUserId)
                        }
                    }
                }
                R.id.mImageViewMenu -> {
                    // Only open the menu when it is not already on screen
                    if (menuDialog?.dialog == null || menuDialog?.dialog?.isShowing==false) {
                        val supportFragmentManager = supportFragmentManager
                        // The flags are read at the moment the menu opens; later changes do not
                        // reach a dialog that is already showing.
                        val isFriend = isFriend
                        val isBlocked = isBlocked
                        val menuListener = MoreMenuListener(this@ChatActivity)
                        ActionsDialog(
                            supportFragmentManager,
                            isFriend,
                            isBlocked,
                            menuListener
                        ).apply {
                            show(supportFragmentManager, ActionsDialog.TAG)
                            menuDialog = this
                        }
                    }
                }
                R.id.iv_send_gift -> {
                    val targetId = userDetail?.userId
                    val nickname = userDetail?.nickname
                    // Both the id and the nickname must be known; otherwise the click is ignored.
                    if (targetId != null && nickname != null) {
                        ConsumptionActivity.Launcher.startWithUser(this@ChatActivity, 1, targetId, nickname, null, true)
                    }
                }
                R.id.mTextViewAskGiftSend ->{
                    askGift?.let {
                        // Example: a balance of 30 against a coinPrice of 50 compares to -1, which
                        // leads to the toast and the "im_ask_for_gift" recharge entry; an equal
                        // balance passes the check.
                        if(BaseApplication.coinBalance.toBigDecimal().compareTo(it.coinPrice) < 0 ){
                            this@ChatActivity.showToast(0, this@ChatActivity.getString(R.string.coin_not_enough))
                            ConsumptionActivity.Launcher.startWithEntry(this@ChatActivity,"im_ask_for_gift")
                            return
                        }
                        ConsumptionActivity.Launcher.startWithGift(
                            this@ChatActivity,
                            userDetail?.userId,
                            userDetail?.nickname,
                            null,
                            askGift?.code,
                            1,
                            true,
                            true,
                        )
                    }
                }
                R.id.mTextViewLock ->{
                    // Opens the recharge screen with the "im_limit" entry.
                    ConsumptionActivity.Launcher.startWithEntry(this@ChatActivity,"im_limit")
                }
            }
        }

        // Turns ActionsDialog callbacks into view-model requests about the chat partner; the
        // results go to the LiveData observed in loadData.
        private inner class MoreMenuListener(private val activity: ChatActivity) : ActionsDialog.ActionsListener {
            override fun onReport(item:String) {
                activity.viewModel.request(
                    UserReportContinuation(activity.viewModel,
                        AddBlockReq().apply {
                            // A report reuses AddBlockReq with the "Report" category and the
                            // chosen item as the sub-reason.
                            complainCategory = "Report"
                            broadcasterId = activity.mUserId
                            complainSub = item
                        }),
                    activity.viewModel.reportResult
                )
            }

            override fun onFollow() {
                // Chooses follow or unfollow from isFriend; the flag itself is not changed here.
                if (!activity.isFriend) {
                    activity.viewModel.request(
                        AddFriendContinuation(
                        activity.viewModel, AddFriendReq().apply { followUserId = activity.mUserId }), activity.viewModel.addFriendResult)
                } else {
                    activity.viewModel.request(UnFriendContinuation(
                        activity.viewModel, UnFriendReq().apply { followUserId = activity.mUserId }),
                        activity.viewModel.unFriendResult
                    )
                }
            }

            override fun onBlock() {
                if (!activity.isBlocked) {
                    // Unlike the other actions, this request passes a lambda that calls addBlock
                    // directly, with the "Block" category and the partner's id.
                    activity.viewModel.request(
                        { activity.viewModel.addBlock(AddBlockReq().apply {
                            complainCategory = "Block"
                            broadcasterId = activity.mUserId
                        }) },
                        activity.viewModel.addBlockResult)
                } else {
                    activity.viewModel.request(
                        RemoveBlockContinuation(
                        activity.viewModel, RemoveBlockReq().apply { blockUserId = activity.mUserId }),
                        activity.viewModel.removeBlockResult)
                }
            }
        }
    }


}
