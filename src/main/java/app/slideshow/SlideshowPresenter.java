/*
 * Sets up the slideshow editor from an intent's image paths: the constructor appends one
 * fixed-length clip per image to the VideoEditManager, and PreparePreviewTask builds the thumbnail
 * groups, then fills the transition list, seek bar and per-group effects. Presenter state is
 * public and shared with PlaybackTimerTask, the gesture and transition listeners and the save
 * callback. Every screen update goes through the inherited listener cast to SlideshowView.
 */
package app.slideshow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.createchance.imageeditor.IEPreviewView;
import com.melbeza.photoEdit.model.Video;
import com.melbeza.slideShow.HorizontalThumbnailListView;

import app.listeners.MediaSource;
import app.blur.util.Holder;
import app.edit.EditClip;
import app.edit.EditEngineThread;
import app.edit.EditTask;
import app.edit.VideoEditManager;
import app.slideshow.media.MediaFrameSource;
import app.transition.Transition;
import app.effects.MediaUtils;
import app.common.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class SlideshowPresenter<V> extends Holder<V> {

    public final Activity activity;
    public final IEPreviewView previewView;

    public List<String> imagePaths;
    public RecyclerView recyclerView;
    public boolean isPlaying = false;

    /**
     * Advanced by PlaybackTimerTask by 7 per tick while playing and reset to 0 when the strip
     * ends.
     */
    public int scrollOffset = 0;
    /**
     * Adapter position of the chosen transition, replaced by TransitionViewHolder on each click.
     */
    public int selectedTransition = 0;
    /**
     * Clip index that a transition click passes to setClip.
     */
    public int transitionIndex = 0;

    public HorizontalThumbnailListView thumbnailList;
    public RecyclerView.Adapter adapter;
    public LinearLayoutManager layoutManager;
    public int previewWidth;
    public int previewHeight;
    public long audioDurationMs;
    public List<Transition> imageGroups;
    public int thumbnailPadding;
    public int thumbnailSize;
    public Uri playUri = null;
    public String videoPath;
    public MediaPlayer mediaPlayer = null;
    /**
     * PlaybackTimerTask cancels and replaces this timer when playback stops; exit cancels it.
     */
    public Timer timer = new Timer();
    public int stepSize = 1;
    public int totalFrames = 6;
    /**
     * Length of each image clip in milliseconds; with 3000 the seek bar max is (3000 / 1000) * 2 =
     * 6 and the label reads "3", and totalFrames / stepSize gives 6 duration steps.
     */
    public long durationMs = 3000;
    /**
     * Sum of durationMs over every path, so three images give 9000.
     */
    public long totalDuration;
    public MediaFrameSource.FrameListener decoderOptions = null;
    public String outputPath;
    public MediaFrameSource frameSource = null;
    public String title;
    public HorizontalThumbnailListView.GroupListener imageGroupListener = new ImageGroupListener();

    public SlideshowPresenter(Activity activity, RecyclerView recyclerView, HorizontalThumbnailListView thumbnailList, IEPreviewView previewView) {
        this.activity = activity;

        this.recyclerView = recyclerView;
        this.thumbnailList = thumbnailList;
        this.previewView = previewView;

        Intent intent = activity.getIntent();
        if (intent != null) {
            // Reads the list under the key "image path list"; a missing extra leaves imagePaths
            // null.
            imagePaths = intent.getStringArrayListExtra("image path list");
        }

        if (imagePaths == null || imagePaths.size() == 0) {
            Log.e("VideoGenerateActivity", "Image path list can not be null or empty!");
            Toast.makeText(activity, "Start failed!", Toast.LENGTH_SHORT).show();
            // On failure the presenter posts an empty result, leaves the activity and stops here,
            // so the clip setup below never runs.
            exit();
            return;
        }

        for (String s : imagePaths) {
            Log.d("VideoGenerateActivity", "Image path: " + s);
        }

        // Append one clip per image, each starting where the previous clips end
        for (int i = 0; i < imagePaths.size(); i++) {
            VideoEditManager manager = VideoEditManager.Holder.INSTANCE;
            String path = imagePaths.get(i);
            long duration = durationMs;
            if (TextUtils.isEmpty(path)) {
                Log.e("IEManager", "Image path can not be null or empty!");
            } else {
                long start = 0L;
                if (duration < 0L) {
                    Log.e("IEManager", "Duration can not < 0!");
                } else {
                    // start is the sum of every clip's duration already in the manager: with two
                    // 3000 ms clips present, the new clip spans 6000 to 9000.
                    for (EditClip existing : manager.clips) {
                        start += existing.duration;
                    }
                    EditClip clip = new EditClip(path, start, start + duration);
                    manager.clips.add(clip);
                    clip.loadImage(true);
                    // An edit task is posted to the engine's handler only when the image loaded.
                    if (clip.image != null) {
                        EditEngineThread engineThread = manager.engineThread;
                        EditTask task = new EditTask(manager);
                        engineThread.handler.post(task);
                    }
                }
            }
            // Added even when the path was empty and no clip was made.
            totalDuration += durationMs;
        }

    }

    public class ImageGroupListener implements HorizontalThumbnailListView.GroupListener {
        // Clicks on image groups are handled by ThumbnailGestureListener through this reference
        public final SlideshowPresenter presenter = SlideshowPresenter.this;
    }

    /**
     * AsyncTask whose work happens on the UI thread in onPreExecute and onPostExecute;
     * doInBackground returns null, so onPostExecute receives null.
     */
    public class PreparePreviewTask extends AsyncTask<String, Integer, Bitmap> {

        public PreparePreviewTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Thumbnails are square, 70 dp converted to pixels on both sides.
            final int THUMBNAIL_HEIGHT = ImageUtils.dpToPx(activity, 70.0F);

            Display display = activity.getWindowManager().getDefaultDisplay();
            int screenWidth = display.getWidth();
            int marginWidth = ImageUtils.dpToPx(activity, 8.0F);

            thumbnailList.setImageHeight(THUMBNAIL_HEIGHT);
            thumbnailList.setImageWidth(THUMBNAIL_HEIGHT);
            // Start and end padding are half the screen width minus the margin: 1080 px wide with
            // a 24 px margin gives 516 px each.
            thumbnailList.setStartPaddingWidth(screenWidth / 2 - marginWidth);
            thumbnailList.setEndPaddingWidth(screenWidth / 2 - marginWidth);
            thumbnailList.setGroupPaddingWidth(marginWidth);
            thumbnailList.setPaddingVerticalHeight(ImageUtils.dpToPx(activity, 2.0F));
            thumbnailList.setSelectedGroupBg(((SlideshowView) listener).getSelectedBackground());
            thumbnailList.setImageGroupListener(imageGroupListener);

            for (String path : imagePaths) {
                // Each file is decoded at full size and becomes a group holding a single item.
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                List<HorizontalThumbnailListView.ImageItem> itemList = new ArrayList<>();
                itemList.add(new HorizontalThumbnailListView.ImageItem(bitmap, THUMBNAIL_HEIGHT, 0, THUMBNAIL_HEIGHT));
                if (itemList.size() == 0) {
                    Log.e("ThumbnailListView", "Image item list can not be null or empty!");
                    continue;
                }
                if (thumbnailList.imageGroupList.size() == 0) {
                    // The first group starts at index 0 and becomes the current group.
                    thumbnailList.imageGroupList.add(thumbnailList.new ImageGroup(0, itemList));
                    thumbnailList.curImageGroup = thumbnailList.imageGroupList.get(0);
                    continue;
                }
                // A new group starts where the last one ends
                List<HorizontalThumbnailListView.ImageGroup> groups = thumbnailList.imageGroupList;
                int endIndex = groups.get(groups.size() - 1).endIndex;
                thumbnailList.imageGroupList.add(thumbnailList.new ImageGroup(endIndex, itemList));
            }

            thumbnailList.invalidate();
            ((SlideshowView) listener).onSelectStart();

        }

        @Override
        protected Bitmap doInBackground(String... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            try {
                // Any exception below is printed and the remaining steps, including onHide and
                // showContent, are skipped.
                setupRecycler(SlideshowPresenter.this);
                ((SlideshowView) listener).setSeekBarMax(0);
                ((SlideshowView) listener).setDurationSteps((int) ((totalFrames - 0) / stepSize));
                ((SlideshowView) listener).setSeekBarMax(((int) durationMs / 1000) * 2);
                ((SlideshowView) listener).setDurationLabel("" + durationMs / 1000);
                // Every thumbnail group i gets clip i set to effect 48 with durationMs, matching
                // group positions to clip indexes.
                for (int i = 0; i < thumbnailList.getImageGroupList().size(); i++) {
                    VideoEditManager.Holder.INSTANCE.setClip(i, MediaUtils.createEffect(48), durationMs, false);
                }

                ((SlideshowView) listener).onHide();
                ((SlideshowView) listener).showContent();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Static and keyed on the passed presenter; builds a horizontal list of presenter.imageGroups,
     * with thumbnails read from the transitions/thumbnails asset folder.
     */
    public static void setupRecycler(SlideshowPresenter presenter) {
        presenter.adapter = new TransitionAdapter(
                presenter.activity,
                presenter.imageGroups,
                "transitions/thumbnails",
                new TransitionSelectListener(presenter));
        presenter.layoutManager = new LinearLayoutManager(presenter.activity);
        presenter.layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        presenter.recyclerView.setHasFixedSize(true);
        presenter.recyclerView.setLayoutManager(presenter.layoutManager);
        presenter.recyclerView.setAdapter(presenter.adapter);
    }

    /**
     * Used when startup fails: marks the result cancelled, stops the timer, posts an empty Video
     * under SLIDESHOW so subscribers still get a reply, then backs out.
     */
    public void exit() {
        activity.setResult(Activity.RESULT_CANCELED);
        if (timer != null) {
            timer.cancel();
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(new MediaSource(new Video(), "SLIDESHOW"));
        activity.onBackPressed();
    }

    public void togglePlayback() {
        // Does nothing until a MediaPlayer is assigned.
        if (mediaPlayer == null) {
            return;
        }

        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else {
            mediaPlayer.start();
        }
    }
}
