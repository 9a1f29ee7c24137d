/*
 * Builds a settings screen that shows the user ID with a copy button, the applied language, an
 * auto-translate switch and two do-not-disturb switches, plus a logout row. initView reads the
 * stored values into the views first and attaches the listeners after that, so filling the views
 * sends no requests. Auto-translate is saved straight to AppPrefs. The do-not-disturb switches go
 * through the view model, and turning one on needs confirmation in a dialog. loadData attaches one
 * SettingsObserver to each of the view model's three LiveData, tagged 0, 1 and 2.
 */
package vip.weixiang.ui.settings

import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.ui.base.BaseVmActivity
import ui.clicks.ClickHandler
import com.innerchat.android.R
import dialog.ConfirmDialog
import app.ui.binding.findLanguageByCode
import callevents.ClickListenerBase
import app.billing.UserManager
import util.AppPrefs
import ui.settings.logout
import ui.settings.SettingsObserver
import ui.settings.SettingsViewModel
import vip.weixiang.base.BaseApplication
import vip.weixiang.ui.language.LanguageActivity
import vip.weixiang.view.widget.ItemCommonListView
import java.util.Locale

class SettingsActivity : BaseVmActivity<SettingsViewModel>(), CompoundButton.OnCheckedChangeListener {
    private val viewCache = mutableMapOf<Int, View>()
    fun <T : View> findCachedView(id: Int): T? {
        @Suppress("UNCHECKED_CAST")
        return viewCache.getOrPut(id) { findViewById(id) ?: return null } as T
    }
    /**
     * The user ID and the do-not-disturb states are read from this shared instance.
     */
    val userManager: UserManager = UserManager.Holder.INSTANCE

    override fun initView() {
        val userId = userManager.getUserId2()
        findCachedView<ItemCommonListView>(R.id.mItemCommonListViewId)!!.setTitle("ID:" + userId)
        findCachedView<ImageView>(R.id.mImageViewCopy)!!.setOnClickListener(
            ClickHandler(
                5,
                userId,
                this
            )
        )

        // 自动翻译
        val autoTranslation = AppPrefs.getBoolean("auto_translation", false)
        findCachedView<SwitchCompat>(R.id.mSwitchCompatAutoTranslation)!!.isChecked =
            autoTranslation
        val itemCommonListView =
            findCachedView<ItemCommonListView>(R.id.mItemCommonListViewLanguage)
        // Turns the applied locale into a lookup code: Locale.TAIWAN becomes "tw", and any other
        // locale uses its language, so French gives "fr". If no locale is applied or no entry
        // matches, the row shows "English".
        val currentLanguage: String = com.blankj.utilcode.util.LanguageUtils.getAppliedLanguage()?.let {
            val language = if (it == Locale.TAIWAN) "tw" else it.language
            val findLanguage = findLanguageByCode(language)

            findLanguage?.name
        } ?: "English"
        itemCommonListView!!.setArrowText(currentLanguage)

        val currentUser = userManager.getUser()

        // 勿扰通话 勿扰消息

        val mSwitchCompatDoNotDisturbCall =
            findCachedView<SwitchCompat>(R.id.mSwitchCompatDoNotDisturbCall)
        // Checked states are set before the listeners are attached below. Setting them afterwards
        // would call onCheckedChanged and send a request for each switch.
        mSwitchCompatDoNotDisturbCall!!.isChecked = currentUser.isSwitchNotDisturbCall
        val mSwitchCompatDoNotDisturbMessage =
            findCachedView<SwitchCompat>(R.id.mSwitchCompatDoNotDisturbMessage)
        mSwitchCompatDoNotDisturbMessage!!.isChecked = currentUser.isSwitchNotDisturbIm

        findCachedView<SwitchCompat>(R.id.mSwitchCompatAutoTranslation)!!.setOnCheckedChangeListener(
            this@SettingsActivity
        )
        findCachedView<SwitchCompat>(R.id.mSwitchCompatDoNotDisturbCall)!!.setOnCheckedChangeListener(
            this@SettingsActivity
        )
        findCachedView<SwitchCompat>(R.id.mSwitchCompatDoNotDisturbMessage)!!.setOnCheckedChangeListener(
            this@SettingsActivity
        )
        // Both rows share one ClickListenerBase and are told apart by view ID in onSingleClick.
        findCachedView<ItemCommonListView>(R.id.mItemCommonListViewLanguage)!!.setOnClickListener(
            clickListener
        )
        findCachedView<TextView>(R.id.mTextViewLogout)!!.setOnClickListener(clickListener)
    }

    override fun loadData() {
        viewModel.callLiveData.observe(
            this@SettingsActivity,
            SettingsObserver(this, 0)
        )
        viewModel.imLiveData.observe(
            this@SettingsActivity,
            SettingsObserver(this, 1)
        )
        viewModel.extraLiveData.observe(
            this@SettingsActivity,
            SettingsObserver(this, 2)
        )
    }

    private val clickListener = object : ClickListenerBase() {
        override fun onSingleClick(v: View?) {
            when (v?.id) {
                R.id.mItemCommonListViewLanguage -> {
                    startActivityByClass(LanguageActivity::class.java)
                }
                R.id.mTextViewLogout -> {
                    // During a call, tapping logout does nothing.
                    if (BaseApplication.inCall) return
                    // The logout result is posted to extraLiveData, which loadData observes with
                    // the observer tagged 2.
                    viewModel.request({ logout(viewModel) }, viewModel.extraLiveData)
                }
            }
        }
    }
    companion object {
        const val DEFAULT_CODE2 = 0
    }

    override fun getLayoutId() = R.layout.activity_settings

    /**
     * Each switch is matched by its view ID. A null view or an unknown ID does nothing.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (buttonView?.id) {
            R.id.mSwitchCompatAutoTranslation -> {
                AppPrefs.putBoolean("auto_translation", isChecked)
            }

            R.id.mSwitchCompatDoNotDisturbCall -> {
                // Turning the call switch off is sent at once. Turning it on only asks for
                // confirmation here, and the switch stays shown as on while the dialog is open.
                if (!isChecked) {
                    viewModel.switchNotDisturbCall(false)
                    return
                }
                ConfirmDialog(
                    getString(R.string.settings_do_not_disturb_call_confirm),
                    supportFragmentManager,
                    object : ConfirmDialog.ConfirmListener {
                        override fun onConfirm() {
                            viewModel.switchNotDisturbCall(true)
                        }

                        // On cancel, the switch is turned back off with its listener removed. If
                        // the listener stayed attached, this change would call onCheckedChanged
                        // again and send switchNotDisturbCall(false). The listener is put back
                        // afterwards.
                        override fun onCancel() {
                            findCachedView<SwitchCompat>(R.id.mSwitchCompatDoNotDisturbCall)!!.setOnCheckedChangeListener(
                                null
                            )
                            findCachedView<SwitchCompat>(R.id.mSwitchCompatDoNotDisturbCall)!!.isChecked =
                                false
                            findCachedView<SwitchCompat>(R.id.mSwitchCompatDoNotDisturbCall)!!.setOnCheckedChangeListener(
                                this@SettingsActivity
                            )
                        }
                    }
                ).showDialog()
            }

            R.id.mSwitchCompatDoNotDisturbMessage -> {
                // Uses the same pattern as the call switch: turning it off takes effect at once,
                // while turning it on waits for the dialog's answer.
                if (!isChecked) {
                    viewModel.switchNotDisturbIm(false)
                    return
                }

                ConfirmDialog(
                    getString(R.string.settings_do_not_disturb_message_confirm),
                    supportFragmentManager,
                    object : ConfirmDialog.ConfirmListener {
                        override fun onConfirm() {
                            viewModel.switchNotDisturbIm(true)
                        }

                        // Removes the listener while turning the switch off, so that cancelling
                        // sends no switchNotDisturbIm(false), then attaches it again.
                        override fun onCancel() {
                            findCachedView<SwitchCompat>(R.id.mSwitchCompatDoNotDisturbMessage)!!.setOnCheckedChangeListener(
                                null
                            )
                            findCachedView<SwitchCompat>(R.id.mSwitchCompatDoNotDisturbMessage)!!.isChecked =
                                false
                            findCachedView<SwitchCompat>(R.id.mSwitchCompatDoNotDisturbMessage)!!.setOnCheckedChangeListener(
                                this@SettingsActivity
                            )
                        }
                    }
                ).showDialog()
            }
        }
    }
}
