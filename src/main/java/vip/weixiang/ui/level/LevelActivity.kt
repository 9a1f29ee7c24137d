/*
 * Shows the current user's level with three parts: a level icon taken from the user's stored
 * level, a list fed by level info requested through the view model, and a top-up button. initView
 * sends the request into levelLiveData, and loadData attaches the observer that receives the
 * result. updateProgress sizes the progress image against its background frame. onDestroy releases
 * the popup created in initView.
 */
package vip.weixiang.ui.level

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.banner.DispatchListener
import app.billing.UserManager
import app.customerservice.adapter.MultiTypeAdapter
import app.level.getLevelInfo
import level.LevelViewModel
import app.ui.base.BaseVmActivity
import app.ui.binding.LevelResources
import com.facebook.internal.RechargeEntryListener
import com.innerchat.android.R
import dialog.ProgressPopup

/**
 * 文件名：vip.weixiang.ui.level.LevelActivity
 */
class LevelActivity : BaseVmActivity<LevelViewModel>() {

    companion object {
        const val defaultIndex = 0
    }

    var levelPopup: ProgressPopup? = null

    lateinit var mAdapter: MultiTypeAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_level
    }

    override fun initView() {
        levelPopup = ProgressPopup(this)
        mAdapter = MultiTypeAdapter(13)
        val mRecyclerView = findViewById<RecyclerView>(R.id.mRecyclerView)
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = mAdapter
        //去充值
        findViewById<TextView>(R.id.mTextViewTopUpNow).setOnClickListener(RechargeEntryListener(5, this))
        val currentUser = UserManager.Holder.INSTANCE.getUser()
        //等级图标
        findViewById<ImageView>(R.id.mImageViewIdentity).setImageResource(LevelResources.getLevelIcon(currentUser.level.toInt()))
        //查询信息
        viewModel.request(
            block = viewModel.getLevelInfo(),
            liveData = viewModel.levelLiveData
        )
    }

    override fun loadData() {
        viewModel.levelLiveData.observe(this, DispatchListener(21, this))
    }

    /**
     * 更新进度
     * @param current 当前进度
     * @param total 总进度
     * @return 当前进度的宽度
     */
    fun updateProgress(current: Int, total: Int): Int {
        // A zero total returns -1 instead of dividing by zero, and the progress image is left as
        // it was.
        if (total == 0) return -1
        // measuredWidth is 0 until the frame has been measured, so a call made before layout gives
        // a width of 0.
        val parentWidth = findViewById<FrameLayout>(R.id.mFrameLayoutBg).measuredWidth
        // Multiplying before dividing keeps integer precision. For example, a 600 px frame with 30
        // of 120 gives 150.
        val width = parentWidth * current / total
        val layoutParams = findViewById<ImageView>(R.id.mImageViewProgress).layoutParams
        layoutParams.width = width
        // Assigning the params back makes the view lay itself out again with the new width.
        findViewById<ImageView>(R.id.mImageViewProgress).layoutParams = layoutParams
        return width
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing the popup before dropping the reference keeps a shown popup from outliving
        // the activity.
        levelPopup?.dismiss()
        levelPopup = null
    }

}
