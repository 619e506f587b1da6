/*
 * Timer task that, on each tick, posts work to the UI thread and either stops the playback timer
 * or advances the presenter's thumbnail strip with simulated scroll events. It reads and writes
 * the presenter's isPlaying, timer, scrollOffset and thumbnailList directly.
 */
package app.slideshow;

import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

// Auto-scrolls the thumbnail strip while playing and stops the timer otherwise
public class PlaybackTimerTask extends TimerTask {

    public final SlideshowPresenter presenter;

    public PlaybackTimerTask(SlideshowPresenter presenter) {
        this.presenter = presenter;
    }

    public void run() {
        presenter.activity.runOnUiThread(new Runnable() {
            public void run() {
                Log.d("Thread", "Play " + presenter.isPlaying);
                if (!presenter.isPlaying) {
                    if (presenter.timer != null) {
                        presenter.timer.cancel();
                        presenter.timer.purge();
                        // A cancelled Timer cannot schedule again, so a fresh one is left for the
                        // next playback start.
                        presenter.timer = new Timer();
                    }
                } else {
                    if (presenter.isPlaying && !presenter.thumbnailList.scrollEnded) {
                        presenter.thumbnailList.autoScroll = true;
                        // Four steps passing new and old offsets: from offset 0 the calls are
                        // (2,0), (3,2), (5,3), (6,5), and scrollOffset then becomes 7.
                        presenter.thumbnailList.onScrollChanged(presenter.scrollOffset + 2, presenter.scrollOffset, 0, 0);
                        presenter.thumbnailList.onScrollChanged(presenter.scrollOffset + 2 + 1, presenter.scrollOffset + 2, 0, 0);
                        presenter.thumbnailList.onScrollChanged(presenter.scrollOffset + 2 + 3, presenter.scrollOffset + 2 + 1, 0, 0);
                        presenter.thumbnailList.onScrollChanged(presenter.scrollOffset + 2 + 4, presenter.scrollOffset + 2 + 3, 0, 0);
                        presenter.scrollOffset += 5 + 2;
                    } else {
                        // Once the strip reports its end, the offset resets and a single step from
                        // 0 is sent.
                        presenter.scrollOffset = 0;
                        presenter.thumbnailList.onScrollChanged(presenter.scrollOffset + 2, presenter.scrollOffset, 0, 0);
                    }
                }
            }
        });
    }
}
