/*
 * Sends engine message (13, 7, 0) on every click, whatever view was clicked; it holds no state, so
 * one static INSTANCE serves all views.
 */
package app.filter.tasks;

import android.view.View;

import com.melbeza.photoEdit.engine.Engine;
import com.melbeza.photoEdit.ui.filters.FilterActivity;

public final class SendFilterOnClickListener implements View.OnClickListener {
    public static final SendFilterOnClickListener INSTANCE = new SendFilterOnClickListener();

    @Override
    public final void onClick(View view) {
        boolean firstRun = FilterActivity.isFirstRun;
        Engine.SendMessage(13, 7, 0);
    }
}
