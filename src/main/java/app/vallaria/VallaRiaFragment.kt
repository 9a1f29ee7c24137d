/*
 * Shows the match screen: a PAG animation, the coin balance, the match price and the user's
 * avatar, with the last three refreshed in onResume. A Timer starts RefreshTimerTask one second
 * after initView and then every 30 seconds, until onDestroyView or onDestroy cancels it. The view
 * model's avatarList is observed through DispatchListener. loadAvatar fetches a circular bitmap
 * through Glide and queues it with a dispatch id as an AvatarTask. One shared click listener
 * routes taps by view id.
 */
package app.vallaria

import android.graphics.Bitmap
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.banner.DispatchListener
import app.billing.ConfigManager
import app.billing.UserManager
import app.billing.PurchaseState
import app.ui.base.BaseVmFragment
import app.ui.binding.ImageLoader
import callevents.ClickListenerBase
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.innerchat.android.R
import de.hdodenhof.circleimageview.CircleImageView
import tasks.TaskExecutor
import java.util.Timer
import org.libpag.PAGFile
import org.libpag.PAGView
import vip.weixiang.base.BaseApplication
import vip.weixiang.ui.consumption.ConsumptionActivity
import vip.weixiang.ui.main.MainAct
import vip.weixiang.ui.matching.MatchingActivity

class VallaRiaFragment : BaseVmFragment<VallaRiaViewModel>() {

    companion object{
        /**
         * Index used for both the bottom navigation item and the ViewPager2 page, so tapping the
         * portrait keeps the two in step.
         */
        const val DEFAULT_POSITION = 0
    }

    /**
     * A cancelled Timer cannot be reused, so initView creates a fresh one; both destroy callbacks
     * cancel and null it, which makes the second call a no-op.
     */
    private var timer:Timer? = null
    var pagFile: PAGFile? = null
    private val clickListener = ClickListener()

    override fun getLayoutId(): Int {
        return R.layout.fragment_flash_chat
    }


    override fun initView() {
        timer = Timer()
        // First tick after 1 s, then every 30 s on the Timer's own thread; cancelled in
        // onDestroyView and onDestroy.
        timer?.schedule(RefreshTimerTask(this), 1000,30*1000)

        pagFile =  PAGFile.Load(activity?.assets, "match.pag")
        requireView().findViewById<PAGView>(R.id.mPagView).composition = pagFile
        requireView().findViewById<PAGView>(R.id.mPagView).repeatCount = -1
        requireView().findViewById<PAGView>(R.id.mPagView).play()
        // All five views share one listener that dispatches on view id; the PAG view and the match
        // button do the same thing.
        requireView().findViewById<TextView>(R.id.mTextViewCoins).setOnClickListener(clickListener)
        requireView().findViewById<TextView>(R.id.mTextViewVip).setOnClickListener(clickListener)
        requireView().findViewById<TextView>(R.id.mTextViewMatchButton).setOnClickListener(clickListener)
        requireView().findViewById<PAGView>(R.id.mPagView).setOnClickListener(clickListener)
        requireView().findViewById<FrameLayout>(R.id.mFrameLayoutPortrait).setOnClickListener(clickListener)

    }

    override fun loadData() {
        // Updates are delivered while the fragment itself is at least STARTED and are handed to
        // DispatchListener along with the fragment.
        viewModel.avatarList.observe(this, DispatchListener(22, this))
    }
    
    /**
     * Loads through BaseApplication.instance instead of the fragment, so the load is not tied to
     * this fragment's lifecycle. The result is a 50x50 circle-cropped bitmap cached in memory and
     * on disk. When it is ready, the bitmap and dispatchId go to an AvatarTask on TaskExecutor,
     * and any exception while queuing it is discarded.
     */
    fun loadAvatar(portrait:String,dispatchId:String){
        Glide.with(BaseApplication.instance!!)
            .asBitmap()
            .load(portrait)
            .override(50, 50)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .apply(RequestOptions.circleCropTransform())
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    try{
                        TaskExecutor.getInstance().execute(
                            AvatarTask(
                                this@VallaRiaFragment,
                                dispatchId,
                                resource
                            )
                        )
                    }catch (e:Exception){}

                }
            })
    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<TextView>(R.id.mTextViewCoins).text = BaseApplication.coinBalance.toString()
        // A null status counts as 0. Example: status 1 shows the free label, and status 0 with
        // femaleCoins 30 shows 30. Status 0 with no strategy or genderMatchCoin also shows free.
        val status = PurchaseState.getInstance().status ?: 0
        val strategy = ConfigManager.Holder.INSTANCE.strategy
        val femaleCoins = strategy?.genderMatchCoin?.femaleCoins

        requireView().findViewById<TextView>(R.id.mTextViewMatching).text = when{
            status > 0 -> {
                getString(R.string.free)
            }
            femaleCoins != null -> {
              femaleCoins.toString()
            }
            else ->  getString(R.string.free)
        }

        // Reloaded on every resume so an avatar changed elsewhere shows on return.
        ImageLoader.loadPortrait(UserManager.Holder.INSTANCE.getUser().avatarUrl,requireView().findViewById<CircleImageView>(R.id.mCircleImageViewAvatar))
    }



    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        timer = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        timer?.cancel()
        timer = null

    }

    /**
     * Inner, so it can use the fragment's context, activity and navigateTo.
     */
    private inner class ClickListener : ClickListenerBase() {

        override fun onClick(v: View?) {
            when(v?.id){
                R.id.mTextViewCoins->{
                    ConsumptionActivity.Launcher.startWithEntry(requireContext(),"match_title")
                }
                R.id.mTextViewVip->{
                    val coinGoods = PurchaseState.getInstance().buildGoods()
                    ConsumptionActivity.Launcher.startWithCoinGoods(
                        requireContext(),
                        coinGoods,
                        "vipDialog_matchTop",
                        null,
                        null,
                        true
                    )
                }

                R.id.mPagView,R.id.mTextViewMatchButton ->{
                    // Taps are ignored while BaseApplication.inCall is set, so matching is not
                    // started during a call.
                    if(BaseApplication.inCall)return
                    navigateTo(MatchingActivity::class.java)
                }

                R.id.mFrameLayoutPortrait->{
                    // Assumes the host is MainAct, otherwise the cast throws. It selects
                    // DEFAULT_POSITION in both the navigation bar and the pager, without smooth
                    // scrolling, and shows the recharge icon.
                    val act = activity as MainAct
                    act.findViewById<BottomNavigationView>(R.id.mBottomNavigationView).menu.getItem(DEFAULT_POSITION).isChecked= true
                    act.findViewById<ViewPager2>(R.id.mViewPager).setCurrentItem(DEFAULT_POSITION, false)
                    act.findViewById<ImageView>(R.id.mImageViewRecharge).visibility = View.VISIBLE
                }
            }
        }
    }
}
