/*
 * A hold-to-compare button for presets. Pressing down shows the active compare icon and applies
 * filter 0. Up or cancel restores the normal icon and re-applies the fragment's filterId.
 */
package app.editor.listener;

import android.view.MotionEvent;
import android.view.View;

import com.melbeza.R;
import com.melbeza.videoEditor.Player;
import com.melbeza.videoEditor.fragments.PresetsFragment;

public final class PresetsCompareTouchListener implements View.OnTouchListener {
    public final PresetsFragment fragment;

    public PresetsCompareTouchListener(PresetsFragment presetsFragment) {
        this.fragment = presetsFragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        PresetsFragment presetsFragment = this.fragment;
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            presetsFragment.compareButton.setImageResource(R.drawable.ic_compare_active);
            Player.applyFilter(0);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            presetsFragment.compareButton.setImageResource(R.drawable.ic_compare);
            Player.applyFilter(presetsFragment.filterId);
        }
        // Returning true for every event keeps this view receiving the rest of the gesture after
        // ACTION_DOWN.
        return true;
    }
}
