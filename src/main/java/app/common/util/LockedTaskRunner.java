package app.common.util;

/**
 * The slider apply step of the engine screens: runs task off the main thread under the shared GL
 * write lock, then onSuccess or onCancel on the main thread (either may be null). It is
 * LockedWriteTask.asyncTaskWriteWork under the name the screens call it by.
 */
public class LockedTaskRunner {
    public static void start(String tag, Runnable task, Runnable onSuccess, Runnable onCancel) {
        LockedWriteTask.asyncTaskWriteWork(tag, task, onSuccess, onCancel);
    }
}
