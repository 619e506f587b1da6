/*
 * Closes the sparkles screen without applying anything. It clears logOnPause, posts BACK, and logs
 * a "sparkles" cancel, exactly as SparkelsBackClickListener does. Unlike
 * SparkelsDoneClickListener, it never checks whether a preset was picked.
 */
package app.editor.listener;

import android.view.View;

import app.effects.MediaUtils;
import app.editor.events.PlayerEvent;
import com.melbeza.videoEditor.fragments.SparkelsFragment;

public final class SparkelsCloseClickListener implements View.OnClickListener {
    public final SparkelsFragment fragment;

    public SparkelsCloseClickListener(SparkelsFragment sparkelsFragment) {
        this.fragment = sparkelsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SparkelsFragment sparkelsFragment = this.fragment;
        sparkelsFragment.logOnPause = false;
        org.greenrobot.eventbus.EventBus.getDefault().post(new PlayerEvent("BACK"));
        MediaUtils.logVideoEditCancel(view.getContext(), "sparkles");
    }
}
