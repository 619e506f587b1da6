package app.color.listeners;

import com.melbeza.photoEdit.ui.color.ColorActivity;

public final class ColorInitTask implements Runnable {
    /**
     * One shared instance serves every caller because the task holds no state.
     */
    public static final ColorInitTask INSTANCE;

    static {
        INSTANCE = new ColorInitTask();
    }

    @Override
    public final void run() {
        // Only reads the static field; the value itself is unused.
        int defaultValue = ColorActivity.DEFAULT_VALUE;
    }
}
