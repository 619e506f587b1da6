/*
 * Glide request listener that hides one thumbnail row's progress indicator when its image request
 * ends, whether it succeeds or fails.
 */
package app.common.list;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageResourceLoadListener implements RequestListener {
    public final ImageResourceAdapter.ImageResourceViewHolder holder;

    public ImageResourceLoadListener(ImageResourceAdapter adapter, ImageResourceAdapter.ImageResourceViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        holder.progressView.setVisibility(View.INVISIBLE);
        // Returning false lets Glide go on with its normal failure handling for the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable res = (Drawable) resource;
        holder.progressView.setVisibility(View.INVISIBLE);
        // Returning false lets Glide set the loaded drawable on the target view as usual.
        return false;
    }
}
