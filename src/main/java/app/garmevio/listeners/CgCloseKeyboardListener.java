package app.garmevio.listeners;

import android.view.View;

import com.melbeza.photoEdit.ui.garmeVio.AddCGFragment;

public final class CgCloseKeyboardListener implements View.OnClickListener {
    public final AddCGFragment fragment;

    public CgCloseKeyboardListener(AddCGFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Hides the soft keyboard with the clicked view's window token, then dismisses the dialog.
     */
    @Override
    public final void onClick(View v) {
        AddCGFragment f = fragment;
        f.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        f.dismiss();
    }
}
