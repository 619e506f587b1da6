/*
 * On click, switches the clear button to its active icon and sends engine message 13 with
 * arguments 6 and 0; the icon changes before the message is sent.
 */
package app.filter.tasks;

import android.view.View;

import com.melbeza.R;
import com.melbeza.photoEdit.engine.Engine;
import com.melbeza.photoEdit.ui.filters.FilterActivity;

public final class ClearClickListener implements View.OnClickListener {
    public final FilterActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.clear.setImageResource(R.drawable.ic_clear_active__1_);
        Engine.SendMessage(13, 6, 0);
    }

    public ClearClickListener(FilterActivity filterActivity) {
        this.activity = filterActivity;
    }
}
