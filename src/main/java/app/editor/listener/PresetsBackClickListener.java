/*
 * Leaves the presets screen without applying anything. It clears analyticsEnabled, logs the edit
 * as cancelled under "presets", and posts a BACK PlayerEvent.
 */
package app.editor.listener;

import android.view.View;

import app.effects.MediaUtils;
import app.editor.events.PlayerEvent;
import com.melbeza.videoEditor.fragments.PresetsFragment;

public final class PresetsBackClickListener implements View.OnClickListener {
    public final PresetsFragment fragment;

    public PresetsBackClickListener(PresetsFragment presetsFragment) {
        this.fragment = presetsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PresetsFragment presetsFragment = this.fragment;
        // The flag is cleared before logging and posting, so it already reads false by the time
        // the cancel is recorded and BACK goes out.
        presetsFragment.analyticsEnabled = false;
        MediaUtils.logVideoEditCancel(presetsFragment.requireContext(), "presets");
        org.greenrobot.eventbus.EventBus.getDefault().post(new PlayerEvent("BACK"));
    }
}
