/*
 * Closes the poster screen. It first posts a MediaSource with an empty Photo, tagged "POSTER", so
 * subscribers learn that the screen closed with no result.
 */
package app.poster;

import android.view.View;

import app.listeners.MediaSource;

import com.melbeza.photoEdit.model.Photo;
import com.melbeza.poster.PosterActivity;

import org.greenrobot.eventbus.EventBus;

public final class CloseClickListener implements View.OnClickListener {
    public final PosterActivity poster;

    public CloseClickListener(PosterActivity poster){
        this.poster = poster;
    }

    @Override
    public final void onClick(View view) {
        EventBus.getDefault().post(new MediaSource(new Photo(), "POSTER"));
        poster.finish();
    }
}
