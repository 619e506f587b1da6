package com.app.download;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.melbeza.videoTrim.VideoTrimActivity;

/**
 * The remote video is in the cache: the photo now points at the local copy (path, a file:// uri)
 * and the trimmer, given that copy as trim mode's TrimFragment gives it its clip, replaces the
 * progress frame. A failed download closes the screen.
 */
public final class VideoDownloadListener implements OnDownloadListener {
    public final VideoTrimActivity activity;
    public final String path;

    public VideoDownloadListener(VideoTrimActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onDownloadComplete() {
        activity.photo.setUri(path);
        activity.videoTrimmerView.videoUri = activity.videoTrimmerView.timeLineView.videoUri = Uri.parse(path);
        activity.videoTrimmerView.videoView.setVideoURI(activity.videoTrimmerView.videoUri);
        activity.progress.setVisibility(View.GONE);
        activity.videoTrimmerView.setVisibility(View.VISIBLE);
        activity.done.setEnabled(true);
    }

    @Override
    public void onError(Error error) {
        Toast.makeText(activity.getApplicationContext(), "Failed to download", Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
