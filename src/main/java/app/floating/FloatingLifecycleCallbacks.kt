/*
 * Keeps one shared floating view, held by the FloatingWindowController singleton, attached to the
 * content container of whichever activity is started or resumed, and detaches it when that
 * activity stops. Once registered with the Application, the lifecycle methods drive everything;
 * ignoredActivities is checked first in each of them. The configuration fields are read on every
 * attach, so changes apply from the next start or resume. The exception is layoutId, which is used
 * only while the shared view is still null. detachFloatingView posts a detach task, detaches the
 * activity and unregisters this object, so no more attaches happen after it.
 */
package app.floating

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zj.easyfloat.floatingview.EnFloatingView
import com.zj.easyfloat.floatingview.FloatingMagnetView
import floatwindow.FloatingDetachTask
import floatwindow.FloatingMagnetListener
import floatwindow.FloatingWindowController
import java.lang.ref.WeakReference

/**
 * 悬浮窗生命周期
 */
object FloatingLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    /**
     * 布局文件资源ID
     */
    @JvmField
    var layoutId = 0

    /**
     * 悬浮窗的布局参数
     */
    @JvmField
    var layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
        gravity = Gravity.START or Gravity.BOTTOM // 靠左底部显示
        // Inside apply, topMargin and rightMargin are this object's own current values, so only
        // left is forced to 0 and bottom to 500 px.
        setMargins(0, topMargin, rightMargin, 500) // 上下左右的间距
    }

    /**
     * 显示回调
     */
    @JvmField
    var onShowCallback: ((magnetView: FloatingMagnetView) -> Unit)? = null

    /**
     * 隐藏回调
     */
    @JvmField
    var onHideCallback: ((magnetView: FloatingMagnetView) -> Unit)? = null

    /**
     * 设置过滤的Activity，在集合内的Activity不会添加或移除悬浮窗
     */
    @JvmField
    val ignoredActivities = arrayListOf<Class<*>>()

    /**
     * 是否开启磁贴贴边效果
     */
    @JvmField
    var magnetEnabled: Boolean = true

    /**
     * 初始化显示
     */
    @JvmStatic
    fun attachFloatingView(activity: Activity?) {
        val controller = FloatingWindowController.getInstance()
        if (controller.floatingView == null) {
            // The view is created once and then reused across activities, so a later change to
            // layoutId has no effect until the controller's view is cleared.
            controller.floatingView = EnFloatingView(activity, layoutId)
        }

        // 更新悬浮窗参数
        controller.floatingView?.layoutParams = layoutParams

        // 获取页面的content容器
        val parent = try {
            activity?.window?.decorView?.findViewById<FrameLayout?>(android.R.id.content)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (parent != null && controller.floatingView != null) {
            // Both onActivityStarted and onActivityResumed call this method for the same activity.
            // The identity check makes the second call skip the remove-and-add, so the view is not
            // re-added to a container it already sits in.
            if (controller.floatingView!!.parent !== parent) {
                // A view can have only one parent, so it is taken out of the previous activity's
                // container before addView.
                if (controller.floatingView!!.parent != null) {
                    (controller.floatingView!!.parent as ViewGroup).removeView(controller.floatingView)
                }
                // 将悬浮窗添加到当前页面的content容器
                controller.parentRef = WeakReference(parent)
                parent.addView(controller.floatingView)
            }
        } else {
            // When no content container was found, parentRef is still replaced, and then wraps
            // null.
            controller.parentRef = WeakReference(parent)
        }

        controller.floatingView?.updateDragState(magnetEnabled)

        // 设置悬浮窗回调
        controller.floatingView?.setMagnetViewListener(object : FloatingMagnetListener {
            override fun onShow(magnetView: FloatingMagnetView) {
                if (onShowCallback != null) {
                    onShowCallback!!(magnetView)
                }
            }

            override fun onHide(magnetView: FloatingMagnetView) {
                if (onHideCallback != null) {
                    onHideCallback!!(magnetView)
                }
            }
        })
    }

    /**
     * 移除悬浮窗并注销Activity监听
     */
    fun detachFloatingView(activity: Activity) {
        val controller = FloatingWindowController.getInstance()
        // The task runs on a later pass of the main looper, after detach(activity) below and the
        // unregister have already run.
        Handler(Looper.getMainLooper()).post(FloatingDetachTask(controller))
        FloatingWindowController.getInstance().detach(activity)
        // 移除Activity监听
        activity.application.unregisterActivityLifecycleCallbacks(this)
    }

    override fun onActivityResumed(activity: Activity) {
        if (ignoredActivities.contains(activity.javaClass)) {
            return
        }
        attachFloatingView(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        if (ignoredActivities.contains(activity.javaClass)) {
            return
        }
        attachFloatingView(activity)
    }

    /**
     * Ignored activities never had the view attached by this object, so they are not detached
     * either.
     */
    override fun onActivityStopped(activity: Activity) {
        if (ignoredActivities.contains(activity.javaClass)) {
            return
        }
        FloatingWindowController.getInstance().detach(activity)
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
