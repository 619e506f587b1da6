/*
 * Lets the user trim a video described by a Photo given as JSON in the intent extra "URI". An
 * address starting with "http" is first downloaded into the cache directory while a progress frame
 * shows, and the listeners get the local file URI. Any other address goes straight into the
 * trimmer view. Done and close both post a MediaSource tagged "VIDEO_TRIM" on the default EventBus
 * and finish; close also cancels downloads. originalUri keeps the downloaded address so that the
 * posted photo carries it back.
 */
package com.melbeza.videoTrim;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.listeners.MediaSource;
import com.app.download.DownloadProgressListener;
import com.app.download.DownloadStartListener;
import com.app.download.VideoDownloadListener;
import com.google.gson.GsonBuilder;
import com.melbeza.R;
import com.melbeza.photoEdit.model.Photo;
import com.sample.videotrimmerlib.views.VideoTrimmerView;

import com.downloader.PRDownloader;
import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;

import java.io.File;
import java.util.Map;
import java.util.concurrent.Future;

import org.greenrobot.eventbus.EventBus;

import android.media.MediaMetadataRetriever;

@SuppressWarnings("WeakerAccess") public class VideoTrimActivity extends AppCompatActivity implements View.OnClickListener {

  @BindView(R.id.done) public ImageView done;
  @BindView(R.id.close) public ImageView close;
  @BindView(R.id.header_title) public TextView sizeVideo;
  @BindView(R.id.videoTrimmerView) public VideoTrimmerView videoTrimmerView;
  @BindView(R.id.progress) public FrameLayout progress;
  @BindView(R.id.progressRate) public TextView rate;
  public Photo photo;
  public View overlayView;
  /**
   * Stays -1 until a download starts, so close cancels downloads only after one was started.
   */
  public int downloadTaskId = -1;
  /**
   * Stays empty for a local video; once set it marks a downloaded source and is written back into
   * the photo before posting.
   */
  public String originalUri = "";
  public static final int ZERO = 0;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_videotrim);
    ButterKnife.bind(this);
    photo = new GsonBuilder().create().fromJson(getIntent().getStringExtra("URI"), Photo.class);
    sizeVideo.setText("Trim Video");
    if (photo.getUri().startsWith("http")) {
      progress.setVisibility(View.VISIBLE);
      videoTrimmerView.setVisibility(View.GONE);
      final String mOriginalUri = photo.getUri();
      originalUri = mOriginalUri;
      PRDownloader.initialize(getApplicationContext());
      String injectedDir = "file://";
      final File directory = getCacheDir();
      final String downloadUri = photo.getUri();
      // The file name is the last path segment, so "a/b/clip.mp4" is saved as "clip.mp4".
      final String readableName = photo.getUri().substring(photo.getUri().lastIndexOf('/') + 1);
      String mDestinationUri = injectedDir + directory + "/" + readableName;
      final DownloadRequestBuilder request = PRDownloader.download(downloadUri, getCacheDir().getPath(), readableName);
      final DownloadRequest downloadRequest = request.build();
      downloadRequest.setOnStartOrResumeListener(DownloadStartListener.INSTANCE);
      downloadRequest.setOnProgressListener(new DownloadProgressListener(this));
      // start returns the task id, kept for close.
      this.downloadTaskId = downloadRequest.start(new VideoDownloadListener(this, mDestinationUri));
    } else {
      // A local video goes to the trimmer at once, as VideoDownloadListener hands it a downloaded one.
      videoTrimmerView.videoUri = videoTrimmerView.timeLineView.videoUri = Uri.parse(photo.getUri());
      videoTrimmerView.videoView.setVideoURI(videoTrimmerView.videoUri);
      videoTrimmerView.setVisibility(View.VISIBLE);
      progress.setVisibility(View.GONE);
    }
    done.setOnClickListener(this);
    close.setOnClickListener(this);
    // Done waits for the download of a remote video.
    done.setEnabled(originalUri.isEmpty());
  }

  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.done:
        // The trim time in milliseconds floored to whole seconds: 12345 becomes 12000.0.
        double videoRoundValue = Math.floor(videoTrimmerView.getTrimTime() / 1000) * 1000.0;
        final String videoUri = photo.getUri();
        MediaMetadataRetriever f = new MediaMetadataRetriever();
        final long originalDuration;
        try {
          // Duration comes from the photo's current URI as a string in milliseconds; the retriever
          // is released in the finally block even if reading or parsing throws.
          f.setDataSource(videoUri);
          originalDuration = Long.parseLong(f.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } finally {
          try {
            f.release();
          } catch (Exception ignored) {
          }
        }
        // Posts only when the floored trim time equals the metadata duration floored the same way,
        // that is when the whole video is kept. Otherwise the click does nothing.
        if (videoRoundValue == originalDuration / 1000 * 1000.0) {
          // The photo is posted with the original http address rather than the URI it holds now.
          if (originalUri.length() > ZERO) {
            photo.setUri(originalUri);
          }
          // Stored as the text of the double, for example "12000.0".
          photo.setPlayableDuration(String.valueOf(videoRoundValue));
          // The overlay is hidden only when one has been set.
          if (overlayView != null) {
            overlayView.setVisibility(View.GONE);
          }
          EventBus.getDefault().post(new MediaSource(photo, "VIDEO_TRIM"));
          VideoTrimActivity.this.finish();
        }
        break;
      case R.id.close:
        // Close posts under the same tag as done, but the photo keeps its old playable duration.
        if (originalUri.length() > ZERO) {
          photo.setUri(originalUri);
        }
        if (downloadTaskId != -1) {
          // Cancel every queued download and clean up its temporary file
          PRDownloader.cancelAll();
        }
        if (overlayView != null) {
          overlayView.setVisibility(View.GONE);
        }
        EventBus.getDefault().post(new MediaSource(photo, "VIDEO_TRIM"));
        VideoTrimActivity.this.finish();
        break;
      default:
        break;
    }
  }
}
