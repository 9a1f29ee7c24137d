/*
 * Provides a common base for screens. onCreate sets the subclass layout, applies the default
 * status bar style and subscribes pages that opt in to EventBus. The final onPostCreate then runs
 * the subclass initView and wires the optional title bar. The helpers share two per-activity
 * fields: one reused Toast, and a loading dialog that is created lazily and dropped once hidden.
 * Other helpers finish pages with transitions, start pages, run a logout that clears session state
 * before opening the login page, and post a delayed task to the main thread.
 */
package app.ui.base

import android.app.Activity
import android.os.Bundle
import android.widget.Toast
import app.billing.UserManager
import app.billing.StoreManager
import app.foreground.MainThreadHandler
import audio.events.ListenerRunnable
import org.greenrobot.eventbus.EventBus
import com.blankj.utilcode.util.ActivityUtils
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.TitleBar
import com.innerchat.android.R
import dialog.LoadingDialog
import io.rong.imkit.RongIM
import store.LogoutTask
import tasks.TaskExecutor
import vip.weixiang.ui.callIn.CallInActivity
import vip.weixiang.ui.login.LoginActivity

abstract class BaseActivity : LoggingActivity() {
    var toast: Toast? = null
    var loadingDialog: LoadingDialog? = null
    /**
     * 获取布局
     */
    abstract fun getLayoutId(): Int

    /**
     * 初始化view
     */
    abstract fun initView()



    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        // Passing null keeps the current status bar colour and only switches the status bar text
        // to the dark font.
        setStatusBarDark(null)

        // Pages whose useEventBus() is true (by default the call-in pages) subscribe to EventBus. The
        // isRegistered check keeps the same instance from being registered twice.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        // This uses the same check as onCreate, and the isRegistered guard makes the call do
        // nothing when the page never registered.
        if (useEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }


    }

    /**
     * Because this method is final, subclasses put their setup in initView. The views from
     * getLayoutId already exist at that point, and the title bar lookup runs after initView, so a
     * layout without mTitleBar gets no listener.
     */
    public final override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        initView()
        val mTitleBar = findViewById<TitleBar>(R.id.mTitleBar)
        mTitleBar?.setOnTitleBarListener(TitleBarClickListener(this))
    }

    /**
     * finish the given activity (this one when null), and play a transition anim on this activity.
     * @param trans true for the activity_in/out anim, false for the bottom in/out anim
     */
    fun finishActivity(target: Activity? = null, trans: Boolean = true) {
        (target ?: this).apply {
            finish()
            // This clears the finished activity's own exit animation. The also block then sets the
            // animation on this activity, which differs from the finished one when target is
            // another activity.
            overridePendingTransition(0, 0)
        }.also {
            if (trans) {
                this.overridePendingTransition(R.anim.activity_in, R.anim.activity_out)
            } else {
                this.overridePendingTransition(R.anim.common_bottom_in, R.anim.common_bottom_out)
            }
        }
    }

    /**
     * 设置状态栏颜色与字体颜色
     *
     * @param be null 时只设置深色字体；true 为白色背景、深色字体；false 为黑色背景、浅色字体
     */
    fun setStatusBarDark(be: Boolean?) {
        // with calls init() on whichever configured ImmersionBar the three branches build.
        with(
            if (be == null) {
                ImmersionBar.with(this)
                    .statusBarDarkFont(true)
            } else if (be) {
                ImmersionBar.with(this)
                    .statusBarColor(R.color.white)
                    .statusBarDarkFont(true)
            } else {
                ImmersionBar.with(this)
                    .statusBarColor(R.color.black)
                    .statusBarDarkFont(false)
            }) { init() }
    }


    fun logout2() {
        RongIM.getInstance().logout()
        UserManager.Holder.INSTANCE.clear()
        val store = StoreManager.Holder.instance.store
        if (store != null) {
            // The entries are cleared on the calling thread before LogoutTask is queued on
            // TaskExecutor. When store is null, both steps are skipped, but the login page is
            // still started.
            store.entries.clear()
            TaskExecutor.execute(LogoutTask(store))
        }
        startActivityByClass(LoginActivity::class.java)
        ActivityUtils.finishAllActivities()
    }

    /**
     * 从前台页面（不在前台或没有页面时从 Application）启动目标页面
     */
    fun <T : Activity> startActivityByClass(clazz: Class<T>) {
        ActivityUtils.startActivity(clazz)
        // The animation override is applied to this activity, whichever context ActivityUtils used
        // to launch the page.
        overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
    }

    fun showToastByResId(resId: Int) {
        showToast(Toast.LENGTH_SHORT, getString(resId))
    }

    fun showToast(duration: Int, msg: String?) {
        if (!isFinishing()) {
            // There is one Toast per activity, and the first call fixes its duration. Later calls
            // only swap the text, so showToast(LENGTH_LONG, "b") after showToastByResId shows "b"
            // with the short duration.
            if (toast == null) {
                toast = Toast.makeText(this, msg, duration)
            } else {
                toast!!.setText(msg)
            }
            if (toast != null) {
                toast!!.show()
            }
        }
    }

    fun showLoadingDialog(msg: String) {
        // The message is set only when the dialog is created. Calling again with other text while
        // the dialog object exists keeps the old text until hideLoadingDialog releases it.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
            loadingDialog!!.setMessage(msg)
        }
        if (!isFinishing() && loadingDialog != null && !loadingDialog!!.isShowing()) {
            loadingDialog?.setCanceledOnTouchOutside(true)
            loadingDialog?.show()
        }
    }

    fun hideLoadingDialog() {
        // Only a dialog that is showing gets dismissed and set to null; a dialog that exists but
        // is hidden is kept along with its message.
        if (loadingDialog != null && loadingDialog!!.isShowing()) {
            loadingDialog?.dismiss()
            loadingDialog = null
        }
    }

    open fun isCallInPage(): Boolean {
        return this is CallInActivity
    }

    /**
     * By default only CallInActivity instances subscribe, and subclasses may override either
     * method.
     */
    open fun useEventBus(): Boolean = isCallInPage()
    fun postDelayedWithFlag(delayedMs: Long = 1000L, flag: Boolean = true) {
        // Posting to the shared main-thread handler runs the runnable on the main thread after
        // delayedMs, which defaults to 1000 ms, and keeps a reference to this activity until then.
        MainThreadHandler.get().postDelayed(ListenerRunnable(1, this, flag), delayedMs)
    }

    companion object {
        const val INIT_VALUE = 0
    }
}
