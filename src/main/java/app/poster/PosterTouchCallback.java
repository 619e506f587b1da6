package app.poster;

import android.view.View;

import app.gesture.ScaleTouchListener;

/**
 * Tap callback for slot photos. It keeps the object it is given.
 */
public class PosterTouchCallback implements ScaleTouchListener.TapCallback {
    public final Object callback;

    public PosterTouchCallback(Object callback) {
        this.callback = callback;
    }

    /**
     * A tap on a slot's photo selects that slot and shows it focused; the slot's container is
     * the photo's parent, tagged with its position.
     */
    @Override
    public void onTap(View view) {
        PosterPresenter<?> presenter = ((PosterPresenter<?>.PosterHolder) callback).presenter;
        presenter.selectedIndex = (Integer) ((View) view.getParent()).getTag();
        presenter.setFocusedObject(presenter.selectedIndex);
    }

}
