/*
 * Writes the presenter's pendingMode, read at run time, into slot one of the engine parameters.
 */
package app.filter.tasks;

public final class ActionSizeTask implements Runnable {
    public final FilterPresenter controller;

    public ActionSizeTask(FilterPresenter controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        FilterPresenter controller = this.controller;
        controller.engineParams.setIntCommand(1, controller.pendingMode);
    }
}
