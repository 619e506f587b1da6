package app.editor.listener;

import android.view.View;

import com.melbeza.videoEditor.fragments.TrimFragment;
import app.effects.MediaUtils;
import app.editor.events.PlayerEvent;

public final class TrimDoneClickListener implements View.OnClickListener{

    public final TrimFragment fragment;

    public TrimDoneClickListener(TrimFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view){
        fragment.trackAnalytics = false;
        // Done posts TRIM_BACK with the trimmer's current start and end positions, and it logs the
        // edit as complete.
        MediaUtils.logVideoEditComplete(fragment.requireContext(), "trim", null);
        PlayerEvent event = new PlayerEvent("TRIM_BACK");
        event.trimStart = fragment.videoTrimmerView.getStartPosition();
        event.trimEnd = fragment.videoTrimmerView.getEndPosition();
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

}
