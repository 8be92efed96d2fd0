package run.steps

import run.AppRun
import run.Page

/** `@geolocation('origin')`: the page at origin asks for the device location; the app's answer is noted. */
class Geolocation : AppRun.Step {
    /**
     * Asks the app's chrome client for geolocation permission for the given origin and logs its
     * answer as a page event.
     */
    override fun run(page: Page, arg: String?) = page.webView.webChromeClient!!.onGeolocationPermissionsShowPrompt(arg) { origin, allow, retain ->
        page.log.add("page: geolocation $origin allow=$allow retain=$retain")
    }
}
