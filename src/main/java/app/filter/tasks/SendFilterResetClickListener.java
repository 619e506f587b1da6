/*
 * Sends engine message (13, 8, 0) on every click, ignoring the clicked view; it keeps no state, so
 * the static INSTANCE is shared.
 */
package app.filter.tasks;

import android.view.View;

import com.melbeza.photoEdit.engine.Engine;
import com.melbeza.photoEdit.ui.filters.FilterActivity;

public final class SendFilterResetClickListener implements View.OnClickListener {
    public static final SendFilterResetClickListener INSTANCE = new SendFilterResetClickListener();

    @Override
    public final void onClick(View view) {
        boolean firstRun = FilterActivity.isFirstRun;
        Engine.SendMessage(13, 8, 0);
    }
}
