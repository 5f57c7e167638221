package com.lannoro.auto.business.about.activices

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

import com.lannoro.auto.business.about.ui.R
import com.lannoro.auto.framework.base.BaseActivity
import com.lannoro.auto.framework.base.DefaultViewModel

/**
 * 关于我们网页：在 WebView 中打开传入的地址
 */
class AboutUsWebViewActivity : BaseActivity<DefaultViewModel>() {

    override fun getLayoutResId(): Int = R.layout.activity_about_us_web

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<WebView>(R.id.webView).run {
            // Links open in this page rather than in a browser.
            webViewClient = WebViewClient()
            loadUrl(intent.getStringExtra(EXTRA_URL) ?: "")
        }
        findViewById<android.view.View>(R.id.btnHome).setOnClickListener { finish() }
    }

    companion object {
        private const val EXTRA_URL = "url"

        fun forward(context: Context, url: String) {
            context.startActivity(Intent(context, AboutUsWebViewActivity::class.java).putExtra(EXTRA_URL, url))
        }
    }
}
