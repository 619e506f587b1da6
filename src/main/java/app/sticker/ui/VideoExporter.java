/*
 * Builds the export presets offered to the user and runs the chosen one on a background task.
 * showExportOptions fits each preset to the frame's aspect ratio and aligns it to the device's
 * H.264 encoder. It drops presets the encoder cannot handle and adds a checkbox showing the
 * estimated size for each one left. The checkbox listener starts ExportTask, which runs the native
 * export and polls progress every 500 ms, and on success it scans the file, posts it on the
 * EventBus and finishes the activity. Loading and progress go to statusListener when set, and
 * otherwise to fallbackListener.
 */
package app.sticker.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.melbeza.R;
import com.melbeza.photoEdit.model.Video;
import com.melbeza.videoEditor.Player;

import app.animation.ui.AnimationView;
import app.common.util.ImageUtils;
import app.editor.ClipParams;
import app.editor.PlayerView;
import app.listeners.MediaSource;

import java.io.IOException;
import java.util.ArrayList;

public class VideoExporter {
    public Activity activity;
    public String exportPath;
    /**
     * Index 0 is the options panel, which is shown or hidden as a whole. Index 1 holds the option
     * rows, and its first child is always kept.
     */
    public ArrayList<ViewGroup> settingContainers;
    public ExportTask exportTask;
    public PlayerView fallbackListener;
    public boolean exporting = false;
    /**
     * When it is non-null, a GIF preset is listed first and progress goes here instead of to
     * fallbackListener.
     */
    public AnimationView statusListener;

    public VideoExporter(Activity activity, ArrayList<ViewGroup> containers, PlayerView fallback, AnimationView listener) {
        this.activity = activity;
        this.settingContainers = containers;
        this.fallbackListener = fallback;
        this.statusListener = listener;
    }

    public void showExportOptions() {
        // Called with zeros, and only its first two entries are used, as the base width and
        // height.
        int[] exportBounds = Player.getExportOptions(0, 0, 0, 0);
        ArrayList<ClipParams> exportOptions = buildExportOptions();
        // The index skips the GIF entry, so this is always the Default preset. Its startMs, which
        // the loop below reads as the short output side, becomes the smaller frame side, so
        // 1920x1080 gives 1080.
        ClipParams defaultOption = exportOptions.get(this.statusListener != null ? 1 : 0);
        defaultOption.startMs = Math.min(exportBounds[0], exportBounds[1]);
        float defaultWidth;
        float defaultHeight;
        // A nonzero static default size, when set, replaces the player's size for the aspect
        // ratio.
        if (ClipParams.defaultWidth == 0.0f) {
            defaultWidth = (float) exportBounds[0];
            defaultHeight = (float) exportBounds[1];
        } else {
            defaultWidth = ClipParams.defaultWidth;
            defaultHeight = ClipParams.defaultHeight;
        }
        this.settingContainers.get(1).removeViews(1, this.settingContainers.get(1).getChildCount() - 1);
        MediaCodecInfo.VideoCapabilities capabilities;
        try {
            // If no H.264 encoder can be created, the method returns before the panel is shown.
            MediaCodec codec = MediaCodec.createEncoderByType("video/avc");
            capabilities = codec.getCodecInfo().getCapabilitiesForType("video/avc").getVideoCapabilities();
            codec.release();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        Log.e("morgan", "morgan deb width: " + capabilities.getSupportedWidths().getLower() + " -> " + capabilities.getSupportedWidths().getUpper() + "     height " + capabilities.getSupportedHeights().getLower() + " -> " + capabilities.getSupportedHeights().getUpper() + "    bit rate " + capabilities.getBitrateRange().getLower() + " -> " + capabilities.getBitrateRange().getUpper());
        int widthAlignment = capabilities.getWidthAlignment();
        int heightAlignment = capabilities.getHeightAlignment();
        // trimStart and trimEnd serve here as output width and height. The short side comes from
        // startMs and the long side from the aspect ratio. Example: with a 1920x1080 frame, preset
        // 720 gives height 720, width 720*1920/1080 = 1280, and landscape 1.
        for (ClipParams clip : exportOptions) {
            int landscape = 0;
            if (defaultWidth > defaultHeight) {
                clip.trimEnd = clip.startMs;
                clip.trimStart = (int) ((((float) clip.trimEnd) * defaultWidth) / defaultHeight);
                landscape = 1;
            } else {
                clip.trimStart = clip.startMs;
                clip.trimEnd = (int) ((((float) clip.trimStart) * defaultHeight) / defaultWidth);
            }
            // round the dimensions up to the encoder's alignment
            int widthRemainder = clip.trimStart % widthAlignment;
            // Example: width 1282 with alignment 16 leaves 2 and becomes 1296. An exact multiple
            // is left unchanged.
            if (widthRemainder > 0) {
                clip.trimStart = (clip.trimStart - widthRemainder) + widthAlignment;
            }
            int heightRemainder = clip.trimEnd % heightAlignment;
            if (heightRemainder > 0) {
                clip.trimEnd = (clip.trimEnd - heightRemainder) + heightAlignment;
            }
            int[] options = Player.getExportOptions(clip.trimStart, clip.trimEnd, clip.width, clip.height);
            // In landscape, options[0] is tested as width and options[1] as height, and in
            // portrait they are swapped. options[2] is passed as the frame rate.
            if (!capabilities.areSizeAndRateSupported(options[1 - landscape], options[landscape], (double) options[2])) {
                continue;
            } else {
                // The size estimate in KB is divided into MB, so 51200 gives 50. The same figure
                // becomes the storage check's threshold.
                float fileSize = ((float) Player.getEstimatedFileSizeKB(clip.trimStart, clip.trimEnd, clip.width, clip.height)) / 1024.0f;
                View view = View.inflate(this.activity, R.layout.item_export_setting, null);
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.Button_id);
                if (clip.label.equals("GIF")) {
                    // Only one %s is used, so the GIF row shows no size and the extra argument is
                    // ignored.
                    checkBox.setText(String.format("%s (recommended) \nSuggested for sharing on Social Media", clip.label, Integer.valueOf((int) fileSize)));
                } else {
                    checkBox.setText(String.format("%s\nExpected file size %.0f MB", clip.label, Float.valueOf(fileSize)));
                }
                checkBox.setOnClickListener(new StorageCheckListener(this, fileSize, checkBox, clip));
                this.settingContainers.get(1).addView(view);
            }
        }
        this.settingContainers.get(0).setVisibility(View.VISIBLE);
    }

    /**
     * Order matters, because showExportOptions finds Default by position: index 1 when GIF is
     * present and 0 otherwise.
     */
    public ArrayList<ClipParams> buildExportOptions() {
        ArrayList<ClipParams> options = new ArrayList<>();
        if (this.statusListener != null) {
            ClipParams highQualityOption = new ClipParams("GIF", 480, 10, 1);
            options.add(highQualityOption);
        }
        options.add(new ClipParams("Default", 0, 0, 0));
        ClipParams highQuality = new ClipParams("FHD 1080p", 1080, 30, 1);
        options.add(highQuality);
        options.add(new ClipParams("HD 720p", 720, 30, 1));
        options.add(new ClipParams("SD 360p", 360, 30, 1));
        return options;
    }

    public class ExportTask extends AsyncTask<Integer, Integer, Bitmap> {
        public final ClipParams option;

        public ExportTask(ClipParams option2) {
            this.option = option2;
        }

        /**
         * Runs on the UI thread before the background work. It marks the export busy and turns the
         * loading state on.
         */
        @Override
        public void onPreExecute() {
            VideoExporter.this.exporting = true;
            if (VideoExporter.this.statusListener != null) {
                VideoExporter.this.statusListener.setLoading(true);
            } else {
                VideoExporter.this.fallbackListener.onExportStateChanged(true);
            }
            super.onPreExecute();
        }

        @Override
        public Bitmap doInBackground(Integer... params) {
            try {
                if (this.option.label.equals("GIF")) {
                    VideoExporter.this.exportPath = ImageUtils.createOutputPath(".gif");
                    Player.exportGif(VideoExporter.this.exportPath, this.option.trimStart, this.option.trimEnd, this.option.width, 5.0d);
                } else {
                    VideoExporter.this.exportPath = ImageUtils.createOutputPath(".mp4");
                    Player.exportVideo(VideoExporter.this.exportPath, this.option.trimStart, this.option.trimEnd, this.option.width, this.option.height, -1.0d);
                }
            } catch (Exception e) {
                Log.e("VideoExporter", "export failed", e);
                VideoExporter.this.exportPath = null;
                return null;
            }
            // report progress until the native export finishes or the task is cancelled
            while (!Player.isExportingFinished() && !isCancelled()) {
                if (VideoExporter.this.statusListener != null) {
                    VideoExporter.this.statusListener.setCategory(Player.getExportingProgress() + " %");
                } else {
                    VideoExporter.this.fallbackListener.setProgressText(Player.getExportingProgress() + " %");
                }
                try {
                    // An interrupted sleep only starts the next poll early.
                    Thread.sleep(500L);
                } catch (InterruptedException e2) {
                }
            }
            return null;
        }

        @Override
        public void onCancelled(Bitmap bitmap) {
            super.onCancelled(bitmap);
            Player.abortExporting();
            VideoExporter.this.exporting = false;
            if (VideoExporter.this.statusListener != null) {
                VideoExporter.this.statusListener.setLoading(false);
            } else {
                VideoExporter.this.fallbackListener.onExportStateChanged(false);
            }
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            VideoExporter.this.exporting = false;
            // A null path means the export never started, so only the loading state is reset and
            // the activity stays open.
            if (VideoExporter.this.exportPath == null) {
                if (VideoExporter.this.statusListener != null) {
                    VideoExporter.this.statusListener.setLoading(false);
                } else {
                    VideoExporter.this.fallbackListener.onExportStateChanged(false);
                }
                return;
            }
            String source = "VIDEO_EDITOR";
            if (VideoExporter.this.statusListener != null) {
                source = "ANIMATION";
            }
            MediaScannerConnection.scanFile(VideoExporter.this.activity, new String[]{VideoExporter.this.exportPath}, null, null);
            VideoExporter.this.exportPath = "file://".concat(VideoExporter.this.exportPath);
            // Player's total duration is multiplied by 1000, so 12.5 gives 12500.
            org.greenrobot.eventbus.EventBus.getDefault().post(new MediaSource(new Video(VideoExporter.this.exportPath, Long.valueOf((long) (Player.getTotalDuration() * 1000.0d)), 0, 0), source));
            VideoExporter.this.activity.finish();
        }
    }
}
