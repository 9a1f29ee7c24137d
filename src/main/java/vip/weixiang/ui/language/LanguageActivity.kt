/*
 * Shows the app's languages in a vertical, spaced list with the currently applied one already
 * checked. initView builds the adapter, the list and the selection in one pass.
 */
package vip.weixiang.ui.language

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.customerservice.adapter.ItemClickListener
import app.customerservice.adapter.MultiTypeAdapter
import app.recycler.decor.LinearSpacingDecoration
import app.ui.base.BaseActivity
import app.ui.binding.findLanguageByCode
import app.ui.binding.getLanguages
import com.innerchat.android.R
import java.util.Locale
import util.DensityUtils

/**
 * 文件名：vip.weixiang.ui.language.LanguageActivity
 */
class LanguageActivity : BaseActivity() {

    companion object {
        const val defaultIndex = 0
    }

    lateinit var mAdapter: MultiTypeAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_language
    }

    override fun initView() {
        setStatusBarDark(true)
        mAdapter = MultiTypeAdapter(12)
        mAdapter.itemClickListener = ItemClickListener(4, this)
        val mRecyclerView = findViewById<RecyclerView>(R.id.mRecyclerView)
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = mAdapter
        mRecyclerView.addItemDecoration(LinearSpacingDecoration(DensityUtils.dpToPx(25f), 1, true))
        //预加载选中语言
        val localLanguage = com.blankj.utilcode.util.LanguageUtils.getAppliedLanguage()?.let {
            val result = if (Locale.TAIWAN == it) "tw" else it.language
            findLanguageByCode(result)
        }?.name ?: "English"

        val languages = getLanguages()
        // Entries are matched by display name, and break keeps at most one entry checked even if
        // two names repeat.
        for (language in languages) {
            if (language.name == localLanguage) {
                language.isCheck = true
                break
            }
        }
        mAdapter.setList(languages)
    }

}
