/*
 * Loads images into ImageViews through Glide, always as a Bitmap with the same resource as both
 * placeholder and error image. Every request runs under the application context with automatic
 * disk caching. loadPortrait and loadImageDefault only pick a placeholder and delegate to
 * loadImage. loadCircleAvatar builds its own request with a circle crop.
 */
package app.ui.binding

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.innerchat.android.R
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import vip.weixiang.base.BaseApplication

/**
 * 图片加载工具类，使用Glide框架。
 */
object ImageLoader {

    /**
     * url is passed to Glide as is, so anything Glide's load accepts works here.
     */
    fun loadImage(url: Any?, imageView: ImageView, placeholder: Int, error: Int) {
        val requestOptions = RequestOptions()
            .placeholder(placeholder)
            .error(error)
        // Throws if the application instance is not yet set.
        val app = BaseApplication.instance!!
        Glide.with(app).asBitmap().load(url)
            .apply(requestOptions).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .into(imageView)
    }

    fun loadPortrait(url: Any?, imageView: ImageView) {
        loadImage(url, imageView, R.mipmap.placeholder_portrait, R.mipmap.placeholder_portrait)
    }

    fun loadCircleAvatar(url: String?, imageView: ImageView) {
        val requestOptions = RequestOptions()
            .placeholder(R.mipmap.placeholder_portrait)
            .error(R.mipmap.placeholder_portrait)
        val app = BaseApplication.instance!!
        // The circle-crop options are applied first, then merged with the placeholder and error
        // options.
        Glide.with(app).asBitmap().load(url)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .apply(requestOptions).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .into(imageView)
    }

    fun loadImageDefault(url: String?, imageView: ImageView) {
        loadImage(url, imageView, R.mipmap.placeholder_image_default, R.mipmap.placeholder_image_default)
    }
}
