/*
 * Drives the random-match waiting screen, from the looping animation through to a call being
 * picked up or hung up. Each onResume resets the call state, starts a content search and schedules
 * a MatchingTickTask. Results reach the screen through six LiveData streams, each observed by a
 * MatchingResultObserver with its own index. EventBus pick-up and hang-up events arrive on the
 * main thread and fill in channelName and rtcToken. hangUp is the one exit path, used by the title
 * bar, the timeout and matching hang-up events.
 */
package vip.weixiang.ui.matching

import android.graphics.Bitmap
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import app.ui.base.BaseVmActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.hjq.bar.TitleBar
import com.innerchat.android.R
import de.hdodenhof.circleimageview.CircleImageView
import dialog.MatchingErrorDialog
import app.foreground.MainThreadHandler
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import app.matching.getAvatarList
import app.matching.contentSearch
import app.matching.hangUp
import app.matching.MatchingResultObserver
import app.matching.MatchingTickTask
import app.matching.MatchingViewModel
import app.matching.getUserInfo
import org.greenrobot.eventbus.ThreadMode
import org.libpag.PAGFile
import org.libpag.PAGImage
import org.libpag.PAGView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.Timer
import vip.weixiang.base.BaseApplication
import vip.weixiang.bean.event.OnHangUpEvent
import vip.weixiang.bean.event.OnPickUpEvent
import vip.weixiang.bean.req.videocall.HangUpReq
import vip.weixiang.ui.consumption.ConsumptionActivity

class MatchingActivity : BaseVmActivity<MatchingViewModel>() {
    /**
     * Cancelled both when the connecting view is shown and in onDestroy, so it never outlives the
     * screen.
     */
    var timer: Timer? = null

    var pendingState = 0

    var items: ArrayList<String> = ArrayList()

    /**
     * Guards onPickUpEvent so that only the first pick-up is accepted, until onResume clears it
     * again.
     */
    var hasPendingMessage = false

    var channelName: String? = null

    var rtcToken: String? = null

    var loadingDialog2: MatchingErrorDialog? = null

    var isHangingUpActively = false

    /**
     * Runs for 30 seconds and ticks every second; only the finish does anything, which toasts and
     * hangs up with reason 4.
     */
    val timeoutTimer = object : CountDownTimer(30 * 1000L, 1000) {
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            showToastByResId(R.string.matching_timeout_reminder)
            hangUp(4)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_matching

    override fun onDestroy() {

        super.onDestroy()
        // Unregistering only when registered keeps this from failing if onResume never ran.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)

        }
        timer?.cancel()
        timeoutTimer.cancel()

    }


    override fun onResume() {
        super.onResume()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Clearing these fields lets the next pick-up event be accepted and makes hangUp treat the
        // screen as not yet connected.
        hasPendingMessage = false
        channelName = null
        rtcToken = null
        isHangingUpActively = false
        showConnecting(false)
        // The tick task starts 2 seconds after each resume, not at once.
        MainThreadHandler.get().postDelayed(MatchingTickTask(this, 0), 2000)
        viewModel.request(
            block = { viewModel.contentSearch() },
            liveData = viewModel.blacklistIds,
        )
        // Cleared again by hangUp just before the screen finishes without a channel.
        BaseApplication.inCall = true
    }

    override fun loadData() {
        // The index passed to each MatchingResultObserver selects how that stream is handled, from
        // 0 for createChannelResult up to 5 for topOfficialIds.
        viewModel.createChannelResult.observe(
            this,
            MatchingResultObserver(
                this,
                0
            )
        )
        viewModel.userDetail.observe(
            this,
            MatchingResultObserver(this, 1)
        )
        viewModel.blacklistIds.observe(
            this,
            MatchingResultObserver(this, 2)
        )
        viewModel.userDetailLive.observe(
            this,
            MatchingResultObserver(this, 3)
        )
        viewModel.callEvent.observe(
            this,
            MatchingResultObserver(this, 4)
        )
        viewModel.topOfficialIds.observe(
            this,
            MatchingResultObserver(this, 5)
        )
    }

    fun hangUp(handUpReason: Int) {
        val toChat = {
            BaseApplication.inCall = false
            finishActivity(null, true)
        }

        // Set before either branch, so the callEvent result can tell a hang-up started here apart
        // from one started by the other side.
        isHangingUpActively = true
        // 还没有频道时直接关闭页面（充值页在最上层时除外），否则请求挂断
        if (channelName.isNullOrEmpty()) {
            // With no channel, the screen closes at once unless the top-up screen is in front. In
            // that case it stays open and inCall keeps its value.
            if (com.blankj.utilcode.util.ActivityUtils.getTopActivity().javaClass != ConsumptionActivity::class.java) {
                toChat.invoke()
            }
        } else {
            val req = HangUpReq().apply {
                // The non-null assertion holds because the isNullOrEmpty check above excluded
                // null.
                this.channelName = this@MatchingActivity.channelName!!
                this.handUpReason = handUpReason
            }
            viewModel.request(
                block = { viewModel.hangUp(req) },
                liveData = viewModel.callEvent,
            )
        }
    }


    /**
     * Loads the picture through the application context and crops it to a circle. The result then
     * replaces the named image layer in the loaded PAG file; if the file is not loaded yet,
     * nothing is replaced.
     */
    fun replaceAvatarImage(url: String, imageName: String) {
        val application = BaseApplication.instance!!
        val requestBuilder: RequestBuilder<Bitmap> = Glide
            .with(application)
            .asBitmap()
            .load(url)

            .apply(RequestOptions.circleCropTransform())
        requestBuilder
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    pagFile?.replaceImageByName(imageName, PAGImage.FromBitmap(resource))
                }
            })
    }

    private var pagFile: PAGFile? = null
    override fun initView() {
        // pagFile must be loaded here before replaceAvatarImage can swap any layer.
        pagFile = PAGFile.Load(assets, "match.pag")
        findViewById<PAGView>(R.id.mPagView).setComposition(pagFile)
        findViewById<PAGView>(R.id.mPagView).setRepeatCount(-1)
        findViewById<PAGView>(R.id.mPagView).play()

        findViewById<TitleBar>(R.id.mTitleBarMatching).setOnTitleBarListener(object : com.hjq.bar.OnTitleBarListener {
            override fun onLeftClick() {

            }

            override fun onTitleClick() {

            }

            override fun onRightClick() {
                // The right title button is the user's way to cancel, since the back key is
                // swallowed.
                hangUp(1)
            }
        })

        viewModel.request(
            block = { viewModel.getAvatarList() },
            liveData = viewModel.topOfficialIds,
        )

    }

    // 匹配过程中屏蔽返回键
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back key, so the only way out is through hangUp.
        return if(keyCode == KeyEvent.KEYCODE_BACK) {
            true
        } else super.onKeyDown(keyCode, event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHangUpEvent(event: OnHangUpEvent) {
        // Kotlin compares the strings by value, and two nulls also compare equal, so a null event
        // channel hangs up while no channel is set.
        if (this.channelName == event.channelName) {
            hangUp(1)

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPickUpEvent(event: OnPickUpEvent) {
        if (!hasPendingMessage) {
            hasPendingMessage = true
            this.channelName = event.channelName
            this.rtcToken = event.rtcToken
            // The caller's user details are fetched; rtcToken is kept here for whichever observer
            // goes on to connect.
            viewModel.request(
                block = { viewModel.getUserInfo(event.fromUserId) },
                liveData = viewModel.userDetail,
            )
        }
    }

    fun showConnecting(isConnecting: Boolean) {
        // The connecting state hides the left title view and the animation and stops the timer.
        // The idle state restores both and resets the portrait, name and words to blanks.
        if (isConnecting) {
            findViewById<TitleBar>(R.id.mTitleBarMatching).getLeftView().setVisibility(View.GONE)
            findViewById<PAGView>(R.id.mPagView).setVisibility(View.GONE)
            timer?.cancel()
            findViewById<TextView>(R.id.mTextViewWords).setText(getString(R.string.connecting))

        } else {
            findViewById<TitleBar>(R.id.mTitleBarMatching).getLeftView().setVisibility(View.VISIBLE)
            findViewById<PAGView>(R.id.mPagView).setVisibility(View.VISIBLE)
            findViewById<CircleImageView>(R.id.mCircleImageViewPortrait).setImageResource(R.mipmap.ic_unknown_portrait)
            findViewById<TextView>(R.id.mTextViewName).text = ""
            findViewById<TextView>(R.id.mTextViewWords).text = ""



        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
