/*
 * Handles the back click on the transition screen. It clears trackAnalytics, logs the cancel,
 * reapplies the starting transition through Player.applyTransition, and posts BACK.
 */
package app.editor.listener;

import android.view.View;

import com.melbeza.videoEditor.Player;
import com.melbeza.videoEditor.fragments.TransitionFragment;
import app.effects.MediaUtils;
import app.analytics.AnalyticsTracker;

public final class TransitionBackClickListener implements View.OnClickListener{

    public final TransitionFragment fragment;

    public TransitionBackClickListener(TransitionFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view){
        fragment.trackAnalytics = false;
        MediaUtils.logVideoEditCancel(fragment.requireContext(), "transition");
        // A nonzero startIndex is reapplied with 2.0F and 0 with 0.0F, e.g. startIndex 3 gives
        // applyTransition(3, 2.0F).
        Player.applyTransition(fragment.startIndex,
                fragment.startIndex != 0 ? 2.0F : 0.0F);
        AnalyticsTracker.postEvent("BACK", org.greenrobot.eventbus.EventBus.getDefault());
    }

}
