/*
 * Queues a FilterLoadTask on the presenter's renderQueue under the label filter-init2. It passes
 * the index and both callbacks through unchanged, so the actual load waits until renderQueue runs
 * it.
 */
package app.filter.tasks;

public final class FilterInitPoster implements Runnable {
    public final FilterPresenter controller;
    public final int index;
    public final Runnable onDone;
    public final Runnable onFail;

    public FilterInitPoster(FilterPresenter controller, int index, Runnable onDone, Runnable onFail) {
        this.controller = controller;
        this.index = index;
        this.onDone = onDone;
        this.onFail = onFail;
    }

    @Override
    public final void run() {
        FilterPresenter controller = this.controller;
        int index = this.index;
        Runnable onDone = this.onDone;
        Runnable onFail = this.onFail;
        controller.renderQueue.request("filter-init2", new FilterLoadTask(controller, index, onDone, onFail));
    }
}
