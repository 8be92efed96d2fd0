/*
 * Chrome client for an agreement web page that picks the window title. It shows the agreement name
 * while the original agreement address is loaded, and otherwise the page's own title.
 */
package app.agreement

import android.webkit.WebView
import app.web.FileChooserHelper
import app.web.WebChromeHandler
import com.ralbetro.lib.privacy.AgreementWebActivity

/**
 * 用于协议外链页面，根据 {@link AgreementWebActivity.agreementUrl} 和 {@link AgreementWebActivity.loadingTitle} 动态设置标题。
 */
internal class AgreementTitleClient(val activity: AgreementWebActivity, chooserHelper: FileChooserHelper) :
    WebChromeHandler(activity, chooserHelper) {

    override fun onReceivedTitle(view: WebView?, title: String?) {
        // Agreement name wins only when the view still shows agreementUrl and loadingTitle is off;
        // once the title equals the name, later callbacks skip both branches.
        if (activity.agreementUrl == view?.url && !activity.loadingTitle && activity.agreementName != activity.getTitle()) {
            // 加载的地址是原始地址、未启用加载标题，且当前标题与协议名称不一致 → 显示协议名称
            activity.title = activity.agreementName

        } else if (title != null && !title.isBlank()
            && (activity.agreementUrl != view?.url ?: null ||
                    activity.loadingTitle) // 当前地址不是原始地址 或 启用加载标题时，显示 加载标题
        ) {
            // Null or blank page titles never overwrite the current title.
            activity.title = title
        }
    }
}
