/*
 * Keeps the stickers fragment it was built with and acts on it when tapped. The tapped view itself
 * is used for nothing.
 */
package app.editor.listener;

import android.view.View;

import app.effects.MediaUtils;
import app.editor.events.PlayerEvent;
import com.melbeza.videoEditor.fragments.StickersFragment;

/**
 * Cancel button of the stickers screen. It clears trackEvents, logs a cancel, then sends BACK.
 */
public final class StickersCancelClickListener implements View.OnClickListener {
    public final StickersFragment fragment;

    public StickersCancelClickListener(StickersFragment stickersFragment) {
        this.fragment = stickersFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StickersFragment stickersFragment = this.fragment;
        stickersFragment.trackEvents = false;
        // requireContext is taken from the fragment, not the view, and throws if the fragment is
        // not attached when the tap arrives.
        MediaUtils.logVideoEditCancel(stickersFragment.requireContext(), "stickers");
        PlayerEvent playerEvent = new PlayerEvent("BACK");
        org.greenrobot.eventbus.EventBus.getDefault().post(playerEvent);
    }
}
