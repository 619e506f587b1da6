/*
 * Writes fixed integers into engine-parameter slots one to five, overwriting each slot's previous
 * value.
 */
package app.filter.tasks;

public final class DefaultActionsTask implements Runnable {
    public final FilterPresenter controller;

    public DefaultActionsTask(FilterPresenter controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        FilterPresenter controller = this.controller;
        // Compared with ActionDefaultsTask, slot one gets -100 instead of 100, and slots four and
        // five swap 0 and -1.
        controller.engineParams.setIntCommand(1, -100);
        controller.engineParams.setIntCommand(2, 0);
        controller.engineParams.setIntCommand(3, 1);
        controller.engineParams.setIntCommand(4, 0);
        controller.engineParams.setIntCommand(5, -1);
    }
}
