/*
 * Transcodes a list of media items one at a time with the Transcoder library, driven by its
 * listener callbacks. transcodeCurrent inspects the item at index and either starts a transcode or
 * skips it through advance. Completions, failures and skips call advance, which moves index on and
 * either processes the next item or hands the whole list to listener.onFinished. Outputs are
 * remembered in AppPrefs under the source path, so a later run reuses an existing file instead of
 * transcoding again. Callers set listener, options and pendingItems, then call transcodeCurrent
 * with index at 0.
 */
package app.common.util;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;

import com.otaliastudios.transcoder.Transcoder;
import com.otaliastudios.transcoder.TranscoderListener;
import com.otaliastudios.transcoder.TranscoderOptions;
import com.otaliastudios.transcoder.common.TrackStatus;
import com.otaliastudios.transcoder.source.UriDataSource;
import com.otaliastudios.transcoder.strategy.TrackStrategy;
import com.otaliastudios.transcoder.validator.DefaultValidator;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Future;

import app.gallery.model.MediaItem;

public class VideoTranscodeTask implements TranscoderListener {
    /**
     * Position in pendingItems; advance increments it before comparing with the size, so it ends
     * equal to pendingItems.size().
     */
    public int index = 0;
    /**
     * Temp file of the transcode in flight; onTranscodeCompleted reads it to cache and inspect the
     * result.
     */
    public File outputFile;
    public TrackStrategy options;
    public Future<Void> transcodeFuture;
    public ArrayList<MediaItem> pendingItems = new ArrayList<MediaItem>();
    public Context context;
    public long startTime;
    public TranscodeListener listener;

    static {
        new HashMap<>();
    }

    public VideoTranscodeTask(Context context) {
        this.context = context;
    }

    public interface TranscodeListener {
        void onProgress(double progress, int index);
        void onFinished(ArrayList<MediaItem> items);
    }

    @Override
    public void onTranscodeProgress(double progress) {
        Log.d("transcoder", "onTranscodeProgress: " + progress);
        // The index tells the listener which item the progress fraction belongs to.
        this.listener.onProgress(progress, index);
    }

    @Override
    public void onTranscodeCanceled() {
    }

    @Override
    public void onTranscodeCompleted(int successCode) {
        try {
            // Code 0 is handled as a produced output and 1 as an input left as is; any other code
            // only advances.
            if (successCode == 0) {
                long now = SystemClock.uptimeMillis();
                Log.w("transcoder", "Transcoding took " + (now - startTime) + "ms");
                String placedMessage = "Transcoded file placed on " + outputFile;
                // The source-to-output mapping is saved before the metadata is read, so it
                // persists even if that step throws.
                AppPrefs.getInstance(context).preferences.edit()
                        .putString(pendingItems.get(index).path, outputFile.getAbsolutePath()).apply();
                // If the output cannot be opened, the item keeps its original path and size.
                MediaMetadataRetriever retriever = MediaHelper.openRetriever(outputFile.getAbsolutePath());
                if (retriever != null) {
                    pendingItems.get(index).setPath(outputFile.getAbsolutePath());
                    try {
                        // A missing dimension makes parseInt throw; the retriever is still
                        // released, and the error is rethrown from this callback.
                        int width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                        int height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                        pendingItems.get(index).width = width;
                        pendingItems.get(index).height = height;
                    } finally {
                        retriever.release();
                    }
                }

            } else if (successCode == 1) {
                Log.i("transcoder", "Transcoding was not needed.: ");
            }
            advance();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onTranscodeFailed(Throwable exception) {
        Log.e("transcoder", "Transcoding failed: " + exception.getMessage());
        advance();
    }

    /**
     * advance and transcodeCurrent call each other directly for skipped items, so a run of skips
     * is walked synchronously, two stack frames per item.
     */
    public final void advance() {
        index++;
        if (index < pendingItems.size()) {
            transcodeCurrent();
        } else {
            // Gets the same list, with paths and sizes updated in place.
            this.listener.onFinished(pendingItems);
        }
    }

    /**
     * Needs index to be a valid position; with an empty list, pendingItems.get throws and
     * sneakyThrow rethrows it.
     */
    public final void transcodeCurrent() {
        try {
            if (pendingItems.get(index).kind == 1) {
                advance();
                return;
            }
            MediaMetadataRetriever retriever = MediaHelper.openRetriever(pendingItems.get(index).path);
            if (retriever == null) {
                advance();
                return;
            }

            int realSize;
            try {
                // Only the height decides whether to transcode; width is read later from the
                // output.
                realSize = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            } finally {
                retriever.release();
            }

            AppPrefs dataBase = AppPrefs.getInstance(context);
            String outupath = dataBase.preferences.getString(pendingItems.get(index).path, null);
            boolean hasCachedVideo = outupath != null;
            // A cached output counts only if its file still exists; the item is then pointed at
            // it.
            if (hasCachedVideo) {
                hasCachedVideo = new File(outupath).exists();
                if (hasCachedVideo) {
                    pendingItems.get(index).setPath(outupath);
                }

            }

            // Only videos taller than 720 pixels without a cached result get transcoded.
            boolean needed = realSize > 720 && !hasCachedVideo;

            // Example: a video 1080 pixels high with no cached file is transcoded; one 720 high,
            // or any item with an existing cached output, just advances.
            if (!needed)
            {
                advance();
                return;
            }


            try {
                File outputDir = new File(context.getExternalFilesDir(null), "outputs");
                // An existing directory is fine here; if it cannot be made, createTempFile fails
                // with the IOException handled below.
                outputDir.mkdir();
                // createTempFile adds a unique part between prefix and suffix, so earlier outputs
                // are not overwritten.
                outputFile = File.createTempFile("transcode_test"+index, ".mp4", outputDir);
                Log.d("tesst", "Transcoding into " + outputFile);
            } catch (IOException e) {
                Log.e("test", "Failed to create temporary file." + e.getMessage());
                advance();
                return;
            }

            // Read back in onTranscodeCompleted to log how long the transcode took.
            startTime = SystemClock.uptimeMillis();
            TranscoderOptions.Builder builder = Transcoder.into(outputFile.getAbsolutePath());
            UriDataSource dataSource = new UriDataSource(context, Uri.parse(pendingItems.get(index).path));
            builder.addDataSource(dataSource);
            builder.setListener(this);
            builder.setVideoTrackStrategy(options);

            builder.setVideoRotation(0);

            builder.setValidator(new DefaultValidator() {
                @Override
                public boolean validate(TrackStatus first, TrackStatus second) {
                    return super.validate(first, second);
                }
            });

            builder.setSpeed(1.0f);


            // Work continues asynchronously and ends in one of this object's listener callbacks,
            // which call advance.
            transcodeFuture = builder.transcode();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
