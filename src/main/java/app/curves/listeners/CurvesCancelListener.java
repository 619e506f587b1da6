/*
 * Cancel handler for the curves screen: it logs an image-edit cancel tagged "curves", then
 * finishes the activity, the same steps CurvesApplyListener takes when compare is hidden.
 */
package app.curves.listeners;

import android.view.View;

import app.effects.MediaUtils;

import com.melbeza.photoEdit.ui.curves.CurvesActivity;

public final class CurvesCancelListener implements View.OnClickListener {
    public final CurvesActivity activity;

    public CurvesCancelListener(CurvesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MediaUtils.logImageEditCancel(this.activity, "curves");
        this.activity.finish();
    }
}
