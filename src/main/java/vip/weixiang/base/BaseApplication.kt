/*
 * Application subclass that, at process start, wires global defaults and third-party services in
 * one fixed pass. Its companion holds process-wide mutable state reached through static access,
 * plus helpers for handling IM messages. Its init block sets refresh-layout defaults when the
 * class loads. onCreate then opens the database, registers activity tracking, derives a per-launch
 * request signature and launch counter, starts install-referrer and AppsFlyer tracking, and
 * configures RongIM routes, providers, message types and an interceptor.
 */
package vip.weixiang.base

import android.app.Application
import android.database.sqlite.SQLiteOpenHelper

import app.billing.DataModule
import app.billing.DatabaseMigrationHelper
import app.chat.text.ConversationFilterProcessor
import app.chat.text.GatheredConversationProvider
import app.chat.text.GiftMessageProvider
import app.chat.text.RechargeCardMessageProvider
import app.chat.text.SystemMessageProvider
import app.chat.text.TextMessageProvider
import app.dispatch.MultiCallback
import app.foreground.ActivityForegroundTracker
import app.ui.base.AppVisibilityListener
import app.ui.base.AppsFlyerListener
import app.ui.base.EmptyInitTask
import app.ui.base.InstallReferrerListener
import app.ui.base.RongMessageInterceptor

import com.android.installreferrer.api.InstallReferrerClient
import com.appsflyer.AppsFlyerLib
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import org.greenrobot.eventbus.EventBus

import io.rong.imkit.IMCenter
import io.rong.imkit.RongIM
import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.conversation.messgelist.provider.TextMessageItemProvider
import io.rong.imkit.conversationlist.provider.PrivateConversationProvider
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent

import logging.Logger2

import v1.SqliteStorage

import util.AppPrefs
import util.DensityUtils
import util.DeviceIdUtils

import vip.weixiang.bean.event.UploadAppsFlyerErrorEvent
import vip.weixiang.bean.req.InstallRefererReq
import vip.weixiang.bean.req.SendAppsFlyerReq
import vip.weixiang.rongcloud.HyperLinkMsg
import vip.weixiang.rongcloud.NoneFlagMsg
import vip.weixiang.rongcloud.SingleJsonMsg
import vip.weixiang.ui.chat.ChatActivity
import vip.weixiang.ui.strangersMessage.StrangersMessageActivity

class BaseApplication : Application() {

    /**
     * Companion fields live for the whole process and are not saved, so each restart resets them
     * to these defaults, and instance stays null until onCreate runs.
     */
    companion object{
        var coinBalance=0
        var instance: BaseApplication? = null
        var inCall = false
        var deviceToken:String? = null
        var startTime = 0L
        @JvmField var channelId:String? = null
        //    签名信息
        var requestSign:String? = null
        //    安全id
        var secId:Long=0
        @JvmField var appsFlyerReq:SendAppsFlyerReq? =null
        @JvmField var installRefererReq:InstallRefererReq? =null
        /**
         * Clears unread status for the whole conversation the message belongs to, keyed by its
         * conversation type and target id.
         */
        fun clearUnreadStatus(application: BaseApplication, message:  Message?) {
            IMCenter.getInstance().clearMessagesUnreadStatus(message?.conversationType, message?.targetId, null)
        }

        // 判断消息是否为最近30分钟内发送且非拉取的消息
        fun isRecentUnretrieved(application: BaseApplication, message: Message): Boolean {
            val sentTime = message.sentTime
            val currentTime = System.currentTimeMillis()
            // Integer division truncates: a message sent 29 minutes 59 seconds ago gives 29 and
            // passes, while one sent 30 minutes ago gives 30 and fails.
            val diffMinutes = (currentTime - sentTime) / 1000 / 60

            // A sentTime ahead of the device clock makes the difference negative, which still
            // counts as recent.
            return diffMinutes < 30 && !message.receivedStatus.isRetrieved
        }
        /**
         * Runs once when the class is initialized, before onCreate, so every SmartRefreshLayout
         * created later picks up these creators and texts; MultiCallback is told apart by the
         * argument 1 for the header and 2 for the footer.
         */
        init {
            // 下拉刷新 刷新头Header
            SmartRefreshLayout.setDefaultRefreshHeaderCreator(MultiCallback(1));
            // 上滑加载  加载尾Footer
            SmartRefreshLayout.setDefaultRefreshFooterCreator(MultiCallback(2));
            // 设置 Header 标准文件
            ClassicsHeader.REFRESH_HEADER_PULLING = "Pull Down To Refresh"
            ClassicsHeader.REFRESH_HEADER_REFRESHING = "Refreshing…"
            ClassicsHeader.REFRESH_HEADER_LOADING = "Wait For Loading…"
            ClassicsHeader.REFRESH_HEADER_RELEASE = "Release To Refresh"
            ClassicsHeader.REFRESH_HEADER_FINISH = "Refresh Success"
            ClassicsHeader.REFRESH_HEADER_FAILED = "Refresh Failed"
            // This value is a date-format pattern: the quoted part is literal text and M-d HH:mm
            // takes the month, day, hour and minute.
            ClassicsHeader.REFRESH_HEADER_UPDATE = "'Last Update' M-d HH:mm"
            ClassicsHeader.REFRESH_HEADER_SECONDARY = "Release To Second Floor"
            // 设置 Footer 标准文件
            ClassicsFooter.REFRESH_FOOTER_PULLING = "Pull Up To Load More"
            ClassicsFooter.REFRESH_FOOTER_RELEASE = "Release To Load More"
            ClassicsFooter.REFRESH_FOOTER_LOADING = "Loading…"
            ClassicsFooter.REFRESH_FOOTER_REFRESHING = "Wait For Refreshing…"
            ClassicsFooter.REFRESH_FOOTER_FINISH = "Load Success"
            ClassicsFooter.REFRESH_FOOTER_FAILED = "Load Failed"
            ClassicsFooter.REFRESH_FOOTER_NOTHING = "No More Data"
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Set first, so the static instance is non-null for the rest of startup and afterwards.
        instance = this
        //添加处理器
        Logger2.getInstance().addToListOfProcessors(EmptyInitTask())
        //设置默认的偏好存储
        AppPrefs.preInstance = AppPrefs.getInstance("bonbon")
        //初始化数据库
        val databaseHelper:SQLiteOpenHelper = DatabaseMigrationHelper(this)
        // Opening the writable database runs the helper's create or upgrade step here on the main
        // thread, before anything reads DataModule's database.
        DataModule.Holder.INSTANCE.database=SqliteStorage(databaseHelper.writableDatabase)
        val callback = ActivityForegroundTracker()
        // The listener is attached before registration, so the first activity callbacks already
        // reach it.
        callback.listener = AppVisibilityListener()
        registerActivityLifecycleCallbacks(callback.lifecycleCallbacks);
        // 生成 requestSign
        val s =
            System.currentTimeMillis().toString() + DeviceIdUtils.getDeviceId()
        // The input is the current millisecond time followed by the device id, so the MD5 changes
        // on every process start.
        requestSign = DensityUtils.md5(s)
        // 生成安全id自增1
        secId = AppPrefs.preInstance.sharedPreferences.getLong("sec_id", 0) + 1
        // First launch reads the default 0 and stores 1, and the next launch reads 1 and stores 2;
        // apply writes in the background while secId already holds the new value.
        AppPrefs.preInstance.sharedPreferences.edit().putLong("sec_id", secId).apply()
        val referrerClient = InstallReferrerClient.newBuilder(this).build()
        referrerClient?.startConnection( InstallReferrerListener(this,referrerClient))

        val uploadAppsFlyerErrorEvent = UploadAppsFlyerErrorEvent()
        uploadAppsFlyerErrorEvent.setEvent("initAF")
        // EventBus delivers this plain post only to subscribers already registered, and it goes
        // out before AppsFlyer is initialized below.
        EventBus.getDefault().post(uploadAppsFlyerErrorEvent)

        //        AppsFlyer
        val afListener = AppsFlyerListener()
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", afListener, this)
        // AppsFlyer needs init with the key and listener before start begins tracking.
        AppsFlyerLib.getInstance().start(this)


        // 初始化融云 SDK
        RongIM.init(this, "YOUR_RONGCLOUD_APP_KEY", false);

        //注册会话页面
        RouteUtils.registerActivity(
            RouteUtils.RongActivityType.ConversationActivity,
            ChatActivity::class.java
        )
        //注册陌生人私信页面
        RouteUtils.registerActivity(
            RouteUtils.RongActivityType.SubConversationListActivity,
            StrangersMessageActivity::class.java
        )

        // 替换私聊会话在会话列表中的模板
        RongConfigCenter.conversationListConfig().getProviderManager()
            .replaceProvider(PrivateConversationProvider::class.java, GatheredConversationProvider())
        RongConfigCenter.conversationConfig().replaceMessageProvider(
            TextMessageItemProvider::class.java,
            TextMessageProvider()
        )
        // 设置数据处理器
        RongConfigCenter.conversationListConfig().setDataProcessor(ConversationFilterProcessor())

        val list =
            ArrayList<Class<out MessageContent?>>()
        list.add(SingleJsonMsg::class.java)
        list.add(NoneFlagMsg::class.java)
        list.add(HyperLinkMsg::class.java)
        // Registering the custom message classes with the client lets incoming content of these
        // types be decoded.
        RongIMClient.registerMessageType(list)


        // 使用addMessageProvider添加自定义消息模板
        RongConfigCenter.conversationConfig()
            .addMessageProvider(GiftMessageProvider())
        // The gift, recharge card and system providers are added alongside the built-in ones
        // rather than replacing any.
        RongConfigCenter.conversationConfig()
            .addMessageProvider(RechargeCardMessageProvider())
        RongConfigCenter.conversationConfig()
            .addMessageProvider(SystemMessageProvider())

        //设置拦截
        IMCenter.getInstance()
            .setMessageInterceptor(RongMessageInterceptor(this))




    }



}
