/*
 * Download callback for a trim activity. On error it shows a short toast and finishes the
 * activity. On completion it hides the progress view, appends the downloaded path as a media item
 * and loads the player. It then opens a trim fragment for the first media item, marks the media
 * ready, toggles playback and starts it.
 */
package app.editor;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.downloader.OnDownloadListener;
import com.melbeza.videoEditor.PlayerTrimActivity;
import com.melbeza.videoEditor.fragments.TrimFragment;

import app.gallery.model.MediaItem;

/** Adds the downloaded file as a media item and shows the trim fragment; finishes on failure. */
public class TrimDownloadCallback implements OnDownloadListener {
        public final PlayerTrimActivity activity;
        public final String path;

        public TrimDownloadCallback(PlayerTrimActivity activity, String path) {
                this.activity = activity;
                this.path = path;
        }

        @Override
        public void onError(com.downloader.Error error) {
                Toast.makeText(activity.getApplicationContext(), "Failed to download", Toast.LENGTH_SHORT).show();
                activity.finish();
        }

        @Override
        public void onDownloadComplete() {
                activity.progress.setVisibility(View.INVISIBLE);
                MediaItem mediaItem = new MediaItem();
                mediaItem.setPath(Uri.parse(path).getPath());
                activity.mediaItems.add(mediaItem);
                activity.loadVideoIntoPlayer();
                // The fragment gets the list's first item, which is the downloaded one only when
                // the list was empty before the add above.
                MediaItem firstItem = activity.mediaItems.get(0);
                ImageView back = activity.back;
                activity.showFragment(new TrimFragment(0, firstItem, back));
                // mediaReady is set before the two playback calls, which run in this order:
                // toggle, then start.
                activity.mediaReady = Boolean.TRUE;
                activity.togglePlayback();
                activity.startPlayback();
        }
}
