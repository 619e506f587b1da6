/*
 * Runnable that always flushes the color screen's engineSetter, with none of the token check that
 * ColorReloadTask makes.
 */
package app.color.listeners;

import com.melbeza.photoEdit.ui.color.ColorActivity;

public final class ColorRefreshTask implements Runnable {
    public final ColorActivity activity;

    public ColorRefreshTask(ColorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.engineSetter.flush();
    }
}
