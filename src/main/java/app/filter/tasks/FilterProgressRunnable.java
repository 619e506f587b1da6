/*
 * Resumes the action queue of the activity reached through the BlurCallback it holds; it carries
 * no state of its own.
 */
package app.filter.tasks;

import com.melbeza.photoEdit.ui.filters.FilterActivity.BlurCallback;

public final class FilterProgressRunnable implements Runnable {
    public final BlurCallback activityHolder;

    @Override
    public final void run() {
        this.activityHolder.activity.actionQueue.resume();
    }

    public FilterProgressRunnable(BlurCallback blurCallback) {
        this.activityHolder = blurCallback;
    }
}
