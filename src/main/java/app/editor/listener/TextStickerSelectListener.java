/*
 * A shared, stateless listener for the text and sticker tool row. Index 1 posts OPEN_TEXT and
 * index 2 posts OPEN_STICKER. Every other index posts nothing.
 */
package app.editor.listener;

import android.view.View;

import app.editor.adapters.ClipToolsAdapter;
import app.editor.events.PlayerEvent;
import com.melbeza.videoEditor.fragments.MainMenuFragment;

public final class TextStickerSelectListener implements ClipToolsAdapter.ClipToolListener {
    public static final TextStickerSelectListener INSTANCE = new TextStickerSelectListener();

    @Override // app.editor.adapters.ClipToolsAdapter.ClipToolListener
    public final void onItemClick(View view, int i) {
        // the read makes sure MainMenuFragment is initialized
        int mode = MainMenuFragment.INITIAL_MODE;
        if (i == 1) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new PlayerEvent("OPEN_TEXT"));
        } else if (i == 2) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new PlayerEvent("OPEN_STICKER"));
        }
    }
}
