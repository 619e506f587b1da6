package com.melbeza.slideShow;

import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.mp4parser.IsoFile;
import org.mp4parser.boxes.iso14496.part12.MovieHeaderBox;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * The tests' media: an MP3 they write, and what Android's media classes (which Robolectric can't
 * decode) tell of it and of MP4 files, read from the files themselves.
 */
final class MediaFiles {

    /** The MP3s written, by path, with their length in ms. */
    private static final Map<String, Integer> music = new ConcurrentHashMap<>();

    private MediaFiles() {
    }

    /**
     * An MPEG-1 layer III file of silent frames (32 kbit/s, 44.1 kHz, mono: 104 bytes, 1152 samples
     * each), as MediaMetadataRetriever, MediaExtractor and MediaPlayer would find it.
     */
    static File mp3(String name, int frames) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        byte[] data = new byte[frames * 104];
        for (int i = 0; i < frames; i++) {
            data[i * 104] = (byte) 0xFF;
            data[i * 104 + 1] = (byte) 0xFB;
            data[i * 104 + 2] = (byte) 0x10;
            data[i * 104 + 3] = (byte) 0xC0;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        int ms = (int) (frames * 1152L * 1000 / 44100);
        music.put(file.getPath(), ms);
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "" + ms);
        MediaFormat format = MediaFormat.createAudioFormat("audio/mpeg", 44100, 1);
        format.setLong(MediaFormat.KEY_DURATION, ms * 1000L);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(file.getPath()), format, Files.readAllBytes(file.toPath()));
        return file;
    }

    /** MediaPlayer finds the length of the MP3s written and of MP4 files (their movie header). */
    static void play() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            String path = ReflectionHelpers.getField(source, "dataSource");
            Integer ms = music.get(path);
            return new ShadowMediaPlayer.MediaInfo(ms != null ? ms : (int) durationMs(new File(path)), 0);
        });
    }

    static long durationMs(File mp4) {
        try (IsoFile iso = new IsoFile(mp4)) {
            MovieHeaderBox header = iso.getMovieBox().getMovieHeaderBox();
            return header.getDuration() * 1000 / header.getTimescale();
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
