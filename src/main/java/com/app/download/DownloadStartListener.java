package com.app.download;

import com.downloader.OnStartOrResumeListener;

/** Nothing to do when a download starts or resumes. */
public final class DownloadStartListener implements OnStartOrResumeListener {
    public static final DownloadStartListener INSTANCE = new DownloadStartListener();

    @Override
    public void onStartOrResume() {
    }
}
