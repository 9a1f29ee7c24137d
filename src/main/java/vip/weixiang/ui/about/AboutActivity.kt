/*
 * Shows the about screen: a fixed version label and four list rows whose taps all go to this
 * activity's onClick. The terms and privacy rows open WebViewActivity with a localized title, a
 * fixed URL, isClose set to false and a page name, and the rate-us row hands off to
 * CommonUtils.openAppMarket.
 */
package vip.weixiang.ui.about

import android.content.Intent
import android.view.View
import android.widget.TextView

import app.ui.base.BaseActivity

import com.blankj.utilcode.util.ActivityUtils
import com.innerchat.android.R

import vip.weixiang.ui.webView.WebViewActivity
import vip.weixiang.utils.CommonUtils
import vip.weixiang.view.widget.ItemCommonListView

class AboutActivity : BaseActivity(), View.OnClickListener {
    override fun initView() {
        // The version text is a literal here and is not read from the package info.
        findViewById<TextView>(R.id.mTextViewVersion).text = "v1.0.7"
        findViewById<ItemCommonListView>(R.id.mItemCommonListViewTermsConditions).setOnClickListener(
            this
        )
        findViewById<ItemCommonListView>(R.id.mItemCommonListViewPrivacyPolicy).setOnClickListener(
            this
        )
        findViewById<ItemCommonListView>(R.id.mItemCommonListViewLatestVersion).setOnClickListener(
            this
        )
        findViewById<ItemCommonListView>(R.id.mItemCommonListViewRateUs).setOnClickListener(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_about
    }

    /**
     * A null view gives a null id that matches no branch, so the tap is ignored.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.mItemCommonListViewTermsConditions -> {
                // The page title comes from the clause3 string resource; the privacy branch below
                // uses clause5 in the same way.
                val clause3 = getString(R.string.clause3)
                val url = "http://h5.example/inner/termConditions.html"
                val intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra("title", clause3)
                intent.putExtra("url", url)
                intent.putExtra("isClose", false)
                // Both web branches tag the page as web_view_other, so the two screens share one
                // page name.
                intent.putExtra("_pageName", "web_view_other")
                // Started with the intent alone, so no result comes back to this screen.
                ActivityUtils.startActivity(intent)
            }

            R.id.mItemCommonListViewPrivacyPolicy -> {
                val clause5 = getString(R.string.clause5)
                val url = "http://h5.example/inner/privacyPolicy.html"
                val intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra("title", clause5)
                intent.putExtra("url", url)
                intent.putExtra("isClose", false)
                intent.putExtra("_pageName", "web_view_other")
                // Same extras as the terms branch, so WebViewActivity gets the same keys and only
                // the title and URL differ.
                ActivityUtils.startActivity(intent)
            }

            R.id.mItemCommonListViewLatestVersion -> {

            }

            R.id.mItemCommonListViewRateUs -> {
                CommonUtils.openAppMarket(this, null)
            }
        }
    }
}
