/*
 * Reloads the current category by sending the stored label to selectCategory again. Tabs, icons
 * and the title stay as they are.
 */
package app.poster;

import android.view.View;

import com.melbeza.poster.PosterActivity;

public final class RefreshClickListener implements View.OnClickListener {
    public final PosterActivity poster;

    public RefreshClickListener(PosterActivity poster){
        this.poster = poster;
    }

    @Override
    public final void onClick(View view) {
        this.poster.presenter.selectCategory(this.poster.colorLabel);
    }
}
