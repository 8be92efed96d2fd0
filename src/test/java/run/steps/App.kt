/*
 * Moves the app between foreground and background. Foreground resumes the launcher through Page's
 * controller. Background pauses and stops every resumed activity. The launcher goes through its
 * controller so that the controller's state stays in step; other activities are driven by
 * reflection, and they are also destroyed when they are finishing.
 */
package run.steps

import android.app.Activity
import org.robolectric.shadows.ActivityReflector
import org.robolectric.util.reflector.Reflector.reflector
import run.AppRun
import run.Page

/**
 * `@app('background'|'foreground')`: the user leaves the app (every shown activity stops; one that finished, such as the
 * agreement dialog, is also destroyed, as the system would) or comes back to its page.
 */
class App : AppRun.Step {
    override fun run(page: Page, arg: String?) {
        // Foreground touches only the launcher; other activities that were stopped stay stopped.
        if (arg == "foreground") page.controller.restart().resume().also { page.idle() }
        else for (activity in shown()) if (activity === page.activity) page.controller.pause().stop()
        else reflector(ActivityReflector::class.java, activity).run { performPause(); performStop(true, "stop"); if (activity.isFinishing) performDestroy() }
    }

    /** The resumed activities, from androidx.test's lifecycle monitor that Robolectric reports to (on the run-time class path). */
    @Suppress("UNCHECKED_CAST")
    private fun shown(): List<Activity> {
        val monitor = Class.forName("androidx.test.runner.lifecycle.ActivityLifecycleMonitor")
        val stage = Class.forName("androidx.test.runner.lifecycle.Stage").getField("RESUMED").get(null)
        val registry = Class.forName("androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry").getMethod("getInstance").invoke(null)
        // toList copies the monitor's collection, so the loop goes over a fixed list while the
        // stops change the activities' stages.
        return (monitor.getMethod("getActivitiesInStage", stage.javaClass).invoke(registry, stage) as Collection<Activity>).toList()
    }
}
