package app.common.util;

import com.melbeza.photoEdit.ui.glRender.ParameterOverlayView;

/**
 * Shows the given overlay view by passing true to show.
 */
public final class OverlayShowRunnable implements Runnable {
    public final ParameterOverlayView overlayView;

    public OverlayShowRunnable(ParameterOverlayView overlayView) {
        this.overlayView = overlayView;
    }

    @Override
    public final void run() {
        overlayView.pauseRender(true);
    }
}
