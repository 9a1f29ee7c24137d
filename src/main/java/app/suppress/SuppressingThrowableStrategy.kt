/*
 * Attaches a suppressed exception directly when the reflected SDK level is at least 19 or unknown,
 * and defers to SuppressionHelper below 19.
 */
package app.suppress

import exception.SuppressionHelper

/**
 * SDK_INT 未知或不低于 19 时直接使用 addSuppressed，否则交给父类处理
 */
open class SuppressingThrowableStrategy : SuppressionHelper() {
    final override fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        val sdkInt = SdkIntHolder.sdkInt
        // Null, as on a plain JVM, goes straight to addSuppressed, while 18 goes to super.
        if (sdkInt == null || sdkInt >= 19) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressedSafely(cause, exception)
        }
    }

    object SdkIntHolder {
        // 通过反射读取 Build.VERSION.SDK_INT，读取失败或非正数时为 null
        @JvmField
        val sdkInt: Int? = runCatching {
            // Reflection avoids linking android.os.Build; a failure, a non-Int value, zero or a
            // negative all give null.
            Class.forName("android.os.Build\$VERSION").run{
                getField("SDK_INT").get(null) as? Int
            }
        }.getOrNull().takeIf { it!=null && it >0 }
    }
}
