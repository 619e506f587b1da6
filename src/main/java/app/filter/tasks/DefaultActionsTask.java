package app.filter.tasks;

public final class DefaultActionsTask implements Runnable {
    public final FilterPresenter controller;

    public DefaultActionsTask(FilterPresenter controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        FilterPresenter controller = this.controller;
        // Mirrors ActionDefaultsTask: parameter 1 is negated, and the values of parameters 4 and 5
        // are swapped.
        controller.engineParams.setParam(1, -100);
        controller.engineParams.setParam(2, 0);
        controller.engineParams.setParam(3, 1);
        controller.engineParams.setParam(4, 0);
        controller.engineParams.setParam(5, -1);
    }
}
