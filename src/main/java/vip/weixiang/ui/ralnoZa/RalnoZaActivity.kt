/*
 * Shows the coin store. initView decides from review mode and purchase config whether the
 * strong-guide image and customer-service card appear, puts the cached coin balance in the title
 * and sets up a three-column grid of coin goods. Goods already held by PurchaseState are posted at
 * once, and a fresh "GP" goods request is still made, but it is given goodsList only when no
 * cached list existed. loadData sends the goods, promotion and coin streams to RalnoZaObserver,
 * and onResume refreshes the coin balance each time the screen comes back. Views are looked up
 * through an id-keyed cache.
 */
package vip.weixiang.ui.ralnoZa

import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.innerchat.android.R
import com.makeramen.roundedimageview.RoundedImageView
import ralnoza.RalnoZaCountDownTimer
import ralnoza.RalnoZaObserver
import ralnoza.RalnoZaViewModel
import ralnoza.GoodsListCallback
import ralnoza.GoodsListCoroutine
import ralnoza.UserCoinsCoroutine
import app.ui.binding.ImageLoader
import app.ui.base.BaseVmActivity
import app.customerservice.adapter.CoinGoodsAdapter
import app.customerservice.adapter.ItemClickListener
import app.recycler.decor.GridItemDecoration
import callevents.ClickListenerBase
import dialog.StrongGuideDialog
import app.billing.ConfigManager
import app.billing.PurchaseState
import util.DensityUtils
import vip.weixiang.base.BaseApplication
import vip.weixiang.bean.req.coin.GetGoodsListReq
import vip.weixiang.ui.faq.FaqActivity

class RalnoZaActivity : BaseVmActivity<RalnoZaViewModel>() {

    /**
     * Not created in this class; onDestroy cancels it only if it has been set.
     */
    var countDownTimer: RalnoZaCountDownTimer? = null
    lateinit var mAdapter: CoinGoodsAdapter
    // 点击监听器
    val clickListener = object : ClickListenerBase() {
        // Handles the two clickable views: the guide image opens StrongGuideDialog, and the
        // customer-service text opens FaqActivity.
        override fun onSingleClick(view: View?) {
            when (view?.id) {
                R.id.mStrongGuideImage -> {
                    val guideDialog = StrongGuideDialog(supportFragmentManager, null)
                    guideDialog.show(guideDialog.manager, StrongGuideDialog.TAG)
                }

                R.id.mTextViewCustomerService ->{
                    startActivityByClass(FaqActivity::class.java)
                }
            }
        }
    }

    override fun initView() {
        val pay = PurchaseState.getInstance()
        // remark is used as the image source for the strong-guide picture.
        val payChannel = pay.remark
        val configManager = ConfigManager.Holder.INSTANCE
        val review = configManager.isReviewPackage()
        val config = configManager.strategy
        val showStrongNotice = config != null && config.isSwitchStrongGuide

        // 控制强引导入口
        if (!payChannel.isNullOrBlank() && !review && showStrongNotice) {
            findViewCached<RoundedImageView>(R.id.mStrongGuideImage)!!.visibility = View.VISIBLE
            findViewCached<RoundedImageView>(R.id.mStrongGuideImage)!!.let { imageView ->
                ImageLoader.loadImageDefault(payChannel!!, imageView)
            }
        }
        // 控制客服入口
        if(!review){
            // The customer-service card is hidden in review builds and shown otherwise.
            findViewCached<CardView>(R.id.mCardViewCustomerService)!!.visibility = View.VISIBLE
        }


        // The title shows the coin balance as a number, for example 0 with no coins.
        findViewCached<TextView>(R.id.mTextViewTitle)!!.text = BaseApplication.coinBalance.toString()

        mAdapter = CoinGoodsAdapter()
        // 设置金币商品列表
        findViewCached<RecyclerView>(R.id.mRecyclerViewCoins)!!.apply {
            layoutManager = GridLayoutManager(this@RalnoZaActivity, 3)
            adapter = mAdapter

            // 添加间距装饰
            addItemDecoration(
                GridItemDecoration(
                    3,
                    DensityUtils.dp(10f),
                    DensityUtils.dp(10f)
                )
            )

            mAdapter.setOnItemClickListener(ItemClickListener(3,this@RalnoZaActivity))
        }

        // 强引导图点击
        findViewCached<RoundedImageView>(R.id.mStrongGuideImage)!!.setOnClickListener(clickListener)
        // 客服入口点击
        findViewCached<TextView>(R.id.mTextViewCustomerService)!!.setOnClickListener(clickListener)

        val goodsList = mViewModel.goodsList
        val tags = pay.coinGoods ?: emptyList()
        // Cached goods are shown right away without waiting for the network.
        if (tags.isNotEmpty()){
            goodsList.postValue(tags)
        }
        val req = GetGoodsListReq()
        req.payChannel = "GP"
        // When cached goods were posted, null is passed instead of goodsList, so the fresh request
        // is not given the LiveData to update.
        mViewModel.request({ mViewModel.GoodsListCoroutine(req) }, if (tags.isEmpty()) goodsList else null, GoodsListCallback())
    }

    override fun loadData() {
        // The second argument tells RalnoZaObserver which stream it is handling: 0 goods, 1
        // promotion, 2 coins.
        mViewModel.goodsList.observe(
            this,
            RalnoZaObserver(this, 0)
        )
        mViewModel.promotionCallback.observe(
            this,
            RalnoZaObserver(this, 1)
        )
        mViewModel.userCoins.observe(
            this,
            RalnoZaObserver(this, 2)
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_coin_store
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the balance is fetched again after returning from a purchase or
        // another screen.
        mViewModel.request({ mViewModel.UserCoinsCoroutine() }, mViewModel.userCoins)
    }

    companion object {
        const val INITIAL_ZERO = 0
    }



    // 缓存已查找过的视图
    private val viewCache = mutableMapOf<Int, View>()
    // 按 id 查找视图并缓存
    private inline fun <reified T : View> findViewCached(@IdRes id: Int): T? {
        // 尝试从缓存中获取视图
        var view = viewCache[id] as? T
        // On a cache miss the view is looked up with findViewById.
        if (view == null) {
            // 调用现有的 findViewById 方法查找视图
            view = findViewById(id)
            // 检查查找到的视图是否不为空
            if (view != null) {
                // 将找到的视图存入缓存
                viewCache[id] = view
            }
        }
        // Returns null when the id is not in the layout, and such misses are not cached, so the
        // next call searches again.
        return view
    }
}
