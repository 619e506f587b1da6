/*
 * Export callback for the slideshow: it updates the progress dialog's percent text, and on success
 * posts the saved video to event-bus subscribers and closes the activity; on failure it only
 * toasts and dismisses the dialog.
 */
package app.slideshow;

import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.Toast;

import com.melbeza.photoEdit.model.Video;

import app.listeners.MediaSource;
import app.edit.ExportCallback;
import app.slideshow.dialog.ProgressDialog;

import java.io.File;
import java.util.Locale;

public class SaveVideoCallback extends ExportCallback {
    public final SlideshowPresenter presenter;
    public final ProgressDialog activity;

    public SaveVideoCallback(SlideshowPresenter presenter, ProgressDialog activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public void onSuccess(File file) {
        Toast.makeText(presenter.activity, "Save succeed!", Toast.LENGTH_SHORT).show();
        presenter.videoPath = "file://" + file.getAbsolutePath();
        activity.dismiss();
        org.greenrobot.eventbus.EventBus eventBus = org.greenrobot.eventbus.EventBus.getDefault();
        String videoPath = presenter.videoPath;
        // A temporary MediaPlayer reads the duration in milliseconds and is released at once.
        MediaPlayer player = MediaPlayer.create(presenter.activity, Uri.parse(file.getAbsolutePath()));
        int duration = player.getDuration();
        player.release();
        eventBus.post(new MediaSource(new Video(
                videoPath,
                (long) duration,
                1080,
                1920
        ), "SLIDESHOW"));
        presenter.activity.finish();
    }

    @Override
    public void onError() {
        Toast.makeText(presenter.activity, "Save failed!", Toast.LENGTH_SHORT).show();
        activity.dismiss();
    }

    @Override
    public void onProgress(float v) {
        // v is a fraction: 0.256 shows "25.6%", with %% giving the literal percent sign.
        activity.percentText.setText(String.format(Locale.getDefault(), "%.1f%%" ,v * 100));
    }
}
