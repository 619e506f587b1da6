/*
 * Writes fixed integers into engine-parameter slots one to five. Each call replaces whatever that
 * slot held before.
 */
package app.filter.tasks;

public final class ActionDefaultsTask implements Runnable {
    public final FilterPresenter controller;

    public ActionDefaultsTask(FilterPresenter controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        FilterPresenter controller = this.controller;
        controller.engineParams.setIntCommand(1, 100);
        controller.engineParams.setIntCommand(2, 0);
        controller.engineParams.setIntCommand(3, 1);
        // Slot four gets -1 here, while DefaultActionsTask gives -1 to slot five and 0 to slot
        // four.
        controller.engineParams.setIntCommand(4, -1);
        controller.engineParams.setIntCommand(5, 0);
    }
}
