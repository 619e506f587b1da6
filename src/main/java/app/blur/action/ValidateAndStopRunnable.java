/*
 * Flushes the shader parameters only when CounterLock's count still equals the captured index. Any
 * change to the count between capture and run makes it do nothing.
 */
package app.blur.action;

import com.melbeza.photoEdit.ui.blur.BlurActivity;

import app.common.util.CounterLock;

public final class ValidateAndStopRunnable implements Runnable {
    public final BlurActivity activity;
    public final int index;

    @Override
    public void run() {
        BlurActivity blurActivity = activity;
        int snapshot = index;
        if (snapshot == CounterLock.getCount()) {
            blurActivity.shaderParams.flush();
        }
    }

    public ValidateAndStopRunnable(BlurActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }
}
