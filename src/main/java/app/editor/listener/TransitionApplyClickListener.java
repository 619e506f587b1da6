/*
 * Applies the chosen transition: it clears trackAnalytics, logs completion under "transition", and
 * posts an APPLY_TRANSITION PlayerEvent on the default EventBus.
 */
package app.editor.listener;

import android.view.View;

import com.melbeza.videoEditor.fragments.TransitionFragment;
import app.effects.MediaUtils;
import app.editor.events.PlayerEvent;

public final class TransitionApplyClickListener implements View.OnClickListener{

    public final TransitionFragment fragment;

    public TransitionApplyClickListener(TransitionFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view){
        fragment.trackAnalytics = false;
        MediaUtils.logVideoEditComplete(fragment.requireContext(), "transition", null);
        PlayerEvent event = new PlayerEvent("APPLY_TRANSITION");
        // index takes selectedIndex and transition takes currentIndex; these are two separate
        // fragment fields.
        event.index = fragment.selectedIndex;
        event.transition = fragment.currentIndex;
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

}
