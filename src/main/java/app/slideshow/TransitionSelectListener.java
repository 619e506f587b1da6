/*
 * Carries the presenter for TransitionViewHolder, which casts its listener to this type to reach
 * it.
 */
package app.slideshow;

public class TransitionSelectListener implements TransitionAdapter.TransitionClickListener {
    public final SlideshowPresenter presenter;
    public TransitionSelectListener(SlideshowPresenter presenter) {
        this.presenter = presenter;
    }


}
