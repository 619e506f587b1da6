/*
 * Starts building the collage when a view is clicked.
 */
package app.collage.ui;

import android.view.View;

import com.melbeza.collage.CollageActivity;

public final class ExecuteClickListener implements View.OnClickListener {

    public final CollageActivity activity;

    public ExecuteClickListener(final CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // A new task is created on each click, because an AsyncTask instance can be executed only
        // once.
        activity.presenter.new CollageBuildTask().execute();
    }
}
