/*
 * Closes the presets screen. initialized decides whether the visit counts as a cancel or as a
 * finished edit. PresetsSelectListener sets that flag, along with restoredCategory, savedPosition
 * and intensity, and this listener copies those values into an EFFECT_DONE event.
 */
package app.editor.listener;

import android.view.View;

import app.effects.MediaUtils;
import app.editor.events.PlayerEvent;
import com.melbeza.videoEditor.fragments.PresetsFragment;

public final class PresetsDoneClickListener implements View.OnClickListener {
    public final PresetsFragment fragment;

    public PresetsDoneClickListener(PresetsFragment presetsFragment) {
        this.fragment = presetsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PresetsFragment presetsFragment = this.fragment;
        presetsFragment.analyticsEnabled = false;
        // initialized stays false until a preset is picked through PresetsSelectListener, so
        // closing without a pick is logged as a cancel.
        boolean changed = presetsFragment.initialized;
        if (!changed) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new PlayerEvent("BACK"));
            MediaUtils.logVideoEditCancel(view.getContext(), "presets");
        } else if (changed) {
            MediaUtils.logVideoEditComplete(presetsFragment.requireContext(), "presets", null);
            // The event carries the category and position captured when the preset was chosen,
            // plus the fragment's current intensity.
            PlayerEvent playerEvent = new PlayerEvent("EFFECT_DONE");
            playerEvent.category = presetsFragment.restoredCategory;
            playerEvent.position = presetsFragment.savedPosition;
            playerEvent.intensity = presetsFragment.intensity;
            org.greenrobot.eventbus.EventBus.getDefault().post(playerEvent);
        }
    }
}
