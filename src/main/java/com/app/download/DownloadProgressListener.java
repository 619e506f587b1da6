package com.app.download;

import android.app.Activity;
import android.widget.TextView;

import com.downloader.OnProgressListener;
import com.downloader.Progress;
import com.melbeza.R;

/** Shows a video download's progress in percent on the trim screen's progressRate label. */
public final class DownloadProgressListener implements OnProgressListener {
    public final TextView rate;

    public DownloadProgressListener(Activity activity) {
        this.rate = activity.findViewById(R.id.progressRate);
    }

    @Override
    public void onProgress(Progress progress) {
        if (progress.totalBytes > 0) {
            rate.setText(progress.currentBytes * 100 / progress.totalBytes + "%");
        }
    }
}
