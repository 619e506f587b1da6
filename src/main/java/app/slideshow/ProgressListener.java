/*
 * Frame listener that only logs each reported progress value and always returns true; the
 * presenter passed in is ignored.
 */
package app.slideshow;

import android.util.Log;

import app.slideshow.media.MediaFrameSource;

public class ProgressListener implements MediaFrameSource.FrameListener {

    public ProgressListener(SlideshowPresenter slideshowPresenter) {
    }

    public boolean reportProgress(double progress) {
        Log.d("VideoGenerateActivity", "reportProgress: " + progress);
        return true;
    }
}
