/*
 * Copies the presenter's intensity into slot zero of the engine parameters, reading it only when
 * the task runs.
 */
package app.filter.tasks;

public final class ActionResetTwoTask implements Runnable {
    public final FilterPresenter controller;

    public ActionResetTwoTask(FilterPresenter controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        FilterPresenter controller = this.controller;
        controller.engineParams.setIntCommand(0, controller.intensity);
    }
}
