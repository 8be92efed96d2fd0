// Stand-in for FileDownloader's large-file listener (obfuscated W1.g_2), called by W1.c_2: d pending, e progress, c paused, a completed, b error, f warn.
package W1;

public abstract class g_2 {
    protected void d(a_2 task, long soFar, long total) {
    }

    protected void e(a_2 task, long soFar, long total) {
    }

    protected void c(a_2 task, long total) {
    }

    protected void a(a_2 task) {
    }

    protected void b(a_2 task, Throwable e) {
    }

    protected void f(a_2 task) {
    }
}
