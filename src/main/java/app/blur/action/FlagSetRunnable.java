package app.blur.action;

import com.melbeza.photoEdit.ui.blur.BlurActivity.LiveUpdateHandler;

public final class FlagSetRunnable implements Runnable {
    public final LiveUpdateHandler owner;

    @Override
    public void run() {
        // Clears the liveUpdate = false set by each blur start runnable, then opens blurState.
        owner.activity.liveUpdate = true;
        owner.activity.blurState.open();
    }

    public FlagSetRunnable(LiveUpdateHandler owner) {
        this.owner = owner;
    }
}
