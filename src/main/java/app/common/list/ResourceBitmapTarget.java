/*
 * Receives the full-size bitmap asked for when a resource row is tapped. When it arrives, the
 * target reads the resource at the tapped position, reports poster JSON and large URL for the
 * POSTER type or just the large URL otherwise, then adds the resource to the recent list. The
 * bitmap itself is not passed on.
 */
package app.common.list;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class ResourceBitmapTarget extends CustomTarget<Bitmap>
    {
        public final DynamicResourceAdapter.ResourceViewHolder holder;
        public final int position;
        public final View view;

        public ResourceBitmapTarget(DynamicResourceAdapter.ResourceViewHolder holder, int position, View view)
        {
            super();
            this.holder = holder;
            this.position = position;
            this.view = view;
        }

        @Override
        public void onLoadCleared(Drawable drawable)
        {
        }

        /** A failed download stops the row's spinner and lets the rows take taps again. */
        @Override
        public void onLoadFailed(Drawable errorDrawable)
        {
            holder.downloadFailed();
        }

        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition)
        {
            try
            {
                // The resource is read again at the stored position, so it is whatever sits there
                // when the load completes.
                String url = holder.getOuter().resources.get(position).getLargeUrl();
                String posterJson = holder.getOuter().resources.get(position).getPosterJson();
                if (holder.getOuter().resourceType.equals("POSTER"))
                {
                    // The poster JSON goes in the url parameter and the large URL in
                    // mediumImageUrl.
                    holder.getOuter().listener.onPosterSelected(view, posterJson, url);
                }
                else
                {
                    holder.getOuter().listener.onResourceSelected(view, url);
                }
                DynamicResourceAdapter.addToRecent(holder.getOuter().resources.get(position));

            }
            catch (Exception e)
            {
                // Any exception, such as a null listener or a position past the end of the list,
                // is logged and recorded, and the tap has no effect.
                FirebaseCrashlytics.getInstance().log("onClick-onResourceReady");
                FirebaseCrashlytics.getInstance().recordException(e);

            }
        }
    }
