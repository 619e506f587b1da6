package app.editor.listener;

import android.view.View;

import app.editor.adapters.ClipToolsAdapter;
import app.editor.event.PlayerEvent;
import com.melbeza.videoEditor.fragments.MainMenuFragment;

/**
 * One shared, stateless INSTANCE maps music tool positions 1 to 7 to PlayerEvent names. Other
 * positions do nothing.
 */
public final class MusicMenuSelectListener implements ClipToolsAdapter.ClipToolListener {
    public static final MusicMenuSelectListener INSTANCE = new MusicMenuSelectListener();

    @Override // app.editor.adapters.ClipToolsAdapter.ClipToolListener
    public final void onItemClick(View view, int i) {
        // the read makes sure MainMenuFragment is initialized
        int mode = MainMenuFragment.INITIAL_MODE;
        if (i == 1) {
            v.b.a.c.b().g(new PlayerEvent("add_music"));
        } else if (i == 2) {
            v.b.a.c.b().g(new PlayerEvent("music_trim"));
        } else if (i == 3) {
            v.b.a.c.b().g(new PlayerEvent("music_volume"));
        } else if (i == 4) {
            v.b.a.c.b().g(new PlayerEvent("replace_music"));
        } else if (i == 5) {
            v.b.a.c.b().g(new PlayerEvent("delete_music"));
        } else if (i == 6) {
            v.b.a.c.b().g(new PlayerEvent("RECORD"));
        } else if (i == 7) {
            // Sends AUDIO, the same name MainMenuItemSelectListener sends for its position 5.
            v.b.a.c.b().g(new PlayerEvent("AUDIO"));
        }
    }
}
