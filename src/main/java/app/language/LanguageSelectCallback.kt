/*
 * Applies a language when the user confirms the dialog. It marks the row as selected, maps the
 * item's code to a Locale, saves that locale and then applies it. For example, code "tw" gives
 * Locale.TAIWAN, which is stored as "zh$TW". Code "fr" gives Locale("fr"), stored as "fr$" because
 * its country is empty.
 */
package app.language

import com.blankj.utilcode.util.LanguageUtils
import dialog.ConfirmDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.blankj.utilcode.util.SPUtils
import vip.weixiang.bean.vo.Language
import vip.weixiang.ui.language.LanguageActivity
import java.util.Locale

/**
 * Confirm handler for a language choice. position must index adapter.data and that item must be a
 * Language, or the cast throws.
 */
class LanguageSelectCallback(private val activity: LanguageActivity,
                             private val position: Int,
                             private val adapter: BaseQuickAdapter<*, *>
) : ConfirmDialog.ConfirmListener {
    override fun onConfirm() {
        // The selection goes to the activity's own adapter, while the Language item is read from
        // the adapter passed in.
        activity.mAdapter.selectItem(position)
        val languages = adapter.data
        val language = languages[position] as Language
        val locale: Locale? =
            if (language.code.isNullOrBlank()) {
                // A blank code uses the current default locale, so locale is never null on this
                // path.
                Locale.getDefault()
            } else {
                if (language.code == "tw") Locale.TAIWAN else Locale(language.code!!)
            }
        // The third argument true asks SPUtils to commit the write at once, so it is saved before
        // the language is applied.
        SPUtils.getInstance("Utils")
            .put(
                "KEY_LOCALE",
                locale?.let { "${it.language}$${it.country}" } ?: "VALUE_FOLLOW_SYSTEM",
                true
            )
        LanguageUtils.applyLanguage(locale ?: LanguageUtils.getSystemLanguage())
    }

    override fun onCancel() {}
}
