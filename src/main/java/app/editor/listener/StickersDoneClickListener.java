/*
 * Keeps the stickers fragment passed in at construction and, on a tap, finishes its editing
 * session. The tapped view is not used.
 */
package app.editor.listener;

import android.view.View;

import com.melbeza.videoEditor.fragments.StickersFragment;
import app.effects.MediaUtils;
import app.editor.events.PlayerEvent;

public final class StickersDoneClickListener implements View.OnClickListener{

    public final StickersFragment fragment;

    public StickersDoneClickListener(StickersFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view){
        fragment.trackEvents = false;
        // Unlike presets back, this logs the stickers edit as complete, not cancelled, before
        // posting BACK.
        MediaUtils.logVideoEditComplete(fragment.requireContext(), "stickers", null);
        // Done posts the same bare BACK type as cancel, so the event alone does not tell
        // subscribers whether the edit was kept.
        PlayerEvent event = new PlayerEvent("BACK");
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

}
