/*
 * Press-and-hold compare. On down it swaps the button to its active icon and hides the overlay
 * view so the image beneath shows. On up or cancel it restores both.
 */
package app.overlay;

import android.view.MotionEvent;
import android.view.View;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.overlay.OverlayActivity;

public final class OverlayCompareTouch implements View.OnTouchListener {
    private final OverlayActivity activity;

    public OverlayCompareTouch(OverlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        OverlayActivity activity = this.activity;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.compare.setImageResource(R.drawable.ic_compare_active);
            activity.overlayView.setVisibility(View.INVISIBLE);
        } else if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {
            activity.compare.setImageResource(R.drawable.ic_compare);
            activity.overlayView.setVisibility(View.VISIBLE);
        }
        // Returning true on ACTION_DOWN is what makes Android deliver the later UP or CANCEL here,
        // so the overlay is always restored.
        return true;
    }
}
