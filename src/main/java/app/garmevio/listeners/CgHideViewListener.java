/*
 * Hides the fragment's warning layout on click by setting it GONE; CgTouchHideListener does the
 * same on touch.
 */
package app.garmevio.listeners;

import android.view.View;

import com.melbeza.photoEdit.ui.garmeVio.AddCGFragment;

public final class CgHideViewListener implements View.OnClickListener {
    public final AddCGFragment fragment;

    public CgHideViewListener(AddCGFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.warnLayout.setVisibility(View.GONE);
    }
}
