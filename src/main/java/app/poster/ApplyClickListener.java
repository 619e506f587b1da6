/*
 * Starts the apply step. When the presenter has a poster loaded and a resource selected, it shows
 * loading and loads that resource's large image into a PosterBitmapTarget. Otherwise the click
 * does nothing.
 */
package app.poster;

import android.view.View;

import com.bumptech.glide.Glide;
import com.melbeza.poster.PosterActivity;

public final class ApplyClickListener implements View.OnClickListener {
    public final PosterActivity poster;

    public ApplyClickListener(PosterActivity poster){
        this.poster = poster;
    }

    @Override
    public final void onClick(View view) {
        PosterPresenter holder = this.poster.presenter;
        if(holder.posterLoaded && holder.selectedResource != null){
            ((PosterView) holder.listener).setLoading(true);
            Glide.with(holder.activity).asBitmap().load(holder.selectedResource.getLargeUrl()).into(new PosterBitmapTarget(holder));
        }
    }
}
