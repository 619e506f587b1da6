/*
 * Callbacks through which SlideshowPresenter and its listeners drive the slideshow screen: seek
 * bar range and steps, labels, the current group's transition background and preview refreshes.
 */
package app.slideshow;

import android.graphics.drawable.Drawable;

import app.blur.util.Callback;

public interface SlideshowView extends Callback {

    void setPlaying(boolean playing, int nextPos);

    void setDurationSteps(int progress);

    void setSeekBarMax(int max);

    void setPlaybackPosition(long progress);

    void setHeaderHeight(int height);

    void setStartLabel(String label);

    void setDurationLabel(String label);

    void setSpeed(double speed);

    void setTitleAndSubtitle(String clipLength, String subPathIcon);

    void setControlsEnabled(boolean enable);

    Drawable getSelectedBackground();

    void showContent();

    void setOutputPath(String path);

    void onImageGroupSelected();

    /**
     * Receives a transition name, or an empty string when the current group has none.
     */
    void setBackgroundPath(String transition);

    void updatePreview();

}
