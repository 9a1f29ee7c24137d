package vip.weixiang.ui.startup

import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseVmActivity
import app.ui.binding.findLanguageByCode
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LanguageUtils
import com.innerchat.android.R
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.billing.UserManager
import splash.StartupViewModel
import util.AppPrefs
import com.blankj.utilcode.util.SPUtils
import vip.weixiang.ui.login.LoginActivity
import vip.weixiang.ui.main.MainAct
import vip.weixiang.ui.perfectInfo.PerfectInfoActivity

class StartupActivity : BaseVmActivity<StartupViewModel>() {

    override fun initView() {
        var locale = LanguageUtils.getAppliedLanguage()

        // When the first lookup returns null, the system locale from LanguageUtils.getSystemLanguage() is used instead, and
        // nothing changes if that is null too.
        if (locale == null) {
            var systemLocale = LanguageUtils.getSystemLanguage()
            if (systemLocale != null) {
                var language = systemLocale.language
                val localeStr = systemLocale.toString()
                // Traditional Chinese system locales (Locale.TAIWAN or the Hant-tagged strings)
                // are all treated as Locale.TAIWAN and looked up under the code "tw".
                if (systemLocale == Locale.TAIWAN || localeStr == "zh_CN_#Hant" || localeStr == "zh_US_#Hant" || (language == "zh" && systemLocale.script == "Hant")) {
                    systemLocale = Locale.TAIWAN
                    language = "tw"
                }

                val langInfo = findLanguageByCode(language)
                if (langInfo != null) {
                    // Stored only for a supported language, as language$country, so Locale.TAIWAN
                    // is saved as "zh$TW".
                    SPUtils.getInstance("Utils")
                        .put("KEY_LOCALE", "${systemLocale.language}\$${systemLocale.country}", true)
                }
                // The locale is still applied even when the language is unsupported. Only the
                // stored value depends on the lookup.
                locale = systemLocale
            }
        }

        locale?.let { LanguageUtils.updateAppContextLanguage(it) { } }

        AppPrefs.putBoolean("first_launcher_app", true)
        viewModel.loadConfigStrategy()

        lifecycleScope.launch {
            // The startup screen stays for 2 s before routing. The coroutine is tied to
            // lifecycleScope, so it is cancelled if the activity is destroyed first.
            delay(2000)
            val user = UserManager.Holder.INSTANCE.getUser()
            if (user == null) {
                startActivityByClass(LoginActivity::class.java)
                ActivityUtils.finishAllActivities()
            } else {
                viewModel.loadUserProfile()
            }
        }
    }

    override fun loadData() {
        viewModel.loginState.observe(this) {
            // The stored sign-in no longer holds: sign in again (unless an auth failure's logout2
            // has already done so and finished this screen).
            if (it == false && !isFinishing) {
                startActivityByClass(LoginActivity::class.java)
                ActivityUtils.finishAllActivities()
            }
        }

        viewModel.profileState.observe(this) {
            // The profile as the server has it; one without a nickname is completed first.
            startActivityByClass(if (it?.nickname.isNullOrEmpty()) PerfectInfoActivity::class.java else MainAct::class.java)
            ActivityUtils.finishAllActivities()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_startup
}
