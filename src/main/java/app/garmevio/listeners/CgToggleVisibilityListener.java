/*
 * Toggles the warning layout on click and moves the keyboard the opposite way. Showing the warning
 * hides the soft keyboard, and hiding it asks for the keyboard again on closeButton. An INVISIBLE
 * warning layout matches neither branch and is left alone.
 */
package app.garmevio.listeners;

import android.view.View;

import com.melbeza.photoEdit.ui.garmeVio.AddCGFragment;

public final class CgToggleVisibilityListener implements View.OnClickListener {
    public final AddCGFragment fragment;

    public CgToggleVisibilityListener(AddCGFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        AddCGFragment f = fragment;
        if (f.warnLayout.getVisibility() == View.GONE) {
            f.warnLayout.setVisibility(View.VISIBLE);
            f.inputMethodManager.hideSoftInputFromWindow(f.closeButton.getWindowToken(), 0);
        } else if (f.warnLayout.getVisibility() == View.VISIBLE) {
            f.warnLayout.setVisibility(View.GONE);
            f.inputMethodManager.showSoftInput(f.closeButton, 0);
        }
    }
}
