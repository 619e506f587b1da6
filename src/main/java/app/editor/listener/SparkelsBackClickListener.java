/*
 * Leaves the sparkles screen without applying anything. It clears logOnPause, posts a BACK
 * PlayerEvent, and logs the edit as cancelled under "sparkles". SparkelsCloseClickListener runs
 * the same three steps.
 */
package app.editor.listener;

import android.view.View;

import app.effects.MediaUtils;
import app.editor.events.PlayerEvent;
import com.melbeza.videoEditor.fragments.SparkelsFragment;

public final class SparkelsBackClickListener implements View.OnClickListener {
    public final SparkelsFragment fragment;

    public SparkelsBackClickListener(SparkelsFragment sparkelsFragment) {
        this.fragment = sparkelsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SparkelsFragment sparkelsFragment = this.fragment;
        // logOnPause is cleared first, so it already reads false by the time BACK goes out.
        sparkelsFragment.logOnPause = false;
        org.greenrobot.eventbus.EventBus.getDefault().post(new PlayerEvent("BACK"));
        MediaUtils.logVideoEditCancel(view.getContext(), "sparkles");
    }
}
