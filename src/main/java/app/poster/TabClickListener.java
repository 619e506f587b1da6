package app.poster;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Selects the poster at a fixed position and, when its indicator is showing, opens the picker.
 */
public final class TabClickListener implements View.OnClickListener {
    public final int position;
    public final PosterPresenter presenter;
    public final FrameLayout container;
    public final View indicator;

    public TabClickListener(PosterPresenter presenter, int position, FrameLayout container, View indicator){
        this.presenter = presenter;
        this.position = position;
        this.container = container;
        this.indicator = indicator;
    }

    @Override
    public final void onClick(View v) {
        PosterPresenter presenter = this.presenter;
        int position = this.position;
        FrameLayout container = this.container;
        View indicator = this.indicator;

        presenter.selectedIndex = position;

        // The tag lets code holding the container read which position it now shows.
        container.setTag(position);
        presenter.setFocusedObject(position);

        // The index, tag and focus change on every click, but the picker opens only if the indicator is
        // visible at the time of the click.
        if(indicator.getVisibility() == View.VISIBLE){
            presenter.openPicker(false);
        }
    }
}
