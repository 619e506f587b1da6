/*
 * Hides a sticker row's spinner when its Glide load ends, on success and on failure alike.
 */
package app.common.list;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class StickerLoadListener implements RequestListener<Drawable>
    {
        public final StickerAdapter.StickerViewHolder holder;

        public StickerLoadListener(StickerAdapter adapter, StickerAdapter.StickerViewHolder holder)
        {
            this.holder = holder;
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
        {
            // Returning false here and below leaves Glide to put the image or error drawable into
            // the view itself.
            holder.progress.setVisibility(View.INVISIBLE);
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
        {
            holder.progress.setVisibility(View.INVISIBLE);
            return false;
        }
    }
