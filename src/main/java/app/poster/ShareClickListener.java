/*
 * Shares the focused poster. When an object has focus, it loads the selected poster's URI as a
 * bitmap into a PosterEditTarget, together with a new empty JSONObject. With nothing in focus the
 * click does nothing.
 */
package app.poster;

import android.view.View;

import com.bumptech.glide.Glide;
import com.melbeza.poster.PosterActivity;

import org.json.JSONObject;

public final class ShareClickListener implements View.OnClickListener {
    public final PosterActivity poster;

    public ShareClickListener(PosterActivity poster){
        this.poster = poster;
    }

    @Override
    public final void onClick(View view) {
        PosterPresenter<?> holder = this.poster.presenter;
        if(holder.hasFocusedObject()){
            final JSONObject obj = new JSONObject();
            // selectedIndex must be a valid index into posters, or get throws.
            Glide.with(holder.activity).asBitmap().load(holder.posters.get(holder.selectedIndex).getUri()).into(new PosterEditTarget(holder, obj));
        }
    }
}
