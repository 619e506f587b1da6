package app.common.util;

import android.media.MediaMetadataRetriever;

import java.io.IOException;

/** Media file helpers of the transcoding step. */
public class MediaHelper {

    /** A retriever on the file at path, or null when the file can't be read as media. */
    public static MediaMetadataRetriever openRetriever(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever;
        } catch (RuntimeException e) {
            try {
                retriever.release();
            } catch (IOException ignored) {
            }
            return null;
        }
    }
}
