package com.app.download;

import android.widget.TextView;

import com.downloader.OnProgressListener;
import com.downloader.Progress;
import com.melbeza.videoEditor.PlayerTrimActivity;
import com.melbeza.videoTrim.VideoTrimActivity;

/** Shows a video download's progress in percent on the trim screen's rate label. */
public final class DownloadProgressListener implements OnProgressListener {
    public final TextView rate;

    public DownloadProgressListener(VideoTrimActivity activity) {
        this.rate = activity.rate;
    }

    public DownloadProgressListener(PlayerTrimActivity activity) {
        this.rate = activity.rate;
    }

    @Override
    public void onProgress(Progress progress) {
        if (progress.totalBytes > 0) {
            rate.setText(progress.currentBytes * 100 / progress.totalBytes + "%");
        }
    }
}
