/*
 * Tap handler for applying an effect. When media has been picked, it stops playback and builds a
 * VideoExporter from the presenter's two export-settings views and listener, then shows its export
 * options. With no media picked, a tap does nothing.
 */
package app.animation.ui;

import android.view.View;
import android.view.ViewGroup;

import com.melbeza.animation.AnimationActivity;

import app.sticker.ui.VideoExporter;

import java.util.ArrayList;

public final class ApplyClickListener implements View.OnClickListener
{
    public final AnimationActivity activity;

    public ApplyClickListener(AnimationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        if (activity.hasMediaPicked) {
            activity.stopPlayback();
            MediaEffectController presenter = activity.presenter;
            ArrayList<ViewGroup> views = new ArrayList<>();
            views.add(presenter.exportSettings);
            views.add(presenter.exportSettingsLayout);

            // The exporter is kept on the presenter as taskHolder rather than in a local, so it
            // outlives this click. The listener cast throws ClassCastException if that listener is
            // not an AnimationView.
            presenter.taskHolder = new VideoExporter(presenter.activity, views, null, (AnimationView) presenter.listener);
            presenter.taskHolder.showExportOptions();
        }
    }
}
