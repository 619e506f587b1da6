/*
 * Starts the photo editor for one slot once Glide delivers the loaded bitmap. The bitmap's size, a
 * marker flag and the URI of the currently selected slot's photo are merged into the caller's JSON
 * object, and the whole object travels to the editor as one string extra. The editor's answer
 * comes back to the activity under request code 120.
 */
package app.poster;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.melbeza.photoEdit.ui.photo.PhotoEditActivity;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class PosterEditTarget extends CustomTarget<Bitmap> {

    public final PosterPresenter<?> presenter;
    public final JSONObject posterData;

    public PosterEditTarget(final PosterPresenter<?> presenter, final JSONObject posterData) {
        this.presenter = presenter;
        this.posterData = posterData;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
        // The delivered bitmap is used as it arrives; only its width and height reach the editor,
        // written into the same object passed to the constructor.
        Bitmap resizedBitmap = resource;
        try {
            posterData.put("width", resizedBitmap.getWidth());
            posterData.put("height", resizedBitmap.getHeight());
            posterData.put("fromPoster", true);
            Uri uri;
            // Stored slot paths take two forms: a "file" URI string is parsed as is, while any
            // other value is treated as a plain file path and wrapped. Both read the slot at
            // presenter.selectedIndex at delivery time, not when the load began.
            uri = presenter.posters.get(presenter.selectedIndex).getUri().startsWith("file") ? Uri.parse(presenter.posters.get(presenter.selectedIndex).getUri()) : Uri.fromFile(new File(presenter.posters.get(presenter.selectedIndex).getUri()));
            posterData.put("uri", uri);
            Activity activity = presenter.activity;
            Intent intent = new Intent(activity, PhotoEditActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("URI", posterData.toString());
            activity.startActivityForResult(intent, 120);
        } catch (JSONException e) {
            // A JSON error stops the editor from being started; it is only logged.
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
