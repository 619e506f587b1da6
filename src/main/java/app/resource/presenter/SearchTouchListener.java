/*
 * Reacts to touches on the search field by showing the autocomplete view, setting the window's
 * soft input mode and marking the screen as searching.
 */
package app.resource.presenter;

import android.view.MotionEvent;
import android.view.View;

import com.melbeza.photoEdit.ui.resource.StickerResourcesActivity;

public final class SearchTouchListener implements View.OnTouchListener {
    public final StickerResourcesActivity activity;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        StickerResourcesActivity activity = this.activity;
        // onTouch fires for every MotionEvent, down, move and up alike, so these steps repeat on
        // each event.
        activity.getWindow().setSoftInputMode(4);
        activity.autoCompleteView.setVisibility(View.VISIBLE);
        activity.isSearching = true;
        // Returning false leaves the event unconsumed, so the field still handles the touch
        // normally.
        return false;
    }

    public SearchTouchListener(StickerResourcesActivity activity) {
        this.activity = activity;
    }
}
