package app.core.photo.ui.flip;

import android.view.View;

import com.melbeza.MainApplication;
import com.melbeza.photoEdit.model.Flip;
import com.melbeza.photoEdit.model.Photo;
import com.melbeza.photoEdit.ui.flip.FlipActivity;

import app.effects.MediaUtils;
import app.listeners.PhotoHolder;

import org.greenrobot.eventbus.EventBus;
import org.opencv.core.Core;

/**
 * No engine tool flips, so the full-size picture in MainApplication.matCache is flipped here
 * (OpenCV flip codes: 1 around the vertical axis, 0 around the horizontal one, -1 both); the photo
 * editor then rebuilds its bitmap from matCache for the FLIP action.
 */
public final class FlipDoneClick implements View.OnClickListener {
    public final FlipActivity activity;

    public FlipDoneClick(FlipActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FlipPresenter<?> presenter = activity.presenter;
        if (presenter.hFlip || presenter.vFlip) {
            int flipCode = presenter.hFlip && presenter.vFlip ? -1 : presenter.hFlip ? 1 : 0;
            Core.flip(MainApplication.matCache, MainApplication.matCache, flipCode);
        }
        MediaUtils.logImageEditComplete(activity, "flip", null);
        Photo photo = new Photo();
        photo.setAction("FLIP");
        photo.setFlip(new Flip(presenter.hFlip, presenter.vFlip));
        EventBus.getDefault().post(new PhotoHolder(photo));
        activity.finish();
    }
}
