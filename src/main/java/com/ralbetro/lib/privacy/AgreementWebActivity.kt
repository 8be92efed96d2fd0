/*
 * Shows one agreement page inside the shared WebActivity. It reads the URL and an optional name
 * from intent extras on the first load and again on each new intent. The toolbar serves as the
 * action bar, and its up arrow finishes the activity. When no name is given, the title shows a
 * placeholder, loadingTitle is set, and AgreementTitleClient is attached as the chrome client
 * before the URL loads.
 */
package com.ralbetro.lib.privacy

import android.content.Intent
import android.view.MenuItem
import android.widget.Toolbar
import app.agreement.AgreementTitleClient
import com.ralbetro.lib.web.WebActivity

class AgreementWebActivity : WebActivity() {

    private val toolbar: Toolbar by lazy {
        findViewById(R.id.toolbarTitle)
    }

    internal var agreementUrl: String? = null
    internal var agreementName: String? = null
    /**
     * True only while the title is the placeholder text; recomputed each time an intent is
     * handled.
     */
    internal var loadingTitle = false

    override fun getLayoutId(): Int {
        return R.layout.app_lib_web_activity
    }

    override fun initWebView() {
        super.initWebView()
        // The action bar must be set before the lines below can read it; if it is still null, the
        // up arrow is not enabled.
        setActionBar(toolbar)

        actionBar?.let {
            it.setHomeButtonEnabled(true)          // 启用Home按钮
            it.setDisplayHomeAsUpEnabled(true)     // 显示返回箭头
            it.setDisplayShowHomeEnabled(true)     // 显示Home图标
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun loadInitialUrl() {
        // The first load and later intents share one path, so both apply the same validation and
        // title rules.
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        agreementUrl = intent.getStringExtra("ext_url")
        agreementName = intent.getStringExtra("ext_agreement_name")
        val url = agreementUrl
        // A missing or blank URL closes the screen instead of loading nothing.
        if (url.isNullOrBlank()) {
            finish()
            return
        }
        val name = agreementName
        if (name.isNullOrBlank()) {
            title = "加载中..."
            loadingTitle = true
        } else {
            title = agreementName
            loadingTitle = false
        }
        // A fresh chrome client is created for each intent, sharing the fileChooserHelper from
        // WebActivity.
        getWebView().webChromeClient = AgreementTitleClient(
            this, fileChooserHelper
        )
        getWebView().loadUrl(url)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow arrives as android.R.id.home and simply closes the page.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
