/*
 * Leaves collage editing when clicked: the presenter posts an empty result and goes back.
 */
package app.collage.ui;

import android.view.View;

import com.melbeza.collage.CollageActivity;

public final class FinishClickListener implements View.OnClickListener {

    public final CollageActivity activity;

    public FinishClickListener(final CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.presenter.finishEditing();
    }
}
