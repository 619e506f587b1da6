package app.blur.action;

import com.melbeza.photoEdit.ui.blur.BlurActivity.LiveUpdateHandler;

public final class FlagSetOuterRunnable implements Runnable {
    public final LiveUpdateHandler owner;

    @Override
    public void run() {
        // Clears the liveUpdate = false set by each blur start runnable, then opens blurState.
        owner.activity.liveUpdate = true;
        owner.activity.blurState.open();
    }

    public FlagSetOuterRunnable(LiveUpdateHandler owner) {
        this.owner = owner;
    }
}
