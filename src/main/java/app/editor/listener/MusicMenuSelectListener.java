/*
 * A stateless, shared listener for the music tool row. Each index from 1 to 7 posts a PlayerEvent
 * naming a music or audio action: add, trim, volume, replace, delete, record or the general audio
 * screen. Any other index, including 0, posts nothing. The handling of these actions is left to
 * the event's subscribers.
 */
package app.editor.listener;

import android.view.View;

import app.editor.adapters.ClipToolsAdapter;
import app.editor.events.PlayerEvent;
import com.melbeza.videoEditor.fragments.MainMenuFragment;

public final class MusicMenuSelectListener implements ClipToolsAdapter.ClipToolListener {
    /**
     * One INSTANCE is enough because the listener holds no state. Every adapter can share it.
     */
    public static final MusicMenuSelectListener INSTANCE = new MusicMenuSelectListener();

    @Override // app.editor.adapters.ClipToolsAdapter.ClipToolListener
    public final void onItemClick(View view, int i) {
        // the read makes sure MainMenuFragment is initialized
        int mode = MainMenuFragment.INITIAL_MODE;
        if (i == 1) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new PlayerEvent("add_music"));
        } else if (i == 2) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new PlayerEvent("music_trim"));
        } else if (i == 3) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new PlayerEvent("music_volume"));
        } else if (i == 4) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new PlayerEvent("replace_music"));
        } else if (i == 5) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new PlayerEvent("delete_music"));
        } else if (i == 6) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new PlayerEvent("RECORD"));
        } else if (i == 7) {
            // Index 7 posts the same "AUDIO" event as clip-tool index 5 in
            // MainMenuItemSelectListener.
            org.greenrobot.eventbus.EventBus.getDefault().post(new PlayerEvent("AUDIO"));
        }
    }
}
