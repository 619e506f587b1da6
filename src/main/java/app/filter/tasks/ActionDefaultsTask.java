package app.filter.tasks;

public final class ActionDefaultsTask implements Runnable {
    public final FilterPresenter controller;

    public ActionDefaultsTask(FilterPresenter controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        FilterPresenter controller = this.controller;
        // Counterpart of DefaultActionsTask, with parameter 1 positive and parameters 4 and 5
        // swapped.
        controller.engineParams.setParam(1, 100);
        controller.engineParams.setParam(2, 0);
        controller.engineParams.setParam(3, 1);
        controller.engineParams.setParam(4, -1);
        controller.engineParams.setParam(5, 0);
    }
}
