/*
 * Writes the presenter's current intensity into the slot given at construction. For example,
 * actionId 3 with intensity 60 sets slot three to 60.
 */
package app.filter.tasks;

public final class ActionUpdateTask implements Runnable {
    public final FilterPresenter controller;
    public final int actionId;

    public ActionUpdateTask(FilterPresenter controller, int actionId) {
        this.controller = controller;
        this.actionId = actionId;
    }

    @Override
    public final void run() {
        FilterPresenter controller = this.controller;
        int actionId = this.actionId;
        controller.engineParams.setIntCommand(actionId, controller.intensity);
    }
}
