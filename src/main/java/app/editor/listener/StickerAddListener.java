/*
 * A shared, stateless sticker-click listener. For each selected resource it posts an ADD_STICKER
 * PlayerEvent whose path is the resource's large URL, and leaves adding the sticker to the event's
 * subscribers.
 */
package app.editor.listener;

import android.view.View;

import app.common.list.StickerAdapter;
import app.editor.events.PlayerEvent;
import com.melbeza.photoEdit.model.DynamicResource;

public final class StickerAddListener implements StickerAdapter.StickerClickListener {
    public static final StickerAddListener INSTANCE = new StickerAddListener();

    @Override // app.common.list.StickerAdapter.StickerClickListener
    public final void onStickerSelected(View view, DynamicResource dynamicResource) {
        PlayerEvent playerEvent = new PlayerEvent("ADD_STICKER");
        // Only the large URL is passed on; no other field of the resource reaches the event.
        playerEvent.path = dynamicResource.getLargeUrl();
        org.greenrobot.eventbus.EventBus.getDefault().post(playerEvent);
    }
}
