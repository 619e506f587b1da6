/*
 * Hides the warning layout whenever the watched view is touched. It returns false so the touch is
 * not consumed and the view still handles it.
 */
package app.garmevio.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.melbeza.photoEdit.ui.garmeVio.AddCGFragment;

public final class CgTouchHideListener implements View.OnTouchListener {
    public final AddCGFragment fragment;

    public CgTouchHideListener(AddCGFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        fragment.warnLayout.setVisibility(View.GONE);
        return false;
    }
}
