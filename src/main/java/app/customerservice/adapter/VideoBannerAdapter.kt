/*
 * Binds each banner page to a VideoPlayer that shows one Media item. The media URL is handed to
 * the player, and a thumbnail ImageView, built fresh on every bind, is installed as its cover. The
 * title, back and fullscreen controls are hidden, and touch adjustment, automatic fullscreen by
 * size and the Wi-Fi tip are switched off.
 */
package app.customerservice.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.ui.binding.ImageLoader
import com.innerchat.android.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import vip.weixiang.bean.repo.Media
import vip.weixiang.view.widget.VideoPlayer

class VideoBannerAdapter(private val context: Context) : BaseBannerAdapter<Media?>() {

    override fun bindData(holder: BaseViewHolder<Media?>?, data: Media?, position: Int, pageSize: Int) {
        val mediaData = data
        if (holder != null) {
            val player: VideoPlayer = holder.findViewById(R.id.player)
            // A null Media passes null for both the URL and the thumbnail.
            player.setUpLazy(mediaData?.mediaUrl, true, null, null, "")
            //增加封面
            val imageView = ImageView(context)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            ImageLoader.loadImageDefault(mediaData?.thumbUrl, imageView)
            player.thumbImageViewLayout.visibility = View.VISIBLE
            player.thumbImageView = imageView
            //隐藏title
            player.titleTextView.visibility = View.GONE
            //隐藏返回键
            player.backButton.visibility = View.GONE
            //隐藏全屏按钮
            player.fullscreenButton.visibility = View.GONE
            // playTag is the same for every page, so only playPosition tells the pages' players
            // apart.
            player.playTag = "ShortVideoAdapter"
            player.playPosition = position
            player.setAutoFullWithSize(false)
            //音频焦点冲突时是否释放
            player.isReleaseWhenLossAudio = false
            //全屏动画
            player.isShowFullAnimation = true
            //是否可以滑动调整
            player.setIsTouchWiget(false)
            player.setNeedShowWifiTip(false)
        }
    }

    override fun getLayoutId(position: Int): Int {
        return R.layout.item_video_player
    }
}
