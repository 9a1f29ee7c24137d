/*
 * Shows a chat-like FAQ list. Picking a question appends its answer and a helpfulness prompt, and
 * answer actions either open a private chat with the service account or open a link. initView
 * wires the title bar, the RecyclerView with FaqAdapter and a FaqListener, then starts the FAQ
 * request; loadData observes the same faqLiveData. The listener callbacks add rows, scroll to the
 * newest row and upload FaqLogReq events through the view model, and copied text is translated and
 * appended as its own row. Links go through openFaqUrl, which picks the in-app web view or an
 * external viewer from a stored preference.
 */
package vip.weixiang.ui.faq

import app.customerservice.adapter.FaqAdapter
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseVmActivity
import util.ListUtils
import com.blankj.utilcode.util.ActivityUtils
import com.hjq.bar.TitleBar
import com.innerchat.android.R
import app.recycler.decor.LinearSpacingDecoration
import app.banner.DispatchListener
import faqmodel.ExampleImageClickListener
import app.ui.listener.FaqViewModel
import app.ui.listener.fetchFaq
import app.ui.binding.ImageLoader
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation
import java.util.UUID
import app.billing.ConfigManager
import app.billing.TranslationManager
import com.hjq.bar.OnTitleBarListener
import util.AppPrefs
import util.DensityUtils
import vip.weixiang.bean.repo.Faq
import vip.weixiang.bean.repo.FaqAnswerHandler
import vip.weixiang.bean.repo.FaqItem
import vip.weixiang.bean.req.FaqLogReq
import vip.weixiang.ui.webView.WebViewActivity

class FaqActivity : BaseVmActivity<FaqViewModel>() {
    /**
     * Exposed as a plain Java field; it is null until initView creates it, so every use below goes
     * through ?. or a null check.
     */
    @JvmField
    var adapter: FaqAdapter? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_faq
    }

    override fun initView() {
        // The right title-bar button opens the service chat, the left one acts as back, and a
        // title tap does nothing.
        findViewById<TitleBar>(R.id.mTitleBarFaq).setOnTitleBarListener(object : OnTitleBarListener {
            override fun onRightClick() {
                startServiceConversation()
            }

            override fun onTitleClick() {
            }

            override fun onLeftClick() {
                onBackPressed()
            }
        })
        adapter = FaqAdapter()

        val rv = findViewById<RecyclerView>(R.id.mRecyclerViewList)
        rv.setLayoutManager(LinearLayoutManager(this))
        rv.setAdapter(adapter)

        // Adds 10 dp of spacing between rows, converted to pixels for the current screen density.
        rv.addItemDecoration(LinearSpacingDecoration(DensityUtils.dp2px(10f), 1, true))
        adapter?.listener = object : FaqAdapter.FaqListener {
            override fun onAnswerHandlerClick(faqAnswerHandler: FaqAnswerHandler) {
                // handle type 1: chat with customer service, 3: open the linked page
                when (faqAnswerHandler.getHandleType()) {
                    1 -> {
                        startServiceConversation()
                    }

                    3 -> {
                        // Only a non-null URL is opened; any other handle type, or a null URL,
                        // makes the tap do nothing.
                        if (faqAnswerHandler.getToUrl() != null) {
                            openFaqUrl(
                                this@FaqActivity,
                                faqAnswerHandler.getToUrl()
                            )
                        }
                    }
                }
            }

            override fun onHelpfulClick(faqItem: FaqItem) {
                // Only items of type 2 carry an action here, using the same handle types 1 and 3
                // as onAnswerHandlerClick.
                when (faqItem.getType()) {
                    2 -> {
                        when (faqItem.getHandleType()) {
                            1 -> {
                                startServiceConversation()
                            }

                            3 -> {
                                if (faqItem.getToUrl() != null) {
                                    openFaqUrl(
                                        this@FaqActivity,
                                        faqItem.getToUrl()
                                    )
                                }
                            }
                        }
                    }
                }
                // a question was picked: append its answer and the helpfulness prompt
                if (faqItem.getType() == 1) {
                    if (adapter != null) {
                        val quesAnswer = Faq()
                        quesAnswer.setType(2)
                        quesAnswer.setFaqItem(faqItem)

                        val isAnswerHelpful = Faq()
                        isAnswerHelpful.setType(3)
                        isAnswerHelpful.setFaqItem(faqItem)

                        adapter?.addData(
                            ListUtils.arrayListOf(quesAnswer, isAnswerHelpful)
                        )
                    }
                    // Scrolls to the last row so the new answer is visible. With 3 rows before the
                    // append, the count becomes 5 and position 4 is shown; a null adapter falls
                    // back to position 0.
                    findViewById<RecyclerView>(R.id.mRecyclerViewList)
                        .scrollToPosition(adapter?.let { it.getItemCount() - 1 } ?: 0)
                }
                // An ask event is uploaded on every call, whatever the item type, after any chat
                // or link has been opened.
                val faqLog = FaqLogReq()
                faqLog.setQuestion(faqItem.getQuestion())
                faqLog.setEvent("ask")
                this@FaqActivity.viewModel.faqLogUpload(faqLog)
            }

            override fun onQuestionSelected(urlContent: String?) {
                // The example image view is made visible before loading and is not hidden again by
                // this class.
                findViewById<ImageView>(R.id.mImageViewExample).setVisibility(View.VISIBLE)
                ImageLoader.loadImageDefault(urlContent, 
                    findViewById<ImageView>(R.id.mImageViewExample)
                )
            }

            override fun onTextCopy(content: String) {
                // The result arrives through the listener. On success it is appended as a type 4
                // row and the list scrolls to it; on failure nothing is added.
                TranslationManager.InstanceHolder.get().translate(
                    content,
                    object : TranslationManager.TranslationListener {
                        override fun onSuccess(contentAfterTranslation: String) {
                            val faq = Faq()
                            faq.setType(4)
                            faq.setContentAfterTranslation(contentAfterTranslation)
                            adapter?.addData(faq)
                            findViewById<RecyclerView>(R.id.mRecyclerViewList)
                                .scrollToPosition(
                                    adapter?.let { it.getItemCount() - 1 } ?: 0
                                )
                        }

                        override fun onError() {
                        }
                    }
                )
            }

            override fun onUnhelpfulClick(faqItem: FaqItem) {
                val faqLog = FaqLogReq()
                faqLog.setQuestion(faqItem.getQuestion())
                faqLog.setEvent("reply")
                faqLog.setHelpful(true)
                this@FaqActivity.viewModel.faqLogUpload(faqLog)
            }

            override fun onViewExampleClick(faqItem: FaqItem) {
                val faqLog = FaqLogReq()
                faqLog.setQuestion(faqItem.getQuestion())
                faqLog.setEvent("reply")
                faqLog.setHelpful(false)
                this@FaqActivity.viewModel.faqLogUpload(faqLog)
            }
        }

        findViewById<ImageView>(R.id.mImageViewExample).setOnClickListener(ExampleImageClickListener())

        // Starts the FAQ fetch through the view model with faqLiveData as the target; loadData
        // registers the observer of that LiveData.
        viewModel.request({ viewModel.fetchFaq() }, viewModel.faqLiveData)
    }

    override fun loadData() {
        // The observer is tied to this activity's lifecycle, so updates stop once the activity is
        // destroyed.
        viewModel.faqLiveData
            .observe(this, DispatchListener(19, this))
    }

    /**
     * Opens a private conversation with the account id from ConfigManager; used by the title-bar
     * right button and by handle type 1.
     */
    private fun startServiceConversation() {
        RouteUtils.routeToConversationActivity(
            this@FaqActivity,
            Conversation.ConversationType.PRIVATE,
            ConfigManager.Holder.INSTANCE.getServiceAccountId()
        )
    }

    companion object {
        /**
         * Kept in the companion, so the caller passes the activity explicitly; both callers check
         * toUrl for null first.
         */
        private fun openFaqUrl(activity: FaqActivity, toUrl: String?) {
            // The stored open type defaults to "0". Only exactly "0" uses the in-app web view; any
            // other value hands the URL to an external viewer.
            val type = AppPrefs.getInstance().preferences.getString("tpp_open_type", "0")
            // Appends source and a fresh random uuid after an &, so toUrl is expected to already
            // hold a query string. For example, a toUrl ending in ?id=5 becomes
            // ...?id=5&source=FAQ&uuid=<new UUID>, which differs on every call.
            val url = "$toUrl&source=FAQ&uuid=${UUID.randomUUID()}"
            if (type == "0") {
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("title", "")
                intent.putExtra("url", url)
                intent.putExtra("isClose", true)
                intent.putExtra("_pageName", "web_view_pay")
                ActivityUtils.startActivity(intent)
            } else {
                // If no app can handle the URI, the exception is caught and only printed, so the
                // tap has no visible effect.
                try {
                    val url2 = Uri.parse(url)
                    activity.startActivity(Intent(Intent.ACTION_VIEW, url2))
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
