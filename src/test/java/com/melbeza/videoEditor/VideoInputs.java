package com.melbeza.videoEditor;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceView;
import com.sample.videotrimmerlib.views.VideoTrimmerView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;
import org.jcodec.api.FrameGrab;
import org.jcodec.api.PictureWithMetadata;
import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.DemuxerTrackMeta;
import org.jcodec.common.io.FileChannelWrapper;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.scale.ColorUtil;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The video tests' own inputs, and the parts of the device that Robolectric leaves empty. */
public final class VideoInputs {
    private VideoInputs() {}

    /** An H.264 MP4 of the given seconds at 10 fps, w x h, made with JCodec: grey, lighter each frame. */
    public static File mp4(String name, int seconds, int w, int h) throws Exception {
        return mp4(name, seconds, w, h, -1);
    }

    /** The same, every frame of one colour (0xRRGGBB; -1 for the lightening grey). */
    public static File mp4(String name, int seconds, int w, int h, int rgb) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        SequenceEncoder enc = SequenceEncoder.createSequenceEncoder(f, 10);
        Picture pic = Picture.create(w, h, ColorSpace.RGB);
        byte[] data = pic.getPlaneData(0);
        for (int i = 0; i < seconds * 10; i++) {
            for (int p = 0; p < data.length; p++) data[p] = (byte) (rgb < 0 ? i * 4 - 128 : (rgb >> (16 - p % 3 * 8) & 255) - 128);
            enc.encodeNativeFrame(pic);
        }
        enc.finish();
        readable(f.getPath(), seconds, w, h);
        frames(f);
        return f;
    }

    /**
     * The MP4's frames as the device's MediaMetadataRetriever gives them, decoded with JCodec: at
     * each millisecond the closest sync frame, for the first frame (-1) the first. Handed a file
     * descriptor (Glide), the retriever reads the file it was opened from, as a device does.
     */
    public static void frames(File f) throws Exception {
        DataSource.setFileDescriptorTransform((fd, offset) -> {
            Object opener = ReflectionHelpers.getField(fd, "parent");
            return opener != null ? (String) ReflectionHelpers.getField(opener, "path") : fd.toString() + offset;
        });
        try (FileChannelWrapper in = NIOUtils.readableChannel(f)) {
            FrameGrab grab = FrameGrab.createFrameGrab(in);
            DemuxerTrackMeta meta = grab.getVideoTrack().getMeta();
            java.util.TreeMap<Long, Bitmap> sync = new java.util.TreeMap<>();
            for (int k : meta.getSeekFrames()) {
                PictureWithMetadata frame = grab.seekToFrameSloppy(k).getNativeFrameWithMetadata();
                Picture yuv = frame.getPicture().cropped(), rgb = Picture.create(yuv.getWidth(), yuv.getHeight(), ColorSpace.RGB);
                ColorUtil.getTransform(yuv.getColor(), ColorSpace.RGB).transform(yuv, rgb);
                byte[] d = rgb.getPlaneData(0);
                int[] px = new int[d.length / 3];
                for (int i = 0; i < px.length; i++) px[i] = 0xff000000 | (d[3 * i] + 128) << 16 | (d[3 * i + 1] + 128) << 8 | (d[3 * i + 2] + 128);
                sync.put(Math.round(frame.getTimestamp() * 1000), Bitmap.createBitmap(px, rgb.getWidth(), rgb.getHeight(), Bitmap.Config.ARGB_8888));
            }
            for (String source : new String[] {f.getPath(), "file://" + f.getPath()}) {
                ShadowMediaMetadataRetriever.addFrame(source, -1, sync.firstEntry().getValue());
                for (long ms = 0; ms <= meta.getTotalDuration() * 1000; ms++) {
                    Long before = sync.floorKey(ms), after = sync.ceilingKey(ms);
                    long closest = after == null || before != null && ms - before <= after - ms ? before : after;
                    ShadowMediaMetadataRetriever.addFrame(source, ms * 1000, sync.get(closest));
                }
            }
        }
    }

    /** What the device's MediaMetadataRetriever reads from the video, by path and by file:// URI. */
    public static void readable(String path, int seconds, int w, int h) {
        for (String source : new String[] {path, "file://" + path}) {
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "" + w);
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "" + h);
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "" + seconds * 1000);
        }
    }

    /** A JPEG written with Bitmap.compress. */
    public static File jpeg(String name, int w, int h) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(200, 120, 40));
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /** A video/avc encoder in MediaCodecList, as a device has one. */
    public static void registerAvcEncoder() {
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080);
        MediaCodecInfo.CodecProfileLevel level = new MediaCodecInfo.CodecProfileLevel();
        level.profile = MediaCodecInfo.CodecProfileLevel.AVCProfileHigh;
        level.level = MediaCodecInfo.CodecProfileLevel.AVCLevel42;   // 1080p at 60 fps
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder()
                .setName("c2.test.avc.encoder").setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(format).setIsEncoder(true)
                        .setColorFormats(new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface})
                        .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[] {level})
                        .build())
                .build());
    }

    /** The external storage mounted, with 1 GB free, as a device has it. */
    public static void freeStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 262144, 262144, 262144);
    }

    /** The surface comes up as the device's window manager would bring it. */
    public static void surfaceUp(SurfaceView view) {
        shadowOf(view).getFakeSurfaceHolder().emitSurfaceChanged(1, 1080, 1080);
        idle();
    }

    /** A tap on the trimmer's frame strip at this fraction of its width: the nearer end moves there. */
    public static void tapTrimmer(VideoTrimmerView trimmer, float fraction) {
        float x = trimmer.timeLineView.getWidth() * fraction, y = trimmer.timeLineView.getTop() + 1;
        long t = SystemClock.uptimeMillis();
        trimmer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        trimmer.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, at most 10 s. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            idle();
            Thread.sleep(20);
        }
        return true;
    }
}
