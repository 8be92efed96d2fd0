package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Background work of the face flow: execute() runs in order on one worker, executeBackground() on a pool. */
public final class TaskExecutor {
    public static boolean enabled;
    private static ExecutorService worker;
    private static ExecutorService pool;

    public static synchronized void start() {
        if (worker == null) {
            worker = Executors.newSingleThreadExecutor();
            pool = Executors.newCachedThreadPool();
        }
    }

    public static void execute(Runnable task) {
        start();
        worker.execute(task);
    }

    public static void executeBackground(Runnable task) {
        start();
        pool.execute(task);
    }
}
