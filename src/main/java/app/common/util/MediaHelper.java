package app.common.util;

import android.media.MediaMetadataRetriever;

/** Media file helpers of the transcoding step. */
public class MediaHelper {

    /** A retriever on the file at path, or null when the file can't be read as media. */
    public static MediaMetadataRetriever openRetriever(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever;
        } catch (RuntimeException e) {
            retriever.release();
            return null;
        }
    }
}
