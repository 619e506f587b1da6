/*
 * Holds no state, so the single static INSTANCE is shared by every caller.
 */
package app.filter.tasks;

import com.melbeza.photoEdit.ui.filters.FilterActivity;

public final class ShowFilterFlagTask implements Runnable {
    public static final ShowFilterFlagTask INSTANCE = new ShowFilterFlagTask();

    @Override
    public final void run() {
        boolean firstRun = FilterActivity.isFirstRun;
    }
}
