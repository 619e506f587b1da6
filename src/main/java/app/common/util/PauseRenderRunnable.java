package app.common.util;

import com.melbeza.photoEdit.ui.glRender.ParameterOverlayView;

/**
 * Pauses the given overlay view's rendering, passing true so it waits for the renderer to acknowledge.
 */
public final class PauseRenderRunnable implements Runnable {
    public final ParameterOverlayView overlayView;

    public PauseRenderRunnable(ParameterOverlayView overlayView) {
        this.overlayView = overlayView;
    }

    @Override
    public final void run() {
        overlayView.pauseRender(true);
    }
}
