/*
 * Shows a full-screen consent dialog built from an AgreementConfig that arrives as a JSON string
 * extra, either when the activity is created or through a later intent. bindConfig hides the
 * loading layout and shows the main one. It fills the first screen with either a web page or a
 * title and scrollable text, builds one sentence with two tappable agreement names, and attaches
 * the agree and disagree click listeners. Tapping a name opens AgreementWebActivity with that
 * agreement's URL and name. The back key is swallowed, so the dialog cannot be dismissed that way.
 */
package com.ralbetro.lib.privacy

import com.google.gson.Gson
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import agreement.PrimaryClickListener
import agreement.SecondaryClickListener

class AgreementDialogActivity : ComponentActivity() {

    companion object {
        @JvmStatic
        var pendingOnAgree: Runnable? = null
    }

    // 主容器
    private val mainLayout: LinearLayout by lazy { findViewById(R.id.mainLayout) }

    // 一级弹窗内容区域
    private val primaryTitleView: TextView by lazy { findViewById(R.id.tv_primary_title) }
    /**
     * All views are looked up lazily on first access, so none of them may be touched before
     * setContentView runs in onCreate.
     */
    private val primaryContentView: TextView by lazy { findViewById(R.id.tv_primary_content) }
    private val scrollView: ScrollView by lazy { findViewById(R.id.scrollView) }
    private val webView: WebView by lazy { findViewById(R.id.webView) }
    private val checkBox: CheckBox by lazy { findViewById(R.id.checkBox) }
    private val agreementTextView: TextView by lazy { findViewById(R.id.tv_agreement) }


    // 按钮区
    internal val secondaryButton: Button by lazy { findViewById(R.id.btn_secondary) }//一级弹窗 不同意按钮
    internal val primaryButton: Button by lazy { findViewById(R.id.btn_primary) }//一级弹窗 同意按钮

    /**
     * Starts visible and is hidden by bindConfig as soon as a valid config is bound.
     */
    private val loadingLayout: LinearLayout by lazy { findViewById(R.id.loadingLayout) }
    /**
     * These views are not configured in this class; internal visibility lets other code in the
     * same module reach them.
     */
    internal val footerTextView: TextView by lazy { findViewById(R.id.tv_agreement_footer) }
    internal val footerSubTextView: TextView by lazy { findViewById(R.id.tv_agreement_footer_sub) }
    internal val declineButton: Button by lazy { findViewById(R.id.btn_decline) }
    internal val acceptButton: Button by lazy { findViewById(R.id.btn_accept) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContentView so that the layout is laid out edge to edge from its first
        // pass.
        enableEdgeToEdge()
        setContentView(R.layout.activity_agreement_dialog)
        // 解析配置
        val configJson = intent.getStringExtra("ext_agreement_config")
        // Gson throws JsonSyntaxException on malformed JSON and does not enforce Kotlin non-null
        // types, so a field missing from the JSON can still be null at runtime.
        val config: AgreementConfig? = configJson?.let { Gson().fromJson(it, AgreementConfig::class.java) }

        // 确保参数有效
        if (config == null) {
            Log.e("LogTool", "协议配置为空，退出协议弹窗页面")
            // With no extra, or a JSON literal null, the config is null, and this closes this
            // activity and the ones below it with the same affinity; the back callback below is
            // still registered.
            finishAffinity()
        } else {
            bindConfig(config)
        }
        // 拦截系统返回键，不做任何处理
        onBackPressedDispatcher.addCallback {

        }
    }

    /**
     * Reached when the activity is reused. It reads the new intent directly; getIntent() keeps the
     * old one because setIntent is not called.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val configJson = intent.getStringExtra("ext_agreement_config")
        val config: AgreementConfig? = configJson?.let { Gson().fromJson(it, AgreementConfig::class.java) }
        // 确保参数有效
        if (config == null) {
            Log.e("LogTool", "协议配置为空，不更新协议弹窗页面")
            // An invalid config here leaves the dialog showing whatever was bound before.
            return
        }
        bindConfig(config)
    }

    private fun bindConfig(config: AgreementConfig) {
        // Swaps the loading layout for the real content now that there is data to show.
        mainLayout.visibility = View.VISIBLE
        loadingLayout.visibility = View.GONE
        // 根据配置判断使用 TextView 还是 WebView
        val primaryUrl = config.primaryUrl
        // Only null selects the text path, so an empty string still takes the WebView branch.
        if (primaryUrl != null) {
            // 使用 WebView 显示URL
            webView.loadUrl(primaryUrl)
            primaryTitleView.visibility = View.GONE
            scrollView.visibility = View.GONE
            webView.visibility = View.VISIBLE
        } else {
            // 使用 TextView 显示标题和内容
            primaryTitleView.text = config.primaryTitle
            // A null title or content shows as empty text.
            primaryContentView.text = config.primaryContent
            primaryTitleView.visibility = View.VISIBLE
            scrollView.visibility = View.VISIBLE
            webView.visibility = View.GONE
        }
        setAgreementLinks(
            agreementTextView, R.string.pi_ui_agreement_content, config
        )
        primaryButton.setText(R.string.pi_ui_agree)
        // Each bind replaces the previous listeners, so after onNewIntent the buttons act on the
        // newest config.
        primaryButton.setOnClickListener(PrimaryClickListener(this, config))
        secondaryButton.setText(R.string.pi_ui_disagree)
        secondaryButton.setOnClickListener(SecondaryClickListener(this, config))
    }

    private fun setAgreementLinks(textView: TextView, strId: Int, config: AgreementConfig) {

        // Falls back to built-in names when the config gives none.
        val agreement1Name = config.privacyAgreement.name ?: getString(R.string.pi_ui_agreement_1)
        val agreement2Name = config.userAgreement.name ?: getString(R.string.pi_ui_agreement_2)
        // The string resource must take two format arguments, filled with the privacy name first
        // and the user agreement name second.
        val fullText = getString(strId, agreement1Name, agreement2Name)

        val spannableString = SpannableString(fullText)

        // 计算协议名称在完整文本中的起始位置
        val agreement1Start = fullText.indexOf(agreement1Name)
        // indexOf returns the first match. Example: if both names were "Terms", both spans would
        // start at the same index and cover the same characters.
        val agreement2Start = fullText.indexOf(agreement2Name)

        // 设置第一个协议的点击事件
        spannableString.setSpan(
            AgreementLinkSpan(this, config.privacyAgreement),
            agreement1Start,
            agreement1Start + agreement1Name.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        // 设置第二个协议的点击事件
        spannableString.setSpan(
            AgreementLinkSpan(this, config.userAgreement),
            agreement2Start,
            agreement2Start + agreement2Name.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = spannableString
    }

    /**
     * A nested rather than inner class, so it takes the context explicitly instead of holding the
     * outer activity.
     */
    class AgreementLinkSpan(private val context: Context, private val agreement: AgreementInfo) :
        ClickableSpan() {
        override fun onClick(widget: View) {
            // The context is the dialog activity, so the new screen opens in the same task without
            // extra flags.
            context.startActivity(
                Intent(
                    context,
                    AgreementWebActivity::class.java
                ).putExtra(
                    "ext_url",
                    agreement.url
                ).putExtra(
                    "ext_agreement_name",
                    agreement.name
                )
            )
        }

        /**
         * super is not called, so ClickableSpan's default underline and link color are skipped;
         * only the configured color is applied.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = context.getColor(R.color.pi_ui_agreement_link)
        }
    }
}
