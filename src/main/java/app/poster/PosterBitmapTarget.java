package app.poster;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Hands the loaded full poster bitmap to a new PosterRenderTask, which composes the slots in the
 * background. A failed load takes the loading state off, so the poster can be applied again.
 */
public class PosterBitmapTarget extends CustomTarget<Bitmap> {
    public final PosterPresenter<?> presenter;

    public PosterBitmapTarget(final PosterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
        presenter.new PosterRenderTask(resource).execute();
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        ((PosterView) presenter.listener).setLoading(false);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
