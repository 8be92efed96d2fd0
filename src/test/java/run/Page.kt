/*
 * Runs the app's launcher activity under Robolectric and turns what happens into one ordered text
 * transcript in log. start builds MainActivity and then calls idle. idle pumps the main looper and
 * calls note after every task. note moves new page scripts, started activities and toasts into log
 * and intents. call, open and until all finish by idling, so each step's effects are in log before
 * the step returns. The app keeps state in static fields, so reset must run between tests in one
 * JVM.
 */
package run

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import com.ralbetro.eamappzhy.MainActivity
import com.ralbetro.lib.web.component.CommWebView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/**
 * Drives the app as the page would: starts the launcher, calls the JS bridge, and records what reaches the page
 * (window.<event>(...) calls), the activities started and the toasts shown.
 */
class Page {
    val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Entries start with "page: ", "started: ", "toast: " or "returned: ", and steps add their own
     * lines; events() keeps only the "page: " ones.
     */
    val log = ArrayList<String>()
    /**
     * Every started intent in order, kept so that open and CallScreen.open can find the latest one
     * for a class.
     */
    val intents = ArrayList<Intent>()
    lateinit var controller: ActivityController<MainActivity>
    val activity: MainActivity get() = controller.get()
    val webView: CommWebView get() = activity.getWebView()
    /**
     * How many toasts note has already logged, so each later count change is seen once.
     */
    private var toasts = 0

    fun start(intent: Intent? = null): Page {
        // setup runs the launcher through create, start and resume; idle then runs the startup
        // work that this posted to the looper.
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        idle()
        return this
    }

    /** Runs the main looper until it has nothing due, noting each page event, started activity and toast. */
    fun idle(millis: Long = 500): Page {
        val looper = shadowOf(Looper.getMainLooper())
        // The window is measured on the looper's clock, not real time; runToNextTask advances that
        // clock to each task it runs.
        val end = SystemClock.uptimeMillis() + millis
        while (true) {
            note()
            val next = looper.nextScheduledTaskTime.toMillis()
            // Zero means nothing is queued, so the loop stops. For example, idle(500) at uptime
            // 1000 runs a task due at 1200 but leaves one due at 1600 queued.
            if (next == 0L || next > end) break
            looper.runToNextTask()
        }
        note()
        return this
    }

    private fun note() {
        // note can run before start, for example from idle or until, when no WebView exists yet.
        if (::controller.isInitialized) {
            val scripts = org.robolectric.shadow.api.Shadow.extract<ScriptLog>(activity.getWebView()).scripts
            // Clearing the list after copying it means the next note logs each script only once.
            scripts.forEach { log.add("page: $it") }; scripts.clear()
        }
        while (true) {
            // nextStartedActivity removes one intent on each call and returns null once none are
            // left, which ends the loop.
            val started = shadowOf(app).nextStartedActivity ?: break
            intents.add(started)
            // Logs the action, or the class name when there is no action, then the data string;
            // trim drops the trailing space when there is no data, e.g. "started:
            // android.intent.action.VIEW".
            log.add("started: ${started.action ?: started.component?.className} ${started.dataString ?: ""}".trim())
        }
        // If several toasts appear between two notes, only the latest text is logged, but the
        // count catches up to all of them.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount()
            log.add("toast: " + ShadowToast.getTextOfLatestToast())
        }
    }

    /** Calls a bridge method as the page does, on the object registered with addJavascriptInterface. */
    fun call(method: String, arg: String? = null, hasArg: Boolean = arg != null): Any? {
        val bridge = shadowOf(webView).getJavascriptInterface(MainActivity.JS_BRIDGE_NAME)
        // The overload is chosen by parameter count, and first throws when no method matches. To
        // pass null as the argument, set hasArg to true.
        val m = bridge.javaClass.methods.first { it.name == method && it.parameterCount == (if (hasArg) 1 else 0) }
        val result = if (hasArg) m.invoke(bridge, arg) else m.invoke(bridge)
        // Methods declared void log nothing, while a value-returning method that returns null logs
        // "returned: null".
        if (m.returnType != Void.TYPE) log.add("returned: $result")
        idle()
        return result
    }

    companion object {
        /** Clears the process-wide state that one app start leaves for the next test in the same JVM. */
        fun reset() {
            // Each line puts a static field back to its state before the first start; without
            // this, a later test in the same JVM would see the previous test's app.
            app.agreement.AgreementState.initialized = false
            app.imagesave.FileProviderConfig.initialized = false
            app.oaid.InitGuard.initialized = false
            app.logging.LogTool.listener = java.lang.ref.WeakReference(null)
            app.logging.LogTool.pendingMessages.clear()
            app.logging.LogTool.pendingClicks.clear()
            app.oaid.OaidHelper.setProviderValue(null)
            com.amap.api.location.AMapLocationClient.geocoder = null
            app.permission2.PermissionRequester.requesting = false
            app.permission2.PermissionRequester.pendingTasks.clear()
            app.scan.ScanResultHolder.loadingDialogId = null
            app.scan.ScanResultHolder.scanCallback = null
            app.logging.LogTool.appContext = null
            app.logging.LogTool.pushToken = null
            app.logging.LogTool.pushAlias = null
            FaceFlow.reset()
            com.ralbetro.lib.nertc.CallSignalManager.run {
                // The listeners are removed from their services before their fields are nulled,
                // because removal needs the references.
                signallingListener?.let { signallingService.removeSignallingListener(it) }
                loginListener?.let { loginService.removeLoginListener(it) }
                loginService.logout(null, null); signallingListener = null; loginListener = null; callActive = false; callEnded = true
            }
            com.ralbetro.lib.nertc.CallNotificationHelper.timer?.cancel()
            app.common.ActivityCounter.listeners.clear()
            com.netease.lava.nertc.sdk.NERtcEx.getInstance().release()
            server.calls.SignallingHub.reset(); server.calls.RtcRoomHub.reset()
            run.steps.Scan.host = null
        }
    }

    fun events(): List<String> = log.filter { it.startsWith("page: ") }

    /** Creates the last activity of this class that the app started, as the system would. */
    fun <T : Activity> open(cls: Class<T>): T {
        // last throws NoSuchElementException when the app never started that class.
        val intent = intents.last { it.component?.className == cls.name }
        val opened = Robolectric.buildActivity(cls, intent).setup().get()
        idle()
        return opened
    }

    /** Runs the main looper while background threads (HTTP, timers) work, until cond holds or ms pass. */
    fun until(ms: Long = 10000, cond: () -> Boolean): Page {
        val end = System.currentTimeMillis() + ms
        // The time limit is on the real clock, so background threads get time to work. idle(0)
        // runs only looper tasks that are already due, and the 20 ms sleep yields to those threads
        // between checks.
        while (!cond() && System.currentTimeMillis() < end) { Thread.sleep(20); idle(0) }
        return this
    }
}
