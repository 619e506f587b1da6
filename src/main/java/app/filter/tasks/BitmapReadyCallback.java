/*
 * Receives a bitmap and posts a BitmapScaleTask for it onto the view from getTrendsView. The
 * scaling and display therefore run later on that view's UI thread.
 */
package app.filter.tasks;

import android.graphics.Bitmap;

import app.listeners.BitmapListener;

public final class BitmapReadyCallback implements BitmapListener {
    public final FilterPresenter controller;

    public BitmapReadyCallback(FilterPresenter controller) {
        this.controller = controller;
    }

    @Override
    public final void onBitmap(Bitmap bitmap) {
        FilterPresenter presenter = this.controller;
        ((FilterView) presenter.listener).getTrendsView().post(new BitmapScaleTask(presenter, bitmap));
    }
}
