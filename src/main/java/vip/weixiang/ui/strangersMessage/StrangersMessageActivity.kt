/*
 * Hosts a PrivateConversationFragment inside this screen's layout, putting it into the container
 * view with one replace transaction that is committed during initView.
 */
package vip.weixiang.ui.strangersMessage

import app.ui.base.BaseActivity
import com.innerchat.android.R
import app.conversations.PrivateConversationFragment

class StrangersMessageActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_strangers_message

    override fun initView() {
        supportFragmentManager.beginTransaction().apply {
            val fragment = PrivateConversationFragment()
            replace(R.id.container, fragment)
            commit()
        }
    }
}
