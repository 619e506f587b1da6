/*
 * Counts the compressed samples in a media file's first audio track and reads that track's
 * duration, all in one static open call that returns an immutable result. open picks the track,
 * reads each sample into one reused buffer and reports progress to the optional listener. The
 * extractor is released on every path, including a thrown IOException.
 */
package app.slideshow.media;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * The music picked for the slideshow, read with MediaExtractor: how many compressed frames its
 * first audio track holds and how long it lasts.
 */
public class MediaFrameSource {

    /** Hears how far the count has got (0 to 1); false stops it there. */
    public interface FrameListener {
        boolean reportProgress(double progress);
    }

    private final int frameCount;
    private final int duration;

    private MediaFrameSource(int frameCount, int duration) {
        this.frameCount = frameCount;
        this.duration = duration;
    }

    public static MediaFrameSource open(String path, FrameListener listener) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
            int track = -1;
            // Stops at the first track whose MIME type starts with "audio/", so later audio tracks
            // are never counted.
            for (int i = 0; i < extractor.getTrackCount() && track < 0; i++) {
                String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    track = i;
                }
            }
            if (track < 0) {
                throw new IOException("No audio track in " + path);
            }
            MediaFormat format = extractor.getTrackFormat(track);
            // If the format has no duration, this is 0: no progress is reported and getDuration
            // returns 0.
            long durationUs = format.containsKey(MediaFormat.KEY_DURATION) ? format.getLong(MediaFormat.KEY_DURATION) : 0;
            extractor.selectTrack(track);
            // Falls back to 65536 bytes when the format gives no maximum sample size.
            ByteBuffer sample = ByteBuffer.allocate(format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)
                    ? format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) : 1 << 16);
            int frames = 0;
            // readSampleData returns a negative size once no samples remain.
            while (extractor.readSampleData(sample, 0) >= 0) {
                frames++;
                // Progress is sample time over duration: a 30,000,000 µs track at a sample time of
                // 15,000,000 µs reports 0.5. A false reply stops the count and keeps the frames
                // counted so far.
                if (listener != null && durationUs > 0 && !listener.reportProgress((double) extractor.getSampleTime() / durationUs)) {
                    break;
                }
                extractor.advance();
            }
            // Converts microseconds to milliseconds, so 30,000,000 µs becomes 30000.
            return new MediaFrameSource(frames, (int) (durationUs / 1000));
        } finally {
            extractor.release();
        }
    }

    public int getFrameCount() {
        return frameCount;
    }

    /** In milliseconds. */
    public int getDuration() {
        return duration;
    }
}
