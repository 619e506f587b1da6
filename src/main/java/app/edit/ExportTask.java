/*
 * Runs on the engine thread with manager.exportParams. It encodes the clips' frames to a video
 * file, then, when music is set, muxes that file with a clipped music track into the output.
 * Frames are drawn by manager.drawFrame into an offscreen EGL surface, read back, flipped and
 * converted for jcodec. A frame is written only when the next differing frame is drawn, so its
 * duration is known.
 */
package app.edit;

import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.jcodec.api.transcode.PixelStore;
import org.jcodec.api.transcode.SinkImpl;
import org.jcodec.api.transcode.VideoFrameWithPacket;
import org.jcodec.common.Codec;
import org.jcodec.common.Format;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Packet;
import org.jcodec.common.model.Picture;
import org.jcodec.scale.ColorUtil;
import org.jcodec.scale.Transform;
import org.mp4parser.Container;
import org.mp4parser.muxer.DataSource;
import org.mp4parser.muxer.FileDataSourceImpl;
import org.mp4parser.muxer.Movie;
import org.mp4parser.muxer.Track;
import org.mp4parser.muxer.builder.DefaultMp4Builder;
import org.mp4parser.muxer.container.mp4.MovieCreator;
import org.mp4parser.muxer.tracks.AACTrackImpl;
import org.mp4parser.muxer.tracks.ClippedTrack;
import org.mp4parser.muxer.tracks.MP3TrackImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Writes the slideshow as an H.264 MP4 (jcodec) at the export's size: the frames are drawn with GL
 * every 40 ms through the transitions; a picture that stays is one frame as long as it stays. The
 * music, if any, is then put beside it (mp4parser). Progress, success and error are reported on the
 * main thread.
 */
public class ExportTask implements Runnable {

    static final long FRAME_MS = 40;

    public final VideoEditManager manager;
    private final Handler main = new Handler(Looper.getMainLooper());

    public ExportTask(VideoEditManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        final ExportParams params = manager.exportParams;
        List<EditClip> clips = new ArrayList<>(manager.clips);
        final File out = params.outputFile;
        // With music, the frames go first to a sibling video- file, which addMusic reads back
        // while it writes out. Without music, they go straight to out.
        File video = params.audioFile == null ? out : new File(out.getParentFile(), "video-" + out.getName());
        try {
            if (clips.isEmpty()) {
                throw new IOException("No clip to export");
            }
            out.getParentFile().mkdirs();
            long total = params.durationMs > 0 ? params.durationMs : VideoEditManager.durationOf(clips);
            encode(clips, params, total, video);
            if (params.audioFile != null) {
                addMusic(video, params, total, out);
            }
            main.post(new Runnable() {
                @Override
                public void run() {
                    params.callback.onSuccess(out);
                }
            });
        } catch (Exception e) {
            Log.e("IEManager", "Export failed", e);
            // A part-written output is removed before onError is posted.
            out.delete();
            main.post(new Runnable() {
                @Override
                public void run() {
                    params.callback.onError();
                }
            });
        } finally {
            if (video != out) {
                video.delete();
            }
            // Previewing is restored on each clip whether the export worked or not, so the preview
            // is drawn again.
            for (EditClip clip : clips) {
                clip.setPreviewing(true);
            }
        }
    }

    private void encode(List<EditClip> clips, final ExportParams params, long total, File file) throws IOException {
        int width = params.width;
        int height = params.height;
        if (!manager.ensureGl()) {
            throw new IOException("No GL to draw the frames");
        }
        EGLSurface surface = manager.eglCore.createOffscreenSurface(width, height);
        // The buffer holds four bytes per pixel for the RGBA readback, so a 1280 x 720 export
        // takes 3,686,400 bytes.
        ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        SeekableByteChannel channel = NIOUtils.writableChannel(file);
        try {
            SinkImpl sink = SinkImpl.createWithStream(channel, Format.MOV, Codec.H264, null);
            sink.init();
            Transform toYuv = ColorUtil.getTransform(ColorSpace.RGB, sink.getInputColor());
            Picture rgb = Picture.create(width, height, ColorSpace.RGB);
            // The offscreen surface is made current so that drawFrame renders into it and
            // glReadPixels reads from it. The finally block switches back to idleSurface before
            // that surface is released.
            manager.eglCore.makeCurrent(surface);
            int frames = 0;
            int shownClip = -1;
            long shownSince = 0;
            for (long time = 0; time < total; time += FRAME_MS) {
                int index = VideoEditManager.clipAt(clips, time);
                float progress = VideoEditManager.progressAt(clips, index, time);
                // A time whose progress is negative, and whose clip is already on screen, adds
                // nothing. The picture shown keeps running, and nothing is drawn or reported.
                if (progress < 0f && index == shownClip) {
                    continue;
                }
                // The previous picture is still in rgb, so it is written now, before drawing
                // overwrites it. For example, if times 40 to 960 were skipped and 1000 is drawn,
                // the picture from 0 is written at 1000 with pts 0 and a duration of 1000 ms.
                if (time > 0) {
                    write(sink, toYuv, rgb, shownSince, time - shownSince, frames++);
                }
                manager.drawFrame(clips, time, width, height, true);
                pixels.rewind();
                GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
                fromGl(pixels, rgb);
                // Only a picture drawn with negative progress can be held over skipped times. Any
                // other frame sets shownClip to -1, so the next time is drawn too.
                shownClip = progress < 0f ? index : -1;
                shownSince = time;
                // Progress is time against total, so 500 of 2000 ms posts 0.25. Skipped times post
                // nothing.
                final float done = (float) time / total;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        params.callback.onProgress(done);
                    }
                });
            }
            // The last picture drawn is written after the loop and lasts until total.
            write(sink, toYuv, rgb, shownSince, total - shownSince, frames);
            sink.finish();
        } finally {
            channel.close();
            manager.eglCore.makeCurrent(manager.idleSurface);
            manager.renderer.releaseTextures();
            manager.eglCore.releaseSurface(surface);
        }
    }

    /** Encodes the picture as one frame shown from ptsMs for durationMs. */
    private static void write(SinkImpl sink, Transform toYuv, Picture rgb, long ptsMs, long durationMs, int frameNo) throws IOException {
        Picture yuv = Picture.create(rgb.getWidth(), rgb.getHeight(), sink.getInputColor());
        toYuv.transform(rgb, yuv);
        // A timescale of 1000 makes pts and duration milliseconds. Every frame is marked as a key
        // frame.
        Packet packet = Packet.createPacket(null, ptsMs, 1000, durationMs, frameNo, Packet.FrameType.KEY, null);
        sink.outputVideoFrame(new VideoFrameWithPacket(packet, new PixelStore.LoanerPicture(yuv, 1)));
    }

    /** GL's rows run from the bottom up; jcodec keeps 8-bit samples less 128. */
    private static void fromGl(ByteBuffer rgba, Picture rgb) {
        int width = rgb.getWidth();
        int height = rgb.getHeight();
        byte[] data = rgb.getPlaneData(0);
        for (int y = 0; y < height; y++) {
            // Output row y comes from GL row height-1-y, so in a 720-row frame row 0 comes from
            // row 719. The alpha byte is skipped. Subtracting 128 maps 0..255 to -128..127, so 255
            // becomes 127.
            int row = (height - 1 - y) * width * 4;
            for (int x = 0; x < width; x++) {
                for (int c = 0; c < 3; c++) {
                    data[(y * width + x) * 3 + c] = (byte) ((rgba.get(row + x * 4 + c) & 0xff) - 128);
                }
            }
        }
    }

    /**
     * Writes the video with the music beside it, from audioStartMs on and as long as the video,
     * into out. Reads MP3 (MPEG-1 layer III), AAC (ADTS) and the sound track of MP4/M4A files.
     */
    private static void addMusic(File video, ExportParams params, long total, File out) throws IOException {
        Movie movie = MovieCreator.build(video.getPath());
        Track music = null;
        try {
            music = readMusic(params.audioFile);
            // Sample durations are in the track's timescale, so the start and the length in ms are
            // converted to it.
            long timescale = music.getTrackMetaData().getTimescale();
            long[] durations = music.getSampleDurations();
            long from = params.audioStartMs * timescale / 1000;
            long to = from + total * timescale / 1000;
            int start = 0;
            long time = 0;
            // Take timescale 44100 with 1024-unit samples: an audioStartMs of 2000 gives from
            // 88200. Samples 0 to 85 end by 88064, so start is 86, the sample that holds from. end
            // then runs until time reaches to, or to the end of the track if the music is shorter.
            while (start < durations.length && time + durations[start] <= from) {
                time += durations[start++];
            }
            int end = start;
            while (end < durations.length && time < to) {
                time += durations[end++];
            }
            movie.addTrack(new ClippedTrack(music, start, end));
            Container container = new DefaultMp4Builder().build(movie);
            try (FileOutputStream stream = new FileOutputStream(out)) {
                container.writeContainer(stream.getChannel());
            }
        } finally {
            // The tracks keep the files they read open, so they are closed whether or not the
            // write worked.
            for (Track track : movie.getTracks()) {
                track.close();
            }
            if (music != null) {
                music.close();
            }
        }
    }

    private static Track readMusic(File file) throws IOException {
        String name = file.getName().toLowerCase(Locale.ROOT);
        if (name.endsWith(".mp3")) {
            DataSource source = new FileDataSourceImpl(file);
            // The source is moved past any ID3v2 tag, so reading starts at the audio frames.
            source.position(id3Size(file));
            return new MP3TrackImpl(source);
        }
        if (name.endsWith(".aac")) {
            return new AACTrackImpl(new FileDataSourceImpl(file));
        }
        // Any other file name is read as an MP4 container, and its first track with the handler
        // soun is used.
        Movie movie = MovieCreator.build(file.getPath());
        for (Track track : movie.getTracks()) {
            if ("soun".equals(track.getHandler())) {
                return track;
            }
        }
        for (Track track : movie.getTracks()) {
            track.close();
        }
        throw new IOException("No sound track in " + file);
    }

    /** The length of the ID3v2 tag an MP3 file may start with, 0 without one. */
    private static long id3Size(File file) throws IOException {
        byte[] head = new byte[10];
        try (FileInputStream stream = new FileInputStream(file)) {
            if (stream.read(head) < 10 || head[0] != 'I' || head[1] != 'D' || head[2] != '3') {
                return 0;
            }
        }
        // ID3v2 stores the tag size in bytes 6 to 9, 7 bits each, without the 10-byte header.
        // Bytes 00 00 02 01 give 2 << 7 | 1 = 257, so the audio starts at 267.
        return 10 + ((head[6] & 0x7f) << 21 | (head[7] & 0x7f) << 14 | (head[8] & 0x7f) << 7 | (head[9] & 0x7f));
    }
}
