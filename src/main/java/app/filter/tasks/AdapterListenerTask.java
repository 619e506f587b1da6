package app.filter.tasks;

import app.effects.AdapterListener;
import app.effects.Effect;

/**
 * The presenter's entry in the effect listener registry (FilterActivity.onCreate). Nothing in
 * the app posts effects, so it only holds the presenter.
 */
public final class AdapterListenerTask implements AdapterListener<Effect> {
    public final FilterPresenter presenter;

    public AdapterListenerTask(FilterPresenter filterPresenter) {
        this.presenter = filterPresenter;
    }
}
