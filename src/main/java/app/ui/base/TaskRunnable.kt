/*
 * Runs deferred UI work chosen by an integer type, where obj carries the target that the branch
 * casts it to. Type 0 is a chat Message shown as an in-app banner, and type 1 is an
 * AnchorInfoActivity used to open the subscription purchase page. Types 2 and 3 are conversation
 * fragments whose notice is refreshed from their view models, and any other value is a VideoPlayer
 * whose network check may show a warning toast. Callers must pair each type with the matching
 * class, because a wrong or null obj makes the cast throw. The banner path reads shared
 * ActivityStack state: it reuses the stored MessageNotifier, or creates and stores one and
 * attaches a floating view to the top activity.
 */
package app.ui.base

import android.app.Activity
import android.content.Intent
import android.widget.FrameLayout
import android.widget.Toast
import app.billing.ActivityStack
import app.billing.PrimaryDismissListener
import app.billing.PurchaseState
import app.conversation.MessageListFragment
import app.conversations.PrivateConversationFragment
import app.floating.FloatingLifecycleCallbacks
import app.foreground.MainThreadHandler
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import com.innerchat.android.R
import dialog.CallbackClickHandler
import dialog.MessageNotifier
import dialog.OnHideListener
import floatwindow.FloatingWindowController
import io.rong.imkit.model.NoticeContent
import io.rong.imlib.model.Message
import java.io.Serializable
import util.StatusBarUtil
import vip.weixiang.base.BaseApplication
import vip.weixiang.bean.repo.CoinGoods
import vip.weixiang.ui.anchorInfo.AnchorInfoActivity
import vip.weixiang.ui.callIn.CallInActivity
import vip.weixiang.ui.callOut.CallOutActivity
import vip.weixiang.ui.chat.ChatActivity
import vip.weixiang.ui.consumption.ConsumptionActivity
import vip.weixiang.ui.matching.MatchingActivity
import vip.weixiang.ui.videoChat.VideoChatActivity
import vip.weixiang.view.widget.VideoPlayer

class TaskRunnable(val type: Int, val obj: Any?) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                dealLaterMessage(obj as Message)
            }
            1 -> {
                val activity = obj as AnchorInfoActivity
                val purchaseState = PurchaseState.instance
                // 取第一个订阅商品，转换成订阅类型的金币商品
                val goods: CoinGoods?
                if (purchaseState.hasSubscribes()) {
                    // Only the first subscription is used. With no subscriptions, goods stays null
                    // and no page is started.
                    val subscribe = purchaseState.subscribes!![0]
                    goods = CoinGoods()
                    goods.goodsType = 1
                    goods.code = subscribe.code
                    goods.price = subscribe.price
                    goods.priceRupee = subscribe.priceRupee
                } else {
                    goods = null
                }
                if (goods != null) {
                    val intent = Intent(activity, ConsumptionActivity::class.java)
                    intent.putExtra("intoType", 4)
                    intent.putExtra("coinGoods", goods)
                    intent.putExtra("entry", "vipDialog_anchorDetail")
                    // The two null extras are cast to String and Serializable so that Kotlin can
                    // pick the matching putExtra overloads.
                    intent.putExtra("source", null as String?)
                    intent.putExtra("thirdPartyCoinPercent", null as Serializable?)
                    intent.putExtra("isShowSubscribeDialog", true)
                    ActivityUtils.startActivity(intent)
                }
            }
            2 -> {
                val fragment = obj as MessageListFragment
                // The live data value may be null, and it is passed on as it is.
                fragment.updateNoticeContent(
                    fragment.mConversationListViewModel?.noticeContentLiveData?.value
                )
            }
            3 -> {
                val fragment = obj as PrivateConversationFragment
                fragment.updateNoticeContent(fragment.viewModel?.noticeContentLiveData?.value as NoticeContent)

            }
            else -> {
                // Any type other than 0 to 3 reaches this branch, so obj must be a VideoPlayer
                // here.
                val videoPlayer = obj as VideoPlayer
                if (!NetworkUtils.isAvailable()) {
                    val text = videoPlayer.context.getString(R.string.network_busy)
                    // A Toast needs a thread with a Looper. On a thread named "main" the toast is
                    // shown directly; otherwise it is posted to the main-thread handler. Both
                    // paths use the application context rather than the player's context.
                    if ("main" == Thread.currentThread().name) {
                        Toast.makeText(BaseApplication.instance!!, text, Toast.LENGTH_SHORT).show()
                    } else {
                        MainThreadHandler.get().post {
                            Toast.makeText(BaseApplication.instance!!, text, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }

    /**
     * 在顶部悬浮窗中提示新消息（通话、聊天、匹配页面除外）
     *
     * @param msg 消息体
     */
    private fun dealLaterMessage(msg: Message) {
        // current holds the shared notifier state that this method reads and writes, namely
        // presenter and navigator.
        val current = ActivityStack.instance.value
        val topActivity: Activity? = ActivityStack.getTopActivity()
        if (topActivity != null) {
            // The check compares exact classes, so a subclass of one of these pages does not block
            // the banner. A non-null presenter also skips the banner entirely.
            if (!listOf<Class<*>>(
                    VideoChatActivity::class.java,
                    ChatActivity::class.java,
                    CallOutActivity::class.java,
                    CallInActivity::class.java,
                    MatchingActivity::class.java
                ).contains(topActivity.javaClass)
                && current.presenter == null
            ) {
                val navigator: MessageNotifier? = current.navigator
                if (navigator != null) {
                    // prepare returns a triple: first decides whether to show, and second and
                    // third are passed on to show.
                    val message = navigator.prepare(msg)
                    if (message.first) {
                        navigator.show(message.second, message.third)
                    }
                } else {
                    val materialDialog: MessageNotifier = MessageNotifier()
                    // The notifier is stored before prepare, so later messages take the reuse
                    // branch even when this first message is not shown.
                    current.navigator = materialDialog
                    val dismissListener = PrimaryDismissListener(current)
                    materialDialog.activity = topActivity
                    materialDialog.dismissListener = dismissListener
                    val message2 = materialDialog.prepare(msg)
                    if (message2.first) {
                        // A width of -1 is MATCH_PARENT and a height of -2 is WRAP_CONTENT, so the
                        // banner spans the width. The top margin of the status bar height places
                        // it just below the status bar.
                        val layoutParams: FrameLayout.LayoutParams =
                            FrameLayout.LayoutParams(-1, -2, 1)
                        layoutParams.setMargins(0, StatusBarUtil.statusBarHeight(), 0, 0)
                        // FloatingLifecycleCallbacks is a single object, so setting its layout and
                        // callbacks here replaces any earlier configuration.
                        val floatingLifecycleCallbacks: FloatingLifecycleCallbacks =
                            FloatingLifecycleCallbacks
                        floatingLifecycleCallbacks.layoutId = R.layout.layout_local_message
                        floatingLifecycleCallbacks.layoutParams = layoutParams
                        floatingLifecycleCallbacks.onShowCallback =
                            CallbackClickHandler(materialDialog)
                        floatingLifecycleCallbacks.onHideCallback =
                            OnHideListener(materialDialog)
                        // The view is attached to the current top activity now. Registering the
                        // object on the application also lets it receive lifecycle callbacks for
                        // activities that start later.
                        floatingLifecycleCallbacks.attachFloatingView(topActivity)
                        topActivity.application.registerActivityLifecycleCallbacks(
                            floatingLifecycleCallbacks
                        )
                        floatingLifecycleCallbacks.magnetEnabled = true
                        val magnetView = FloatingWindowController.getInstance().magnetView
                        // magnetView may be absent, so each lookup is null-checked separately
                        // before its setting is applied.
                        if (magnetView != null) {
                            magnetView.updateDragState(true)
                        }
                        val magnetView2 = FloatingWindowController.getInstance().magnetView
                        if (magnetView2 != null) {
                            magnetView2.setAutoMoveToEdge(false)
                        }
                        // show runs last, after the floating view and the magnet settings are in
                        // place.
                        materialDialog.show(message2.second, message2.third)
                    }
                }
            }
        }
    }
}
