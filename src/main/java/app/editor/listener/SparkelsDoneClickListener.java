/*
 * Finishes the sparkles screen. filterWarningShown works as a "changed" flag, and it is set only
 * by SparkelsOptionSelectListener when a preset is picked. Without a pick, the visit is a cancel:
 * BACK is posted, then logged. With a pick, the completion is logged first, then an EFFECT_DONE
 * event is posted carrying the chosen preset and its two adjustment values.
 */
package app.editor.listener;

import android.view.View;

import app.effects.MediaUtils;
import app.editor.events.PlayerEvent;
import com.melbeza.videoEditor.fragments.SparkelsFragment;

public final class SparkelsDoneClickListener implements View.OnClickListener {
    public final SparkelsFragment fragment;

    public SparkelsDoneClickListener(SparkelsFragment sparkelsFragment) {
        this.fragment = sparkelsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SparkelsFragment sparkelsFragment = this.fragment;
        sparkelsFragment.logOnPause = false;
        boolean changed = sparkelsFragment.filterWarningShown;
        if (!changed) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new PlayerEvent("BACK"));
            MediaUtils.logVideoEditCancel(view.getContext(), "sparkles");
        } else if (changed) {
            MediaUtils.logVideoEditComplete(sparkelsFragment.requireContext(), "sparkles", null);
            PlayerEvent playerEvent = new PlayerEvent("EFFECT_DONE");
            // The event's category comes from filterTypeLimit, not from filterType.
            playerEvent.category = sparkelsFragment.filterTypeLimit;
            playerEvent.position = sparkelsFragment.presetIndex;
            // redValue and intensityValue start at 20 and 90 when a preset is picked, and may have
            // been changed by the seek bars since then.
            playerEvent.redValue = sparkelsFragment.redValue;
            playerEvent.intensity = sparkelsFragment.intensityValue;
            org.greenrobot.eventbus.EventBus.getDefault().post(playerEvent);
        }
    }
}
