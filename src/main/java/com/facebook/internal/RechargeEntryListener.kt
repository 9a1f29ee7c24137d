package com.facebook.internal

import android.app.Activity
import android.content.Intent
import android.view.View
import vip.weixiang.ui.ralnoZa.RalnoZaActivity

/**
 * A screen's recharge entry (the app's own class under this name): a tap opens the coin store.
 * [kind] names the entry (5: the level page's "top up now").
 */
class RechargeEntryListener(val kind: Int, private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startActivity(Intent(activity, RalnoZaActivity::class.java))
    }
}
