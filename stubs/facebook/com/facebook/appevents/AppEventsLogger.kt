/*
 * Stand-in for the Facebook SDK's app-events logger (an ad/analytics service: the real one needs the SDK
 * initialised with an app id and sends to Facebook's servers). It keeps the logged events in memory.
 * Called members only.
 */
package com.facebook.appevents

import android.content.Context
import java.math.BigDecimal
import java.util.Currency

class AppEventsLogger private constructor() {
    fun logEvent(eventName: String) {
        events.add(eventName to null)
    }

    fun logPurchase(purchaseAmount: BigDecimal, currency: Currency) {
        events.add("fb_mobile_purchase" to "$purchaseAmount ${currency.currencyCode}")
    }

    companion object {
        /** The events logged, oldest first: name and, for a purchase, its amount and currency. */
        @JvmField
        val events: MutableList<Pair<String, String?>> = java.util.Collections.synchronizedList(ArrayList())

        @JvmStatic
        fun newLogger(context: Context): AppEventsLogger = AppEventsLogger()
    }
}
