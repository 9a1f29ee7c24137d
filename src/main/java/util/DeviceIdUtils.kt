/*
 * Reads the unique device id and Android ID via DeviceUtils.
 */
package util

import com.blankj.utilcode.util.DeviceUtils

object DeviceIdUtils {
    @JvmStatic fun getDeviceId(): String = DeviceUtils.getUniqueDeviceId()
    @JvmStatic fun getAndroidID(): String = DeviceUtils.getAndroidID()
}
