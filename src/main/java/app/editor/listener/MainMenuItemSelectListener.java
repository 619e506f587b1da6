/*
 * Turns a tapped clip-tool index into a PlayerEvent posted on the default EventBus, so the menu
 * never edits clips itself; the event's subscribers do. Duplicate, both flips and rotate also log
 * a completed edit straight away, while the other tools only post their event. The fragment is
 * used for its lastUpdate timestamp and its context.
 */
package app.editor.listener;

import android.view.View;

import app.editor.adapters.ClipToolsAdapter;
import app.effects.MediaUtils;
import app.editor.events.PlayerEvent;
import com.melbeza.videoEditor.fragments.MainMenuFragment;

public final class MainMenuItemSelectListener implements ClipToolsAdapter.ClipToolListener {
    public final MainMenuFragment fragment;

    public MainMenuItemSelectListener(MainMenuFragment mainMenuFragment) {
        this.fragment = mainMenuFragment;
    }

    @Override // app.editor.adapters.ClipToolsAdapter.ClipToolListener
    public final void onItemClick(View view, int i) {
        MainMenuFragment mainMenuFragment = this.fragment;
        // Index 1, and any index above 11, matches no branch and posts nothing.
        if (i == 0) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new PlayerEvent("TRIM"));
        } else if (i == 2) {
            // ignore repeated taps within one second
            if (System.currentTimeMillis() - mainMenuFragment.lastUpdate >= 1000) {
                // Example: with lastUpdate at 5000, a tap at 5600 gives 600 and is dropped. A tap
                // at 6000 gives exactly 1000, passes, and becomes the new lastUpdate.
                mainMenuFragment.lastUpdate = System.currentTimeMillis();
                org.greenrobot.eventbus.EventBus.getDefault().post(new PlayerEvent("DUPLICATE"));
                // Only a duplicate that passes the one-second check gets logged, so dropped taps
                // leave no analytics entry.
                MediaUtils.logVideoEditComplete(mainMenuFragment.requireContext(), "duplicate", null);
            }
        } else if (i == 3) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new PlayerEvent("OPEN_DURATION"));
        } else if (i == 4) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new PlayerEvent("OPEN_SPEED"));
        } else if (i == 5) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new PlayerEvent("AUDIO"));
        } else if (i == 6) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new PlayerEvent("SORT"));
        } else if (i == 7) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new PlayerEvent("FLIP_H"));
            MediaUtils.logVideoEditComplete(mainMenuFragment.requireContext(), "flip_h", null);
        } else if (i == 8) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new PlayerEvent("DELETE"));
        } else if (i == 9) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new PlayerEvent("open_canvas"));
        } else if (i == 10) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new PlayerEvent("FLIP_V"));
            MediaUtils.logVideoEditComplete(mainMenuFragment.requireContext(), "flip_v", null);
        } else if (i == 11) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new PlayerEvent("ROTATE"));
            MediaUtils.logVideoEditComplete(mainMenuFragment.requireContext(), "rotate", null);
        }
    }
}
