/*
 * Centers a text item inside the canvas layout; it is posted from the add flow so that it runs
 * once the sizes are known.
 */
package app.text;

import android.view.View;

import app.blur.util.Holder;

import java.util.Objects;

public final class CenterViewRunnable implements Runnable {
    public final FontPresenter presenter;
    public final View view;

    public CenterViewRunnable(FontPresenter fontPresenter, View view) {
        this.presenter = fontPresenter;
        this.view = view;
    }

    @Override
    public final void run() {
        Holder presenter = this.presenter;
        View view = this.view;
        Objects.requireNonNull(presenter);
        // Move the view to the center of the canvas
        view.animate().translationX((float) (((TextEditorView) presenter.listener).getCanvasLayout().getWidth() / 2 - view.getWidth() / 2)).translationY((float) (((TextEditorView) presenter.listener).getCanvasLayout().getHeight() / 2 - view.getHeight() / 2)).setDuration(0);
    }
}
