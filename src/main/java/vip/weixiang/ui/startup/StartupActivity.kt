package vip.weixiang.ui.startup

import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseVmActivity
import binding.SupportedLanguages
import com.blankj.utilcode.util.a_2
import com.blankj.utilcode.util.c_2
import com.innerchat.android.R
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.billing.CurrentUser
import splash.StartupViewModel
import util.AppPrefs
import util.NamedPrefs
import vip.weixiang.ui.login.LoginActivity

class StartupActivity : BaseVmActivity<StartupViewModel>() {

    override fun initView() {
        var locale = c_2.a()

        // When the first lookup returns null, the system locale from c_2.c() is used instead, and
        // nothing changes if that is null too.
        if (locale == null) {
            var systemLocale = c_2.c()
            if (systemLocale != null) {
                var language = systemLocale.language
                val localeStr = systemLocale.toString()
                // Traditional Chinese system locales (Locale.TAIWAN or the Hant-tagged strings)
                // are all treated as Locale.TAIWAN and looked up under the code "tw".
                if (systemLocale == Locale.TAIWAN || localeStr == "zh_CN_#Hant" || localeStr == "zh_US_#Hant") {
                    systemLocale = Locale.TAIWAN
                    language = "tw"
                }

                val langInfo = SupportedLanguages.findLanguageByCode(language)
                if (langInfo != null) {
                    // Stored only for a supported language, as language$country, so Locale.TAIWAN
                    // is saved as "zh$TW".
                    NamedPrefs.getInstance("Utils")
                        .put("KEY_LOCALE", "${systemLocale.language}\$${systemLocale.country}", true)
                }
                // The locale is still applied even when the language is unsupported. Only the
                // stored value depends on the lookup.
                locale = systemLocale
            }
        }

        locale?.let { c_2.d(it, 0) { } }

        AppPrefs.putBoolean("first_launcher_app", true)

        lifecycleScope.launch {
            // The startup screen stays for 2 s before routing. The coroutine is tied to
            // lifecycleScope, so it is cancelled if the activity is destroyed first.
            delay(2000)
            val user = CurrentUser.instance.getUser()
            if (user == null) {
                startActivityByClass(LoginActivity::class.java)
                a_2.a()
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
