/*
 * Resolves a local file path from a URI, and opens the image picker configured from the messaging
 * kit's settings.
 */
package app.ui.binding

import android.content.ContentResolver
import android.content.Context
import android.content.pm.ActivityInfo
import android.net.Uri
import android.provider.MediaStore
import app.ui.base.BaseVmActivity
import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.picture.PictureSelector
import io.rong.imkit.picture.config.PictureMimeType
import io.rong.imlib.RongIMClient

/**
 * Returns null for a null URI, an unknown scheme, an empty cursor or a missing data column.
 */
fun getFilePathFromUri(context: Context, uri: Uri?): String? {
    if (uri == null) return null

    var filePath: String? = null

    when (uri.scheme) {
        // Content URIs are resolved by querying the media data column, and only the first row is
        // read.
        ContentResolver.SCHEME_CONTENT -> { // 根据uri的scheme判断uri的类型
            val projection = arrayOf(MediaStore.Images.Media.DATA)
            val cursor = context.contentResolver.query(uri, projection, null, null, null)
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    val columnIndex = cursor.getColumnIndex(projection[0])
                    // getColumnIndex returns -1 when the column is absent, which leaves filePath
                    // null.
                    if (columnIndex > -1) {
                        filePath = cursor.getString(columnIndex)
                    }
                }
                cursor.close()
            }
        }
        // A URI with no scheme is treated as a plain path, like a file URI.
        null, ContentResolver.SCHEME_FILE -> {
            filePath = uri.path
        }
    }

    return filePath
}

fun openImagePicker(
    activity: BaseVmActivity<*>,
    maxSelectNum: Int,
    requestCode: Int,
) {
    // The selection is returned to the activity's result callback under requestCode.
    PictureSelector.create(activity) // 打开相册选择图片或视频
        .openGallery( // 进入相册
            if (RongConfigCenter.conversationConfig().rc_media_selector_contain_video) PictureMimeType.ofAll() // 允许选择视频时显示所有类型
            else PictureMimeType.ofImage() // 否则只显示图片
        )
        .loadImageEngine(RongConfigCenter.featureConfig().kitImageEngine) // 加载图片引擎
        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) // 竖屏
        .videoDurationLimit(RongIMClient.getInstance().videoLimitTime) // 对视频时长上限限制
        .maxSelectNum(maxSelectNum) // 最大图片选择数量
        .minSelectNum(1) // 最小选择数量
        .imageSpanCount(3) // 每行显示个数
        .isGif(false) // 不显示gif图片
        .forResult(requestCode)
}
