/*
 * Only fills slots in the presenter's shared engineParams and sends nothing itself; it differs
 * from MaskStepTask only in slot 2, where it writes 0 instead of 1.
 */
package app.filter.tasks;

public final class SetFilterParamOneAltRunnable implements Runnable {
    public final FilterPresenter presenter;

    public SetFilterParamOneAltRunnable(FilterPresenter filterPresenter) {
        this.presenter = filterPresenter;
    }

    @Override
    public final void run() {
        // Setup of mask step 12: horizontal orientation (slot 2) and reversed (slot 1).
        FilterPresenter filterPresenter = this.presenter;
        filterPresenter.engineParams.setIntCommand(2, 0);
        filterPresenter.engineParams.setIntCommand(1, 1);
    }
}
