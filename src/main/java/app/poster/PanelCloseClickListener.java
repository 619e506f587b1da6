/*
 * Asks the presenter to open the picker with true. TabClickListener makes the same call with
 * false.
 */
package app.poster;

import android.view.View;

import com.melbeza.poster.PosterActivity;

public final class PanelCloseClickListener implements View.OnClickListener {
    public final PosterActivity poster;

    public PanelCloseClickListener(PosterActivity poster){
        this.poster = poster;
    }

    @Override
    public final void onClick(View view) {
        this.poster.presenter.openPicker(true);
    }
}
