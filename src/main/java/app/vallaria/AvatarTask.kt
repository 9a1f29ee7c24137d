package app.vallaria

import android.graphics.Bitmap
import org.libpag.PAGImage

/**
 * Puts a loaded avatar into the match animation's layer named imageName.
 */
class AvatarTask(
    private val fragment: VallaRiaFragment,
    private val imageName: String,
    private val bitmap: Bitmap
) : Runnable {
    override fun run() {
        fragment.pagFile?.replaceImageByName(imageName, PAGImage.FromBitmap(bitmap))
    }
}
