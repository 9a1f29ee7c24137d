/*
 * Runs the coin, VIP and gift flows behind one activity. A Launcher start method records a launch
 * type and packs extras, and initView reads those extras back and branches on the type. Depending
 * on the type it asks the view model for the goods or gift list, sends a gift at once, starts a
 * VIP recharge or payment choice for one item, or opens the coin picker. loadData ties seven
 * view-model LiveData streams to ConsumptionObserver instances, so request results arrive there.
 * The dialog fields are kept so that each show method can skip opening a second copy while one is
 * visible.
 */
package vip.weixiang.ui.consumption

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import welvobex.ConsumptionObserver
import welvobex.ConsumptionViewModel
import welvobex.GiftListCoroutine
import welvobex.GiftListCallback
import welvobex.GiftMessageCallback
import welvobex.GiveGiftCoroutine
import welvobex.PaymentSelectListener
import com.innerchat.android.R
import dialog.BuyCoinsDialog
import dialog.PaymentDialog
import dialog.GiftDialog
import dialog.SubscribeDialog
import app.ui.base.BaseVmActivity
import util.ListUtils
import app.billing.ConfigManager
import app.billing.PurchaseState
import java.io.Serializable
import vip.weixiang.bean.repo.CoinGoods
import vip.weixiang.bean.req.user.GiveUserGiftReq
import vip.weixiang.bean.vo.Payment

class ConsumptionActivity : BaseVmActivity<ConsumptionViewModel>() {
    var entry: String? = null
    var intoType: Int? = null
    var userId: String? = null
    var nickName: String? = null
    var channelName: String? = null
    var giftCode: String? = null
    var num: Int? = null
    var isAskFor: Boolean? = null
    var coinGoods: CoinGoods? = null
    var source: String? = null
    var giftDialog: GiftDialog? = null
    var coinGoodsDialog: BuyCoinsDialog? = null
    var purchaseDialog: PaymentDialog? = null
    var confirmDialog: SubscribeDialog? = null
    var guideType: Int? = null
    var guideNickname: String? = null
    var guideAvatar: String? = null
    var isSendIm: Boolean? = null
    /**
     * Gate for sendGift. It is cleared when a gift is sent and set again only when
     * giftCooldownTimer finishes, so at most one gift request starts in each 30-second window.
     */
    var canGiveGift = true
    var payment: Payment? = null
    var thirdPartyCoinPercent: Int? = null
    /**
     * Set to true here whenever the chosen item has itemType 1, in initView or in the coin picker.
     */
    var isVipGoods: Boolean = false
    var showSubscribeDialog: Boolean = false
    var coinGoodsList: ArrayList<CoinGoods>? = null
    private var isRestored = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // A non-null bundle means the activity is being recreated. The flag is taken before
        // super.onCreate so it is already set when initView checks it, and initView uses it to
        // avoid sending the same gift again.
        isRestored = savedInstanceState != null
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        entry = intent.getStringExtra("entry")
        // Absent extras fall back to defaults: intoType 1, num 1, isAskFor false, isSendIm false
        // and thirdPartyCoinPercent 0.
        intoType = intent.getIntExtra("intoType", 1)
        userId = intent.getStringExtra("userId")
        nickName = intent.getStringExtra("nickName")
        channelName = intent.getStringExtra("channelName")
        giftCode = intent.getStringExtra("giftCode")
        num = intent.getIntExtra("num", 1)
        isAskFor = intent.getBooleanExtra("isAskFor", false)
        // getSerializableExtra gives null when the extra is absent, so coinGoods stays null for
        // launches other than the goods launch.
        coinGoods = intent.getSerializableExtra("coinGoods") as CoinGoods?
        source = intent.getStringExtra("source")
        guideType = intent.getIntExtra("guideType", 1)
        guideNickname = intent.getStringExtra("guideNickname")
        guideAvatar = intent.getStringExtra("guideAvatar")
        isSendIm = intent.getBooleanExtra("isSendIm", false)
        thirdPartyCoinPercent = intent.getIntExtra("thirdPartyCoinPercent", 0)
        // Defaults to true, so a goods launch without this extra shows the subscribe dialog for
        // VIP items.
        showSubscribeDialog = intent.getBooleanExtra("isShowSubscribeDialog", true)
        coinGoodsList = intent.getSerializableExtra("coinGoodsList") as ArrayList<CoinGoods>?
        when (intent.getIntExtra("launchType", launchType ?: 0)) {
            LAUNCH_TYPE_ENTRY -> {
                mViewModel.getGoodsList()
            }

            LAUNCH_TYPE_GIFT -> {
                // 礼物赠送模式
                mViewModel.request({ GiftListCoroutine(mViewModel)() }, mViewModel.gifts, GiftListCallback(mViewModel))
            }

            LAUNCH_TYPE_SEND_GIFT -> {
                if (!isRestored) {
                    // num, isAskFor and isSendIm always have values from the defaults above, but
                    // giftCode must be supplied by the starter or the !! throws.
                    sendGift(giftCode!!, num!!, isAskFor!!, isSendIm!!)
                }
            }

            LAUNCH_TYPE_GOODS -> {
                coinGoods?.let { goods ->
                    if (goods.itemType == 1) {
                        isVipGoods = true
                        if (showSubscribeDialog) {
                            showConfirmDialog(goods.code!!, null)
                        } else {
                            // Skips confirmation and starts the recharge directly on "GP". This
                            // path needs a non-null entry.
                            mViewModel.recharge(goods.code!!, "GP", entry!!, source)
                        }
                    } else {
                        purchaseGoods(goods)
                    }
                }
            }

            LAUNCH_TYPE_COIN_GOODS -> {
                coinGoodsList?.let { list ->
                    showCoinGoodsDialog(list)
                }

            }

            else -> {
                // Any launch type outside 1 to 5 closes the activity at once.
                finishActivity(this, false)
            }
        }
    }

    // 消费页面启动入口
    companion object Launcher {


        /**
         * guideType 1 with a null nickname and avatar is the value that makes showCoinGoodsDialog
         * pass no guide data.
         */
        fun startWithEntry(context: Context, entry: String?) {
            // launchType is also carried as an extra; initView falls back to the static value only
            // when the extra is absent.
            launchType = LAUNCH_TYPE_ENTRY
            val intent = Intent(context, ConsumptionActivity::class.java).apply {
                putExtra("launchType", LAUNCH_TYPE_ENTRY)
                putExtra("entry", entry)
                putExtra("guideType", 1)
                putExtra("guideNickname", null as String?)
                putExtra("guideAvatar", null as String?)
            }
            // The intent is started through ActivityUtils rather than on the passed context.
            com.blankj.utilcode.util.ActivityUtils.startActivity(intent)
        }

        /**
         * Launches a single-item purchase. When isShowSubscribeDialog is false, initView sends a
         * VIP item straight to recharge without the confirmation dialog.
         */
        fun startWithCoinGoods(
            context: Context,
            coinGoods: CoinGoods,
            entry: String,
            source: String? = null,
            thirdPartyCoinPercent: Int? = 0,
            isShowSubscribeDialog: Boolean = true
        ) {
            launchType = LAUNCH_TYPE_GOODS
            val intent = Intent(context, ConsumptionActivity::class.java).apply {
                putExtra("launchType", LAUNCH_TYPE_GOODS)
                putExtra("coinGoods", coinGoods as Serializable)
                putExtra("entry", entry)
                putExtra("source", source)
                putExtra("thirdPartyCoinPercent", thirdPartyCoinPercent)
                putExtra("isShowSubscribeDialog", isShowSubscribeDialog)
            }
            com.blankj.utilcode.util.ActivityUtils.startActivity(intent)
        }

        /**
         * Launches the gift-list mode, which requests the gift list for the given user and
         * channel.
         */
        fun startWithUser(
            context: BaseVmActivity<*>,
            intoType: Int,
            userId: String,
            nickName: String,
            channelName: String?,
            isSendIm: Boolean
        ) {
            launchType = LAUNCH_TYPE_GIFT
            val intent = Intent(context, ConsumptionActivity::class.java).apply {
                putExtra("launchType", LAUNCH_TYPE_GIFT)
                putExtra("intoType", intoType)
                putExtra("userId", userId)
                putExtra("nickName", nickName)
                putExtra("channelName", channelName)
                putExtra("isSendIm", isSendIm)
            }
            com.blankj.utilcode.util.ActivityUtils.startActivity(intent)
        }

        /**
         * Launches an immediate gift send. initView calls sendGift with these values on first
         * creation only.
         */
        fun startWithGift(
            context: BaseVmActivity<*>,
            userId: String?,
            nickName: String?,
            channelName: String?,
            giftCode: String?,
            num: Int?,
            isAskFor: Boolean?,
            isSendIm: Boolean
        ) {
            launchType = LAUNCH_TYPE_SEND_GIFT
            val intent = Intent(context, ConsumptionActivity::class.java).apply {
                putExtra("launchType", LAUNCH_TYPE_SEND_GIFT)
                putExtra("userId", userId)
                putExtra("nickName", nickName)
                putExtra("channelName", channelName)
                putExtra("giftCode", giftCode)
                putExtra("num", num)
                putExtra("isAskFor", isAskFor)
                putExtra("isSendIm", isSendIm)
            }
            com.blankj.utilcode.util.ActivityUtils.startActivity(intent)
        }

        // 启动类型
        @JvmField
        var launchType: Int? = null
        /**
         * These values are matched by initView's when, and each start method writes the same value
         * to both the extra and launchType.
         */
        private const val LAUNCH_TYPE_ENTRY = 1
        private const val LAUNCH_TYPE_GIFT = 2
        private const val LAUNCH_TYPE_SEND_GIFT = 3
        private const val LAUNCH_TYPE_GOODS = 4
        private const val LAUNCH_TYPE_COIN_GOODS = 5
    }

    /**
     * Each stream gets its own ConsumptionObserver with a distinct index, 0 to 6, in the order
     * registered here.
     */
    override fun loadData() {
        mViewModel.loading.observe(
            this,
            ConsumptionObserver(this, 0)
        )
        mViewModel.gifts.observe(
            this,
            ConsumptionObserver(this, 1)
        )
        mViewModel.goodsList.observe(
            this,
            ConsumptionObserver(this, 2)
        )
        mViewModel.rechargeResult.observe(
            this,
            ConsumptionObserver(this, 3)
        )
        mViewModel.paypalResult.observe(
            this,
            ConsumptionObserver(this, 4)
        )
        mViewModel.giveGiftResult.observe(
            this,
            ConsumptionObserver(this, 5)
        )
        mViewModel.giveGiftStatus.observe(
            this,
            ConsumptionObserver(this, 6)
        )
    }

    /**
     * Chooses between a direct "GP" recharge and the payment picker. Example: a channel list
     * holding only "GP" makes isPaySwitch false, so the item is recharged on "GP" directly. A list
     * holding "GP" and another channel shows PaymentDialog, unless isReviewPackage is true.
     */
    fun purchaseGoods(coinGoods: CoinGoods) {
        val configManager = ConfigManager.Holder.INSTANCE
        val config = configManager.isReviewPackage()
        val pay = PurchaseState.getInstance()
        val  payChannel = pay.payChannel
        // A null payChannel or channelList makes the let yield null, and null == true is false, so
        // the picker is closed off.
        val isPaySwitch = payChannel?.channelList?.let {
            if (it.isEmpty() || (it.size == 1 && it[0].payChannel == "GP")) false else true
        } == true

        val closePayment = config || !isPaySwitch

        if (closePayment) {
            coinGoods.code?.let {
                // Nothing happens when the item's code is null. entry must be non-null here.
                mViewModel.recharge(it, "GP", entry!!, source )
            }
        } else {
            showPaymentDialog(coinGoods)
        }
    }

    private fun showPaymentDialog(coinGoods: CoinGoods) {
        // 使用统一的方法检查状态
        if (isDialogShowing(purchaseDialog)) {
            return
        }
        // The dialog is stored in purchaseDialog, so a second call while it is visible returns
        // early. PaymentSelectListener receives this activity and the chosen item.
        purchaseDialog = PaymentDialog(
            this@ConsumptionActivity,
            supportFragmentManager,
            coinGoods,
            thirdPartyCoinPercent ?: 0,
            PaymentSelectListener(this,coinGoods)
        ).apply {
            show(supportFragmentManager, PaymentDialog.TAG)
        }
    }

    // 金币商品弹窗入口
    fun showCoinGoodsDialog(coinGoods: List<CoinGoods>) {
        // 使用统一的方法检查状态
        if (isDialogShowing(coinGoodsDialog)) {
            return
        }
        // Guide data passes through only when guideType is set and is not 1. Example: guideType 2
        // passes 2 with guideNickname and guideAvatar, while 1 or null passes 1 with two nulls.
        coinGoodsDialog = BuyCoinsDialog(
            this@ConsumptionActivity,
            supportFragmentManager,
            ListUtils.toArrayList(coinGoods),
            object : BuyCoinsDialog.CoinSelectListener {
                override fun onCoinSelected(coinGoods: CoinGoods) {
                    // A VIP pick goes to the subscribe confirmation, and any other item goes
                    // through the same channel check as a direct goods launch.
                    if (coinGoods.itemType == 1) {
                        isVipGoods = true
                        val source: String =
                            if ("im_limit" == entry) "vipDialog_imLimit" else "vipDialog_rechargeDialog"
                        showConfirmDialog(coinGoods.code!!, source)
                    } else {
                        purchaseGoods(coinGoods)
                    }
                }
            },
            if ((guideType != null && guideType != 1))
                guideType!! else 1,
            if (guideType != null && guideType != 1) guideNickname else null,
            if (guideType != null && guideType != 1) guideAvatar else null
        )
        // This dialog is opened through its own showDialog rather than show with a tag.
        coinGoodsDialog!!.showDialog()
    }

    /**
     * source, when given, replaces the activity's entry as the recharge entry.
     */
    fun showConfirmDialog(vipGoodsCode: String, source: String?) {
        // 使用统一的方法检查状态
        if (isDialogShowing(confirmDialog)) {
            return
        }
        confirmDialog = SubscribeDialog(this@ConsumptionActivity.supportFragmentManager,
            object : SubscribeDialog.SubscribeListener {
                override fun onSubscribe() {
                    // The argument source fills the entry slot, while the activity's own source
                    // field fills the source slot. With a null argument the activity's entry is
                    // used and must be non-null.
                    val entry = source ?: (this@ConsumptionActivity.entry)
                    mViewModel.recharge(vipGoodsCode, "GP", entry!!, this@ConsumptionActivity.source)
                }

                override fun onCancel() {
                    // Cancelling finishes the activity only when no coin picker is still visible,
                    // so backing out of a confirmation opened from the picker leaves the picker on
                    // screen.
                    if (!isDialogShowing(coinGoodsDialog)) {
                        finishActivity(this@ConsumptionActivity, false)
                    }
                }
            }).also {
            it.show(supportFragmentManager, SubscribeDialog.TAG)
        }
    }

    // 工具方法：检查对话框是否正在显示
    private fun isDialogShowing(dialog: DialogFragment?): Boolean {
        // Returns false for a null fragment and for one whose dialog has not been created.
        return dialog?.dialog?.isShowing == true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_consumption
    }

    // ========== 礼物赠送模块 ==========
    val giftCooldownTimer = object : android.os.CountDownTimer(30000, 1000) {
        // Only the end of the 30-second countdown matters, so the one-second ticks are ignored.
        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {
            canGiveGift = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops onFinish from running after the activity is gone.
        giftCooldownTimer.cancel()
    }

    fun sendGift(giftCode: String, num: Int, isAskFor: Boolean, isSendIm: Boolean) {
        // During the cooldown a repeat send only shows a toast, and no request is made.
        if (!canGiveGift) {
            showToastByResId(R.string.gifts_on_the_way)
            return
        }
        // The flag is cleared before the request starts, so a rapid second call is refused even
        // while the first is in flight.
        canGiveGift = false
        giftCooldownTimer.start()
        val req = GiveUserGiftReq().apply {
            setGiftCode(giftCode)
            setNum(num)
            setRecipientUserId(this@ConsumptionActivity.userId)
            setRecipientNickName(this@ConsumptionActivity.nickName)
            setChannelName(this@ConsumptionActivity.channelName)
            setAskFor(isAskFor)
        }
        // An ask-for request reports into giveGiftResult and a plain gift into giveGiftStatus,
        // which loadData gives to observers 5 and 6.
        val liveData = if (req.askFor == true) {
            mViewModel.giveGiftResult
        } else {
            mViewModel.giveGiftStatus
        }
        // GiftMessageCallback receives isSendIm together with the built request.
        mViewModel.request({ GiveGiftCoroutine(mViewModel, req)() }, liveData, GiftMessageCallback(isSendIm, req, mViewModel))
    }
}
