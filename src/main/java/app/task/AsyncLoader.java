package app.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs a task's work on one background thread, in call order, and hands its result to the main
 * thread.
 */
public class AsyncLoader {

    /**
     * One thread: tasks run one at a time in call order, so a slow task delays every later one.
     */
    private static final Executor executor = Executors.newSingleThreadExecutor();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static <T> void execute(final Task<T> task) {
        executor.execute(() -> {
            final T result = task.doInBackground();
            // onPostExecute always runs on the main thread, even when execute was called there.
            mainHandler.post(() -> task.onPostExecute(result));
        });
    }

    public interface Task<T> {
        T doInBackground();

        void onPostExecute(T result);
    }
}
