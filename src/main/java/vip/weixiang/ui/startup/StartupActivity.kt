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
                if (systemLocale == Locale.TAIWAN || localeStr == "zh_CN_#Hant" || localeStr == "zh_US_#Hant") {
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
        viewModel.loginState.observe(this) { }

        viewModel.profileState.observe(this) { }
    }

    override fun getLayoutId(): Int = R.layout.activity_startup
}
