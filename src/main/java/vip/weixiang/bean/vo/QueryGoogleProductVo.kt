/*
 * Immutable pairing of a product id with its pay amount, kept as exact BigDecimal.
 */
package vip.weixiang.bean.vo

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class QueryGoogleProductVo(
    val productId: String,
    val payAmount: BigDecimal
)
