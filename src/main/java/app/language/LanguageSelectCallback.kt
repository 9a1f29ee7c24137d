package app.language

import android.content.res.Resources
import com.blankj.utilcode.util.b_2
import com.blankj.utilcode.util.c_2
import dialog.ConfirmDialog
import multiitem.ListAdapter
import storage.Utils
import vip.weixiang.bean.vo.Language
import vip.weixiang.ui.language.LanguageActivity
import java.util.Locale

/**
 * Confirm handler for a language choice. position must index adapter.items and that item must be a
 * Language, or the cast throws.
 */
class LanguageSelectCallback(private val activity: LanguageActivity,
                             private val position: Int,
                             private val adapter: ListAdapter<*, *>
) : ConfirmDialog.ConfirmListener {
    override fun onConfirm() {
        activity.mAdapter.selectItem(position)
        val languages = adapter.items
        val language = languages[position] as Language
        val locale: Locale? =
            if (language.code.isNullOrBlank()) {
                Locale.getDefault()
            } else {
                // "tw" is the one code that also sets a country (zh_TW); others give a
                // language-only locale.
                if (language.code == "tw") Locale.TAIWAN else Locale(language.code!!)
            }
        // Stored as language, "$", country, e.g. "zh$TW", or "en$" for a language-only locale.
        Utils.of("Utils")
            .put(
                "KEY_LOCALE",
                locale?.let { "${it.language}$${it.country}" } ?: "VALUE_FOLLOW_SYSTEM",
                true
            )
        c_2.d(
            locale ?: com.blankj.utilcode.util.c_2.b(Resources.getSystem().configuration), 0,
            b_2()
        )
    }

    override fun onCancel() {}
}
