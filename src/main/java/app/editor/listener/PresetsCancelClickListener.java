/*
 * Handles a cancel click on the presets screen: it clears the fragment's analyticsEnabled flag,
 * logs the cancel under "presets", and then posts a BACK event on the default EventBus.
 */
package app.editor.listener;

import android.view.View;

import com.melbeza.videoEditor.fragments.PresetsFragment;
import app.effects.MediaUtils;
import app.analytics.AnalyticsTracker;

public final class PresetsCancelClickListener implements View.OnClickListener{

    public final PresetsFragment fragment;

    public PresetsCancelClickListener(PresetsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view){
        fragment.analyticsEnabled = false;
        MediaUtils.logVideoEditCancel(fragment.requireContext(), "presets");
        AnalyticsTracker.postEvent("BACK", org.greenrobot.eventbus.EventBus.getDefault());
    }

}
