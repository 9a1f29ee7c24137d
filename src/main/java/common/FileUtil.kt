/*
 * Gets a file's extension from utilcode's FileUtils; getFileExtension only calls getExtension.
 */
package common

import com.blankj.utilcode.util.FileUtils
import java.io.File

object FileUtil {
    @JvmStatic fun getExtension(file: File): String = FileUtils.getFileExtension(file)
    @JvmStatic fun getFileExtension(file: File): String = getExtension(file)
}
