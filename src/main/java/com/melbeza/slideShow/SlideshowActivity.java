/*
 * Runs the slideshow editing screen: the user sets one duration for every clip, picks and trims a
 * background audio file, previews it, removes a clip's transition and exports an mp4. onCreate
 * binds the views, builds a SlideshowPresenter and sets this activity as its listener, so the
 * presenter's callbacks land in the SlideshowView methods here, which only set view state. State
 * is shared through presenter fields (outputPath, playUri, mediaPlayer, durationMs) and through
 * the VideoEditManager singleton's clip list and engine thread. onCreate has to run first because
 * it starts the engine thread; the done tap posts the export to that thread, and onDestroy posts
 * stop and release to it and then quits it.
 */
package com.melbeza.slideShow;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import app.slideshow.PlaybackTimerTask;
import app.slideshow.SaveVideoCallback;
import app.slideshow.SlideshowPresenter;
import app.slideshow.SlideshowView;
import app.slideshow.dialog.ProgressDialog;
import app.slideshow.media.MediaFrameSource;
import app.transition.Transition;
import app.effects.MediaUtils;
import app.common.util.ImageUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bikcrum.widget.RangeBar;
import com.createchance.imageeditor.IEPreviewView;
import app.edit.EditClip;
import app.edit.EditEngineThread;
import app.edit.ExportParams;
import app.edit.ExportTask;
import app.edit.PreviewSurfaceListener;
import app.edit.ReleaseEngineTask;
import app.edit.StopEngineTask;
import app.edit.VideoEditManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.melbeza.R;
import com.ui.range.listener.RangeChangeListener;
import com.wang.avi.AVLoadingIndicatorView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Locale;

/**
 * One onClick dispatches every registered tap by view id; the seek bar, range bar and checkbox
 * callbacks are separate listener methods.
 */
public class SlideshowActivity<mList> extends AppCompatActivity implements SlideshowView, View.OnClickListener, SeekBar.OnSeekBarChangeListener, CompoundButton.OnCheckedChangeListener, RangeChangeListener {
    public static final int DEFAULT_MODE = 0;
    /**
     * Built in onCreate, so every callback and click handler below assumes onCreate has already
     * run.
     */
    public SlideshowPresenter<SlideshowView> presenter;
    /**
     * These four are created in onCreate from the transition_dialog layout; the transition button
     * lives in that bottom sheet rather than in the activity layout, so ButterKnife does not bind
     * it.
     */
    public View dialogView = null;
    public BottomSheetDialog transitionDialog = null;
    public RecyclerView recyclerView;
    public Button transitionButton;
    @BindView(R.id.duration_bar)
    public AppCompatSeekBar durationBar;
    @BindView(R.id.duration_progress)
    public TextView durationProgress;
    @BindView(R.id.duration_unit)
    public TextView durationUnit;
    @BindView(R.id.progress)
    public AVLoadingIndicatorView progress;
    @BindView(R.id.select_audio_btn)
    public Button audioButtonText;
    @BindView(R.id.select_audio_btn_active)
    public Button audioButtonActiveText;
    @BindView(R.id.slideShowPlayControl)
    public FrameLayout slideShowControl;
    @BindView(R.id.playButton)
    public ImageView slideShowButtonImage;
    @BindView(R.id.back_lay)
    public LinearLayout backButton;
    @BindView(R.id.done)
    public LinearLayout doneButton;
    @BindView(R.id.vw_preview)
    public IEPreviewView mVwPreview;
    @BindView(R.id.vw_thumbnail_list)
    public HorizontalThumbnailListView mVwThumbnailList;
    @BindView(R.id.select_audio_btn_edit)
    public ImageButton editAudioButton;
    @BindView(R.id.audio_edit)
    public LinearLayout audioEdit;
    @BindView(R.id.range_bar)
    public RangeBar audioRangeBar;
    @BindView(R.id.audio_start_time)
    public TextView audioStartTime;
    @BindView(R.id.audio_end_time)
    public TextView audioEndTime;
    @BindView(R.id.audio_preview)
    public ImageButton audioPreview;
    @BindView(R.id.loader)
    public FrameLayout loader;

    /**
     * Swaps the play control's image for the given drawable resource; the play control click
     * passes the pause icon when starting and the play icon when stopping.
     */
    @Override
    public void setHeaderHeight(int header) {
        slideShowButtonImage.setImageResource(header);
    }

    /**
     * The edit button starts disabled in onCreate, is enabled after a picked file's duration is
     * read, and is disabled again when the audio is cleared.
     */
    @Override
    public void setControlsEnabled(boolean enabled) {
        editAudioButton.setEnabled(enabled);
    }

    /**
     * onActivityResult passes "00:00" and the formatted audio length, so these two strings fill
     * the trim range's start and end labels.
     */
    @Override
    public void setTitleAndSubtitle(String title, String subtitle) {
        audioStartTime.setText(title);
        audioEndTime.setText(subtitle);
    }

    @Override
    public void setDurationSteps(int progress) {
        // Sets the highest value of the duration seek bar.
        durationBar.setMax(progress);
    }

    @Override
    public void setStartLabel(String label) {
        durationUnit.setText(label);
    }

    @Override
    public void setDurationLabel(String label) {
        durationProgress.setText(label);
    }

    /**
     * Closes the transition bottom sheet; onImageGroupSelected below opens the same sheet.
     */
    @Override
    public void updatePreview() {
        transitionDialog.dismiss();
    }

    @Override
    public void onImageGroupSelected() {
        transitionDialog.show();
    }

    @Override
    public void setBackgroundPath(String path) {
        // A null path leaves the button as it is. An empty string blanks and hides it, which is
        // how removing a transition hides the button.
        if (path != null) {
            transitionButton.setText(path);
            if (path.length() == 0) {
                transitionButton.setVisibility(View.GONE);
            } else {
                transitionButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setOutputPath(String path) {
        // onActivityResult sends the file name here, cut to four characters plus "..." when it is
        // longer.
        audioButtonActiveText.setText(path);
    }

    @Override
    public void setPlaybackPosition(long millis) {
        // The toggle of the play image's visibility runs after the given delay on the calling
        // thread's looper; the play control click asks for 1000 ms when starting and 300 ms when
        // stopping.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (slideShowButtonImage.getVisibility() == View.VISIBLE) {
                    slideShowButtonImage.setVisibility(View.INVISIBLE);
                } else {
                    slideShowButtonImage.setVisibility(View.VISIBLE);
                }
            }
        }, millis);
    }

    @Override
    public Drawable getSelectedBackground() {
        // A drawable is looked up again on every call.
        return getResources().getDrawable(R.drawable.shape_solid_white_corner_10);
    }

    @Override
    public void onSelectStart() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHide() {
        // INVISIBLE keeps the indicator's layout space, so hiding it does not shift the views
        // around it.
        progress.setVisibility(View.INVISIBLE);
    }

    /**
     * Start and end arrive in seconds and are shown as mm:ss, for example 125 gives 125/60 = 2 and
     * 125 - 120 = 5, so "02:05". Each is then scaled by previewWidth / previewHeight (frame count
     * over source duration, both set in onActivityResult) and rounded by adding 0.5 before the
     * cast: 10 s with 300 frames over 60 gives 50.5, cast to 50. A previewHeight of 0 yields
     * Infinity, which the cast clamps to Integer.MAX_VALUE.
     */
    public void onRangeChanged(RangeBar rangeBar, int startTime, int endTime, boolean isDragging) {
        audioStartTime.setText(String.format(Locale.getDefault(), "%02d:%02d", startTime / 60, startTime - ((startTime / 60) * 60)));
        audioEndTime.setText(String.format(Locale.getDefault(), "%02d:%02d", endTime / 60, endTime - ((endTime / 60) * 60)));
        presenter.thumbnailSize = (int) ((startTime * 1.0 * presenter.previewWidth / presenter.previewHeight) + 0.5);
        presenter.thumbnailPadding = (int) ((endTime * 1.0 * presenter.previewWidth / presenter.previewHeight) + 0.5);
    }

    @Override
    public void setSeekBarMax(int max) {
        // Moves the duration bar's thumb to the given value; its maximum is left unchanged.
        durationBar.setProgress(max);
    }

    /**
     * Resets the trim range to cover the whole audio, from 0 to the length in seconds, with any
     * fraction dropped by the cast, so 125.9 gives a maximum and an end of 125.
     */
    @Override
    public void setSpeed(double speed) {
        audioRangeBar.setProgressStart(0);
        audioRangeBar.setMax((int) speed);
        audioRangeBar.setProgressEnd((int) speed);
    }

    @Override
    public void setPlaying(boolean playing, int buttonText) {
        // Each call touches only one button: true hides the pick button and false shows the
        // selected-audio button. onActivityResult calls it with both values so the two buttons
        // swap.
        if (playing) {
            audioButtonText.setVisibility(View.GONE);
        } else {
            audioButtonActiveText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A picked audio file that can't be read: the failure toast, and the pick is undone as the
     * selected-audio button undoes it.
     */
    private void forgetFailedAudio() {
        Toast.makeText(presenter.activity, "Audio select failed", Toast.LENGTH_SHORT).show();
        // Going through onClick runs the selected-audio branch, which brings back the pick button,
        // disables editing, stops any player and clears outputPath, title and playUri.
        onClick(audioButtonActiveText);
    }

    @Override
    public void showContent() {
        // Hides the loading overlay.
        loader.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code the pick-audio branch of onClick uses; results with any other
        // code, or with a cancelled result, are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            Uri uri = data.getData();
            if (uri == null) {
                Log.e("VideoGenerateActivity", "Bgm choose failed cause we can not get uri, request code: " + requestCode);
                Toast.makeText(presenter.activity, "Audio select failed", Toast.LENGTH_SHORT).show();
            } else {
                // Resolve the picked uri to a file path
                Activity activity = presenter.activity;
                Uri contentUri = null;
                String path = null;
                // With no activity, or with a uri that matches none of the branches below, path
                // stays null and the method ends in the failure toast.
                if (activity != null) {
                    if (DocumentsContract.isDocumentUri(activity, uri)) {
                        if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                            // An external-storage document id such as "primary:Music/song.mp3"
                            // becomes the external storage directory plus "/Music/song.mp3"; ids
                            // on any volume other than primary leave path null.
                            String[] split = DocumentsContract.getDocumentId(uri).split(":");
                            if ("primary".equalsIgnoreCase(split[0])) {
                                path = Environment.getExternalStorageDirectory() + "/" + split[1];
                            }
                        } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                            String documentId = DocumentsContract.getDocumentId(uri);
                            // Long.valueOf throws NumberFormatException if the document ID is not
                            // numeric. path then stays null and ends in the failure toast.
                            try {
                                path = ImageUtils.getDataColumn(activity,
                                        ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                                        Long.valueOf(documentId)), null, null);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                            // A media document id such as "audio:42" picks the audio table and
                            // looks up the row whose _id is 42.
                            String[] split = DocumentsContract.getDocumentId(uri).split(":");
                            String type = split[0];
                            if ("image".equals(type)) {
                                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                            } else if ("video".equals(type)) {
                                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                            } else if ("audio".equals(type)) {
                                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                            }
                            path = ImageUtils.getDataColumn(activity, contentUri, "_id=?", new String[]{split[1]});
                        }
                    } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                        // For this Photos authority the last path segment is taken as the path,
                        // with no query.
                        if ("com.google.android.apps.photos.content".equals(uri.getAuthority())) {
                            path = uri.getLastPathSegment();
                        } else {
                            path = ImageUtils.getDataColumn(activity, uri, null, null);
                        }
                    } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                        path = uri.getPath();
                    }
                }
                if (path == null) {
                    Toast.makeText(presenter.activity, "Audio select failed", Toast.LENGTH_SHORT).show();
                    return;
                }
                // outputPath is read by the metadata and frame-source steps below and by the done
                // export; playUri is what the preview player plays.
                presenter.outputPath = path;
                presenter.playUri = Uri.parse(path);
                // The title is the text after the last slash, so "/sdcard/Music/song.mp3" gives
                // "song.mp3", which is longer than four characters and is shown as "song...".
                presenter.title = presenter.outputPath.split("/")[presenter.outputPath.split("/").length - 1];
                if (presenter.title.length() > 4) {
                    presenter.listener.setOutputPath(presenter.title.substring(0, 4) + "...");
                } else {
                    presenter.listener.setOutputPath(presenter.title);
                }
                presenter.listener.setPlaying(false, View.GONE);
                presenter.listener.setPlaying(true, View.VISIBLE);
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                String duration;
                // An exception from setDataSource is not caught here; it propagates once the
                // finally block has released the retriever.
                try {
                    retriever.setDataSource(presenter.outputPath);
                    duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // A missing duration ends in the failure toast, and the pick is undone.
                if (duration == null) {
                    forgetFailedAudio();
                    return;
                }
                // The metadata value is a count of milliseconds held as a string, so it is parsed
                // here into a long.
                presenter.audioDurationMs = Long.valueOf(duration);
                Log.d("VideoGenerateActivity",
                        "Audio file selected: " + presenter.outputPath + ", duration: " + presenter.audioDurationMs);
                // Editing is enabled before the frame source opens; if the open fails,
                // forgetFailedAudio disables it again.
                presenter.listener.setControlsEnabled(true);
                // On IOException, the failure toast is shown and the pick is undone.
                try {
                    presenter.frameSource = MediaFrameSource.open(presenter.outputPath, presenter.decoderOptions);
                } catch (IOException e) {
                    e.printStackTrace();
                    forgetFailedAudio();
                    return;
                }
                // Frame count and duration of the source are stored as the pair whose ratio
                // onRangeChanged uses to scale the trim times.
                presenter.previewWidth = presenter.frameSource.getFrameCount();
                presenter.previewHeight = presenter.frameSource.getDuration();
                // Worked example for 3,725,000 ms: seconds 3725 and minutes 62, so maxSeconds is
                // 62*60 + 5 = 3725, the whole seconds. hours 1, remainingMinutes (3725 - 3600)/60
                // = 2, remainingSeconds 3725 - 3720 = 5, giving "1:2:5". Fields are not zero
                // padded, and the hour field is left out when it is 0, as in "2:5".
                long seconds = presenter.audioDurationMs / 1000L;
                long minutes = seconds / 60L;
                double maxSeconds = minutes * 60L + seconds % 60L;
                long hours = seconds / 3600L;
                long hourSeconds = 3600L * hours;
                long remainingMinutes = (seconds - hourSeconds) / 60L;
                long remainingSeconds = seconds - (60L * remainingMinutes + hourSeconds);
                StringBuilder builder = new StringBuilder();
                if (hours != 0L) {
                    builder.append(hours);
                    builder.append(":");
                }
                String endTime = builder.append(remainingMinutes).append(":").append(remainingSeconds).toString();
                // The range bar spans 0 to the whole seconds in the same units onRangeChanged
                // formats.
                presenter.listener.setTitleAndSubtitle("00:00", endTime);
                presenter.listener.setSpeed(maxSeconds);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_lay:
                presenter.exit();
                break;
            case R.id.done: {
                // Disabling done keeps a second tap from queueing a second export while this one
                // runs.
                doneButton.setEnabled(false);
                if (presenter.mediaPlayer != null && presenter.mediaPlayer.isPlaying()) {
                    presenter.mediaPlayer.stop();
                }
                // The dialog cannot be cancelled and is handed with the presenter to
                // SaveVideoCallback, which gets the export result.
                ProgressDialog dialog = new ProgressDialog(presenter.activity);
                dialog.setCancelable(false);
                dialog.show();
                VideoEditManager manager = VideoEditManager.Holder.INSTANCE;
                // Each export is written to a new file in MediaUtils.exportFile, named from the
                // current time in milliseconds.
                File outputFile = new File(MediaUtils.exportFile, System.currentTimeMillis() + ".mp4");
                // With no audio picked (outputPath null or empty), the export gets a null audio
                // file.
                File audioFile = !TextUtils.isEmpty(presenter.outputPath) ? new File(presenter.outputPath) : null;
                SaveVideoCallback callback = new SaveVideoCallback(presenter, dialog);
                // Clip durations are in milliseconds (see onStopTrackingTouch), so five clips of
                // 2000 ms give 10000.
                long totalDuration = 0L;
                for (EditClip clip : manager.clips) {
                    totalDuration += clip.duration;
                }
                manager.exportParams = new ExportParams(1920, 1080, 0, totalDuration, outputFile, audioFile, 0L, callback);
                // Every clip gets the same ExportParams, is prepared and leaves preview mode
                // before ExportTask is posted, so this loop has to finish first.
                for (EditClip clip : manager.clips) {
                    clip.exportParams = manager.exportParams;
                    clip.prepareExport();
                    clip.setPreviewing(false);
                }
                // The export runs on the engine thread that onCreate started, through its handler.
                manager.engineThread.handler.post(new ExportTask(manager));
                break;
            }
            case R.id.slideShowPlayControl:
                // Every tap, to play or to stop, schedules another PlaybackTimerTask on
                // presenter.timer, starting after 200 ms and repeating every 100 ms.
                presenter.isPlaying = !presenter.isPlaying;
                if (presenter.isPlaying) {
                    presenter.listener.setPlaybackPosition(1000L);
                    presenter.listener.setHeaderHeight(R.drawable.pause);
                } else {
                    presenter.listener.setPlaybackPosition(300L);
                    presenter.listener.setHeaderHeight(R.drawable.play);
                }
                presenter.timer.schedule(new PlaybackTimerTask(presenter), 200L, 100L);
                break;
            case R.id.selectedTransition: {
                VideoEditManager manager = VideoEditManager.Holder.INSTANCE;
                int index = presenter.transitionIndex;
                // An index outside 0..size-1 only logs. The current group's transition is still
                // cleared and the button is still hidden.
                if (index >= 0 && index <= manager.clips.size() - 1) {
                    manager.clips.get(index).operatorList = null;
                } else {
                    Log.e("IEManager", "Remove operator list failed, clip index invalid: " + index);
                }
                presenter.thumbnailList.getCurImageGroup().transition = null;
                presenter.listener.setBackgroundPath("");
                break;
            }
            case R.id.select_audio_btn: {
                // The request code 100 used here is the one onActivityResult checks before it
                // handles the picked file.
                Intent intent = new Intent();
                intent.setType("audio/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                presenter.activity.startActivityForResult(intent, 100);
                break;
            }
            case R.id.select_audio_btn_active:
                // Clears the audio choice: the pick button comes back, editing is disabled and any
                // open trim panel is closed.
                audioButtonText.setVisibility(View.VISIBLE);
                audioButtonActiveText.setVisibility(View.GONE);
                editAudioButton.setEnabled(false);
                if(audioEdit.getVisibility() == View.VISIBLE){
                    audioEdit.setVisibility(View.GONE);
                }
                if (presenter.mediaPlayer != null && presenter.mediaPlayer.isPlaying()) {
                    presenter.mediaPlayer.stop();
                }
                // The stopped player can't be started again: the next preview tap makes a new one.
                audioPreview.setImageResource(R.drawable.ic_play_circle_outline_black);
                audioPreview.setTag("PLAY");
                presenter.outputPath = null;
                presenter.title = "";
                presenter.playUri = null;
                break;
            case R.id.select_audio_btn_edit:
                // Opens or closes the trim panel each tap.
                if(audioEdit.getVisibility() == View.VISIBLE){
                    audioEdit.setVisibility(View.GONE);
                }else {
                    audioEdit.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.audio_preview:
                // The == test compares references, so it holds only because every setTag call in
                // this class passes the literal "PLAY" or "PAUSE", and literals are interned.
                if(audioPreview.getTag() == "PLAY"){
                    audioPreview.setImageResource(R.drawable.ic_pause_circle_outline_black);
                    // Any earlier player is released, and a new one is built from playUri on every
                    // play tap.
                    if (presenter.mediaPlayer != null) {
                        presenter.mediaPlayer.release();
                    }
                    presenter.mediaPlayer = new MediaPlayer();
                    presenter.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    // If setDataSource or the synchronous prepare fails, the player is released
                    // and nulled and the icon reverts; the tag stays "PLAY", so the next tap tries
                    // again.
                    try {
                        presenter.mediaPlayer.setDataSource(presenter.activity.getApplicationContext(), presenter.playUri);
                    } catch (IOException e) {
                        e.printStackTrace();
                        presenter.mediaPlayer.release();
                        presenter.mediaPlayer = null;
                        audioPreview.setImageResource(R.drawable.ic_play_circle_outline_black);
                        break;
                    }
                    try {
                        presenter.mediaPlayer.prepare();
                    } catch (IOException e) {
                        e.printStackTrace();
                        presenter.mediaPlayer.release();
                        presenter.mediaPlayer = null;
                        audioPreview.setImageResource(R.drawable.ic_play_circle_outline_black);
                        break;
                    }
                    presenter.mediaPlayer.start();
                    audioPreview.setTag("PAUSE");
                }else{
                    // Icon and tag go back to play; the player itself is handled by
                    // presenter.togglePlayback.
                    audioPreview.setImageResource(R.drawable.ic_play_circle_outline_black);
                    presenter.togglePlayback();
                    audioPreview.setTag("PLAY");
                }
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_generate);
        // Binding has to come before the presenter is built, because the presenter receives the
        // bound thumbnail list and preview views.
        ButterKnife.bind(this);

        // The sheet layout is inflated with no parent, and its views are found through dialogView
        // rather than through the activity.
        dialogView = getLayoutInflater().inflate(R.layout.transition_dialog, null);
        transitionDialog = new BottomSheetDialog(this);
        recyclerView = dialogView.findViewById(R.id.main_list_b);
        transitionButton = dialogView.findViewById(R.id.selectedTransition);
        transitionDialog.setContentView(dialogView);


        presenter = new SlideshowPresenter<>(this, recyclerView, mVwThumbnailList, mVwPreview);
        // Presenter callbacks go through listener, so they reach the SlideshowView methods of this
        // activity.
        presenter.listener = this;
        backButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        slideShowControl.setOnClickListener(this);
        audioButtonText.setOnClickListener(this);
        audioButtonActiveText.setOnClickListener(this);
        editAudioButton.setEnabled(false);
        editAudioButton.setOnClickListener(this);
        audioPreview.setOnClickListener(this);
        // The starting tag makes the first preview tap start playback.
        audioPreview.setTag("PLAY");
        transitionButton.setOnClickListener(this);
        durationBar.setOnSeekBarChangeListener(this);

        // Read the transition list bundled in the assets
        Context context = presenter.activity;
        String json;
        InputStream stream = null;
        try {
            // The whole asset is read into a buffer sized by available() and decoded as UTF-8. On
            // IOException json becomes null, and parsing null then throws inside the next try,
            // which leaves the transition list empty.
            stream = context.getAssets().open("transitions/transition_list.json");
            byte[] buffer = new byte[stream.available()];
            stream.read(buffer);
            json = new String(buffer, Charset.forName("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
            json = null;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        ArrayList<Transition> transitions = new ArrayList<>();
        try {
            Gson gson = new Gson();
            // Each array element becomes a Transition. A failure partway through is caught, and
            // the elements added before it stay in the list.
            for (JsonElement element : new JsonParser().parse(json).getAsJsonArray()) {
                transitions.add(gson.fromJson(element, Transition.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // imageGroups must be set before PreparePreviewTask runs.
        presenter.imageGroups = transitions;
        presenter.new PreparePreviewTask().execute();

        // Start the editing engine and attach the preview surface
        VideoEditManager manager = VideoEditManager.Holder.INSTANCE;
        // A new engine thread is created and started on every onCreate and stored on the shared
        // manager; the preview view and its surface listener are attached to the same manager.
        manager.engineThread = new EditEngineThread();
        manager.engineThread.start();
        IEPreviewView previewView = presenter.previewView;
        manager.previewView = previewView;
        previewView.setSurfaceTextureListener(new PreviewSurfaceListener(manager));
        audioRangeBar.setOnRangeChangeListener(this);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The preview player is released first, so no audio keeps playing after the screen goes
        // away.
        if (presenter.mediaPlayer != null) {
            presenter.mediaPlayer.release();
            presenter.mediaPlayer = null;
        }
        if (presenter.previewView != null) {
            VideoEditManager manager = VideoEditManager.Holder.INSTANCE;
            // The stop task is queued ahead of the release task on the engine thread. quitSafely
            // lets messages already due, these two included, run before the looper ends, while the
            // clip list is cleared on this thread.
            manager.engineThread.handler.post(new StopEngineTask(manager));
            if (manager.engineThread == null) {
                Log.e("IEManager", "Call startEngine first!!!");
            } else {
                manager.engineThread.handler.post(new ReleaseEngineTask(manager));
                manager.clips.clear();
                manager.engineThread.quitSafely();
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        // Only changes made by the user are handled. steps = progress * stepSize and seconds =
        // steps * 0.5: progress 3 with stepSize 2 gives steps 6, the label "3.0" with "secs", and
        // a durationMs of 3000. When steps is 1 or less the unit reads "sec".
        if (b) {
            int steps = progress * presenter.stepSize;
            double seconds = steps * 0.5F;
            if (seekBar.getId() == R.id.duration_bar) {
                presenter.listener.setDurationLabel("" + seconds);
                if (steps > 1) {
                    presenter.listener.setStartLabel("secs");
                } else {
                    presenter.listener.setStartLabel("sec");
                }
            }
            // durationMs is stored for any seek bar that calls this, while the labels change only
            // for the duration bar.
            presenter.durationMs = (long) (seconds * 1000.0);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The chosen duration goes to every clip, each starting where the one before ends, as the
        // open lays them out; the preview and the export follow the clips.
        long start = 0L;
        for (EditClip clip : VideoEditManager.Holder.INSTANCE.clips) {
            clip.startTime = start;
            clip.endTime = start += presenter.durationMs;
            clip.duration = presenter.durationMs;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

    }
}
