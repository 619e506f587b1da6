/*
 * Lets the user hold a button to see the clip without the current filter. Pressing down swaps the
 * overlay icon to its active state and applies filter 0. Lifting the finger, or having the gesture
 * cancelled, restores the icon and re-applies the fragment's filterId.
 */
package app.editor.listener;

import android.view.MotionEvent;
import android.view.View;

import com.melbeza.R;
import com.melbeza.videoEditor.Player;
import com.melbeza.videoEditor.fragments.SparkelsFragment;

public final class FilterCompareTouchListener implements View.OnTouchListener {
    public final SparkelsFragment fragment;

    public FilterCompareTouchListener(SparkelsFragment sparkelsFragment) {
        this.fragment = sparkelsFragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        SparkelsFragment sparkelsFragment = this.fragment;
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            sparkelsFragment.previewOverlay.setImageResource(R.drawable.ic_compare_active);
            Player.applyFilter(0);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            sparkelsFragment.previewOverlay.setImageResource(R.drawable.ic_compare);
            Player.applyFilter(sparkelsFragment.filterId);
        }
        // Returning true consumes the down event, which is what lets the later up or cancel reach
        // this listener.
        return true;
    }
}
