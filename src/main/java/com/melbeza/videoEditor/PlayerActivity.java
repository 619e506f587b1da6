/*
 * Runs the video editor screen. It loads media from the launching intent or the gallery picker
 * into the native Player, sizes the preview surface to the first clip, and keeps videoList, the
 * timeline slider and the shared sticker map in step with the player's own media list. Editing
 * tools are fragments stacked in the menu container. They report back as PlayerEvent messages on
 * the EventBus, and onMessageEvent handles those on the main thread from onStart until onDestroy.
 * Playback runs on a 50 ms timer task, with seek and slider-progress threads that post their UI
 * work back through runOnUiThread. Media is first loaded only when the surface first changes, so
 * the player has a surface before clips arrive.
 */
package com.melbeza.videoEditor;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melbeza.R;
import com.melbeza.photoEdit.model.DrawnViewProps;
import com.melbeza.photoEdit.model.Photo;
import com.melbeza.photoEdit.ui.text.AddTextView.AutoResizeTextView;
import com.melbeza.videoEditor.fragments.AudioFragment;
import com.melbeza.videoEditor.fragments.AudioTrimmerFragment;
import com.melbeza.videoEditor.fragments.CanvasFragment;
import com.melbeza.videoEditor.fragments.DurationFragment;
import com.melbeza.videoEditor.fragments.MainMenuFragment;
import com.melbeza.videoEditor.fragments.PresetsFragment;
import com.melbeza.videoEditor.fragments.RecordingAudioFragment;
import com.melbeza.videoEditor.fragments.SortFragment;
import com.melbeza.videoEditor.fragments.SparkelsFragment;
import com.melbeza.videoEditor.fragments.SpeedFragment;
import com.melbeza.videoEditor.fragments.StickersFragment;
import com.melbeza.videoEditor.fragments.TranscodingFragment;
import com.melbeza.videoEditor.fragments.TransitionFragment;
import com.melbeza.videoEditor.fragments.TrimFragment;
import com.melbeza.videoEditor.fragments.VolumeMusicFragment;
import com.melbeza.videoEditor.fragments.textFragment.TextFragment;
import com.melbeza.videoEditor.widgets.RangeSlider;
import com.melbeza.videoEditor.widgets.TrackViewSlider;
import com.picker.gallery.view.PickerActivity;

import app.analytics.AnalyticsTracker;
import app.gallery.model.MediaItem;
import app.common.util.AudioPicker;
import app.common.util.ImageUtils;
import app.editor.props.ItemState;
import app.sticker.ui.StickerManager;
import app.editor.BackPressListener;
import app.editor.CancelExportListener;
import app.editor.ClipParams;
import app.editor.CloseActivityListener;
import app.editor.DeleteClickListener;
import app.editor.DoneClickListener;
import app.editor.ExitDialogListener;
import app.editor.HideExportSettingsListener;
import app.editor.ImportCallback;
import app.editor.IndexSelectTask;
import app.editor.PlaybackTimerTask;
import app.editor.PlaybackToggleListener;
import app.editor.PlayerControlClickListener;
import app.editor.PlayerSeekRunnable;
import app.editor.PlayerView;
import app.editor.ProgressThreadTask;
import app.editor.SeekTask;
import app.editor.SliderUpdater;
import app.editor.SpeedSeekTask;
import app.editor.StickerCallback;
import app.editor.StickerCenterRunnable;
import app.editor.StickerEditorController;
import app.editor.StickersBackListener;
import app.editor.SurfaceTouchListener;
import app.editor.TextEditLauncher;
import app.editor.TextTouchCallback;
import app.editor.TransitionDoneTask;
import app.editor.TxtCancelListener;
import app.editor.callback.BaseCallback;
import app.editor.callback.EditorCallback;
import app.editor.callback.TextCallback;
import app.editor.events.PlayerEvent;
import app.editor.models.AudioTrack;
import app.editor.models.FilterItem;
import app.timeline.ui.TrackType;
import app.effects.MediaUtils;
import app.gesture.StickerTouchListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

/**
 * StickerEditorController uses this activity as its PlayerView. The slider layout and track view
 * use it as TextCallback, EditorCallback and BaseCallback, so range, sticker, export and
 * transition callbacks all come back here.
 */
public class PlayerActivity extends AppCompatActivity implements PlayerView, TextCallback, EditorCallback, BaseCallback {

  /**
   * ExifInterface returns this when a size tag is missing, so such an image gets width or height
   * 0.
   */
  public static final int DEFAULT_VALUE = 0;
  //widgets
  @BindView(R.id.surface_area)
  public FrameLayout surfaceArea;
  @BindView(R.id.surface_view)
  public SurfaceView surfaceView;
  @BindView(R.id.time)
  public TextView time;
  @BindView(R.id.play)
  public ImageView play;
  @BindView(R.id.default_img)
  public ImageView defaultImg;
  @BindView(R.id.confirm_box)
  public LinearLayout confirmBox;
  @BindView(R.id.txtCancel)
  public TextView txtCancel;
  @BindView(R.id.txtExit)
  public TextView txtExit;
  @BindView(R.id.add_video)
  public ImageView add;
  @BindView(R.id.cancel)
  public ImageView cancel;
  @BindView(R.id.items_container)
  public FrameLayout itemsContainer;
  @BindView(R.id.back)
  public ImageView back;
  @BindView(R.id.compare)
  public ImageView compare;
  @BindView(R.id.textViewbody)
  public TextView confirmMessage;
  @BindView(R.id.delete_drawn_item)
  public ImageView deleteItem;
  @BindView(R.id.done)
  public ImageView done;
  @BindView(R.id.export_view)
  public RelativeLayout exportView;
  @BindView(R.id.export_settings)
  public FrameLayout exportSettings;
  @BindView(R.id.videoTrackView)
  public TrackViewSlider videoTrackSlider;
  @BindView(R.id.cancel_export)
  public ImageView cancelExport;
  @BindView(R.id.export_progress)
  public TextView exportProgress;
  @BindView(R.id.hide_trigger)
  public FrameLayout hideTrigger;
  @BindView(R.id.loader)
  public LinearLayout loader;
  /**
   * surfaceWidth and surfaceHeight hold the preview area's size from the first layout pass.
   * setSurfaceSize fits clips into it, so both are 0 until that pass has run.
   */
  public int counter, surfaceWidth, surfaceHeight;
  //member variables
  public boolean isPlaying = false;
  /**
   * onDestroy clears this handler's queue.
   */
  public Handler uiHandler = new Handler();
  /**
   * Created anew in onTransitionChange and used for the transition review and its done task. It
   * stays null until a transition is first opened, which is why togglePlayback and onBackPressed
   * check it before clearing.
   */
  public Handler handler;
  /**
   * Runs PlaybackTimerTask every 50 ms while playing. startPlayback replaces it, and stopPlayback
   * cancels it and sets it to null.
   */
  public Timer playbackTimer;
  /**
   * Set when code moves the slider itself, so the next onSeekProgress still seeks the player
   * although the move was not made by the user. onSeekProgress clears it once it has seeked.
   */
  public boolean seekRequested;

  /**
   * Clips in timeline order. Positions here match the player's media indexes, so every insert,
   * removal or reorder is paired with the matching Player call (addVideo, duplicateMedia,
   * deleteMedia, sortMedia).
   */
  public ArrayList<MediaItem> videoList = new ArrayList<>();
  /**
   * addMediaToTimeline sets this so that the next onResume starts playback once through
   * togglePlayback.
   */
  public Boolean resumeRefresh = false;
  /**
   * Guards the one-time media load and main-menu setup in surfaceChanged. Later surface changes
   * only refresh the player's screen.
   */
  public boolean initialized = false;
  /**
   * Source of MediaItem.index values. It rises by one for each added or duplicated clip and is
   * never lowered, so POP_SORT can match clips by index.
   */
  public int nextMediaId = 0;
  public float playbackSpeed = 1;
  /**
   * The shared AudioPicker instance. Its tracks map is keyed by the same integer that names each
   * audio slider. onDestroy resets it and clears the static instance.
   */
  public AudioPicker musicManager;
  /**
   * The controller's item map is the static StickerEditorController.stickers. This activity reads
   * and writes that map directly for sliders, opacity and text updates.
   */
  public StickerEditorController<PlayerView> presenter;
  /**
   * True while the speed fragment is open. selectMediaIndex then holds the player on currentIndex
   * and posts SpeedSeekTask instead of changing the selected clip.
   */
  public boolean speedMode = false;
  /**
   * True between onTransitionChange and APPLY_TRANSITION or back. selectMediaIndex ignores every
   * call while it is set.
   */
  public boolean transitionMode = false;
  /**
   * The clip whose transition to the next clip is being edited in transition mode.
   */
  public int selectedTransition;
  /**
   * Position in videoList of the clip that the clip tools edit. selectMediaIndex sets it whenever
   * speed mode is off.
   */
  public int currentIndex = 0;
  public boolean hasChanges;
  /**
   * musicMode is true while the slider layout shows audio sliders instead of sticker sliders.
   * musicSelected records that an audio slider was tapped.
   */
  public boolean musicMode, musicSelected;
  /**
   * Sum of the durations of the clips before the one being edited in speed mode. For clips of 3, 5
   * and 4 with currentIndex 2 it is 8. It is reset to 0 when speed mode ends.
   */
  public float timelineOffset = 0;
  /**
   * Zoom for the current clip from the canvas tool. 1 means unscaled. It is also passed back to
   * CanvasFragment when that reopens.
   */
  public float canvasScale = 1;
  public int canvasSize, canvasBackground;
  /**
   * Only one background seek runs at a time: seekTo drops a new request while this thread is
   * alive.
   */
  public Thread seekThread = null;
  /**
   * Runs ProgressThreadTask from the player's time. onSeekProgress starts a new one only when the
   * previous one has ended.
   */
  public Thread sliderThread = null;

  @Override
  public void onNameSelected(String name) {
    // The item key doubles as the slider id, so the item's timeline slider is removed.
    videoTrackSlider.getSliderLayout().deleteSliderById(name, false);
  }

  /**
   * Reads the pixel size from the EXIF tags. Orientations 6 and 8 are the 90° and 270° rotations,
   * so width and height are swapped. A 4000x3000 photo tagged 6 becomes 3000x4000.
   */
  public final void readImageSize(MediaItem mediaItem) throws IOException {
    ExifInterface exif = new ExifInterface(mediaItem.path);
    mediaItem.width = exif.getAttributeInt("ImageWidth", DEFAULT_VALUE);
    mediaItem.height = exif.getAttributeInt("ImageLength", DEFAULT_VALUE);
    // A missing tag counts as 1, the upright orientation, which leaves the size as read.
    int orientation = exif.getAttributeInt("Orientation", 1);
    if (orientation == 6 || orientation == 8) {
      int tempHeight = mediaItem.height;
      mediaItem.height = mediaItem.width;
      mediaItem.width = tempHeight;
    }
  }

  /**
   * Reads width, height and rotation from the container metadata. Width and height are swapped
   * when the rotation is an odd multiple of 90: 1920x1080 at 90 or 270 becomes 1080x1920, and 180
   * keeps it. parseInt throws on a missing key, and addMediaToTimeline's catch then ends the
   * activity.
   */
  public final void readVideoSize(MediaItem mediaItem) throws IOException {
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    try {
    retriever.setDataSource(mediaItem.path);
    mediaItem.width = Integer.parseInt(
        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
    mediaItem.height = Integer.parseInt(
        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));

    int rotate = Integer.parseInt(
        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));

    if ((rotate / 90) % 2 == 1) {
      int tempWidth = mediaItem.width;
      mediaItem.width = mediaItem.height;
      mediaItem.height = tempWidth;
    }
    } finally {
      // Released in finally, so the retriever's native resources are freed even when a parse
      // throws.
      retriever.release();
    }
  }

  @Override
  public void onMediaPicked(ArrayList<MediaItem> list) {
    // Only items whose file still exists are kept. If none are left, a message is shown and the
    // screen closes.
    ArrayList<MediaItem> existing = new ArrayList<>();
    for (MediaItem mediaItem : list) {
      if (ImageUtils.exists(mediaItem.path)) {
        existing.add(mediaItem);
      }
    }
    if (existing.isEmpty()) {
      Toast.makeText(this, R.string.media_not_exist, Toast.LENGTH_SHORT).show();
      finish();
    } else {
      // Low-end devices hand the list to TranscodingFragment, which reports back with
      // COMPLETE_TRANSCODING or CANCEL_TRANSCODING. Other devices add the items to the player at
      // once.
      if (ImageUtils.isLowEnd(this)) {
        AnalyticsTracker.postEvent("PAUSE", EventBus.getDefault());
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("key_video_list", existing);
        TranscodingFragment fragment = new TranscodingFragment();
        fragment.setArguments(bundle);
        // Not cancelable, so the dialog ends only through its own transcoding result events and
        // not through back or outside taps.
        fragment.setCancelable(false);
        fragment.show(getSupportFragmentManager(), "TRanscoding");
      } else {
        addMediaToTimeline(existing);
      }
    }
  }

  /**
   * Used when opening tools that confirm through their own back button. applyLastFilter shows done
   * and cancel again.
   */
  public final void showBackButtonOnly() {
    done.setVisibility(View.INVISIBLE);
    cancel.setVisibility(View.INVISIBLE);
    back.setVisibility(View.VISIBLE);
  }

  /**
   * Pausing also drops every pending task on handler, such as a scheduled transition-review end.
   * Either branch then broadcasts the new playing state.
   */
  public void togglePlayback() {
    if (isPlaying) {
      Player.pausePlaying();
      stopPlayback();
      if (handler != null) {
        handler.removeCallbacksAndMessages(null);
      }
    } else {
      Player.resumePlaying();
      startPlayback();
    }
    postPlayingState();
  }

  @Override
  public FrameLayout getItemsContainer() {
    return itemsContainer;
  }

  @Override
  public void setDeleteItemVisible(boolean visible) {
    if (visible) {
      deleteItem.setVisibility(View.VISIBLE);
    } else {
      deleteItem.setVisibility(View.GONE);
    }
  }

  @Override
  public void onNameCleared(String name) {
    // An empty name adds nothing. Otherwise the named item's state is read from the shared map and
    // a sticker slider is added for it.
    if (!name.isEmpty()) {
      ItemState itemState = StickerEditorController.stickers.get(name);
      videoTrackSlider.getSliderLayout().addStickerSlider(name, itemState);
    }
  }

  /**
   * Loads an audio Uri into AudioPicker with an ImportCallback bound to this activity. In the
   * picker's replace mode the selected track is the target. Otherwise the caller's replace flag is
   * passed with index -1.
   */
  public final void importMedia(Uri uri, boolean replace) {
    AudioPicker picker = musicManager;
    ImportCallback callback = new ImportCallback(this);
    picker.listener = callback;
    if (picker.replaceMode) {
      picker.loadAudio(this, uri, false, picker.selectedIndex);
    } else {
      picker.loadAudio(this, uri, replace, -1);
    }
  }

  /**
   * Each tool fragment is added over the menu container and pushed on the back stack, so
   * onBackPressed and popFragment close it. The main menu is the first entry.
   */
  public void showFragment(Fragment fragment) {
    //prevent adding sticker twice;
    if (fragment.getClass() == StickersFragment.class
        && getSupportFragmentManager().getBackStackEntryCount() > 1) {
      return;
    }
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.add(R.id.menu_container, fragment);
    transaction.addToBackStack(null);
    transaction.commit();
  }

  /**
   * Fits the clip size into the measured preview area and resizes the surface container to it. 0x0
   * means use the first clip's size, and nothing happens while there are no clips. The unfitted
   * clip size is stored as the ClipParams defaults.
   */
  public void setSurfaceSize(int videoWidth, int videoHeight) {
    if (videoWidth == 0 && videoHeight == 0) {
      if (videoList.isEmpty()) {
        return;
      }
      videoWidth = videoList.get(0).width;
      videoHeight = videoList.get(0).height;
    }

    List<Integer> size = ImageUtils.getFitSize(videoWidth, videoHeight,
        surfaceWidth,
        surfaceHeight);

    ViewGroup.LayoutParams params = surfaceArea.getLayoutParams();
    params.width = size.get(0);
    params.height = size.get(1);
    surfaceArea.setLayoutParams(params);
    ClipParams.defaultWidth = videoWidth;
    ClipParams.defaultHeight = videoHeight;
  }

  /**
   * Reapplies the current clip's filter and parameters and shows the done/cancel controls.
   * effectType -1 passes filter -1 (the player's current filter again) and 0 to 4 select a
   * category. Any other value leaves the list empty, so get throws and the catch logs it.
   */
  public final void applyLastFilter() {
    done.setVisibility(View.VISIBLE);
    cancel.setVisibility(View.VISIBLE);
    back.setVisibility(View.INVISIBLE);
    compare.setVisibility(View.INVISIBLE);
    try {
      if (videoList.size() > 0) {
        if (videoList.get(currentIndex).effectType == -1) {
          Player.applyFilter(-1);
        } else {
          ArrayList<FilterItem> filterItems = new ArrayList<>();
          filterItems.clear();

          switch (videoList.get(currentIndex).effectType) {
            case 0: {
              filterItems = MediaUtils.getStyleFilters();
              break;
            }
            case 1: {
              filterItems = MediaUtils.getColorPresets();
              break;
            }
            case 2: {
              filterItems = MediaUtils.getPlayStoreFilters();
              break;
            }
            case 3: {
              filterItems = MediaUtils.getMirrorGlitchFilters();
              break;
            }
            case 4: {
              filterItems = MediaUtils.getBasicFilters();
              break;
            }
          }
          // effectIndex selects the filter within the chosen category's list. An index outside
          // that list throws into the catch below.
          Player.applyFilter(
              filterItems.get(videoList.get(currentIndex).effectIndex).filterId
          );
          HashMap params =
              filterItems.get(videoList.get(currentIndex).effectIndex).parameters;
          for (Object obj : params.keySet()) {
            // Each parameter value is cast to float[] and sent under its key. A value of another
            // type throws into the catch.
            Player.passFilterParameter(obj.toString(), (float[]) params.get(obj.toString()));
          }
        }
      }
    } catch (Exception e) {
      StringWriter errors = new StringWriter();
      e.printStackTrace(new PrintWriter(errors));
      FirebaseCrashlytics.getInstance().log("error: apply last filter");
      FirebaseCrashlytics.getInstance().log(errors.toString());
      if (videoList.size() > 0) {
        FirebaseCrashlytics.getInstance().log(videoList.get(currentIndex).path + "|");
      }
      FirebaseCrashlytics.getInstance().recordException(e);
      e.printStackTrace();
    }

    if (videoList.size() > 0) {
      // Applies the current clip's stored volume after the filter.
      Player.updateVideoVolume(videoList.get(currentIndex).volume);
    }
    time.setVisibility(View.VISIBLE);
  }

  /**
   * Only STICKERS and TEXT items get a player opacity: from their zoom field while exporting and
   * from pivotX otherwise. Leaving export hides the overlay and sets the surface invisible and
   * then visible again. In both states defaultImg is loaded with the first clip's frame at 1000
   * microseconds.
   */
  @Override
  public void onExportStateChanged(boolean exporting) {
    for (Object key : StickerEditorController.stickers.keySet()) {
      if (!StickerEditorController.stickers.get(key).label.equals("STICKERS")
          && !StickerEditorController.stickers.get(key).label.equals("TEXT")) {
        continue;
      }
      if (exporting) {
        Player.setStickerOpacity(StickerEditorController.stickers.get(key).id,
            StickerEditorController.stickers.get(key).zoom);
        continue;
      }
      Player.setStickerOpacity(StickerEditorController.stickers.get(key).id,
          StickerEditorController.stickers.get(key).pivotX);
    }
    if (exporting) {
      exportView.setVisibility(View.VISIBLE);
    } else {
      exportView.setVisibility(View.GONE);
      surfaceView.setVisibility(View.INVISIBLE);
      surfaceView.setVisibility(View.VISIBLE);
    }

    if (!videoList.isEmpty()) {
      RequestOptions options = new RequestOptions().frame(1000L);
      Glide.with(this).asBitmap()
          .load(videoList.get(0).path)
          .apply(options)
          .into(defaultImg);
    }
  }

  /**
   * Called when a range slider's thumbs move. For a sticker, the item's rotation and duration
   * fields hold its start and end times on the timeline, and the player gets both. The slider then
   * jumps to start with seekRequested set.
   */
  public void onSliderThumbMoved(View widget, Object sliderId, TrackType type,
      float start, float startValue, float endValue, boolean leftThumb) {

    switch (type) {
      case STICKER: {
        if (StickerEditorController.stickers.containsKey(sliderId)) {
          // itemState is the map's own object, so the writes through get() below also change it
          // before setStickerTime reads it.
          ItemState itemState = StickerEditorController.stickers.get(sliderId);
          StickerEditorController.stickers.get(sliderId).rotation = startValue;
          StickerEditorController.stickers.get(sliderId).duration = endValue;
          Player.setStickerTime(itemState.id,
              itemState.rotation,
              itemState.duration);
        }
        break;
      }
      case AUDIO: {
        if (isPlaying) {
          stopPlayback();
        }
        // startValue and endValue become the track's timeline start and end. trimEnd is moved so
        // the trimmed span equals that range: start 2, end 7, trimStart 1 gives trimEnd 5 + 1 = 6.
        AudioTrack item = musicManager.tracks.get(musicManager.selectedIndex);
        item.startTime = (int) startValue;
        item.endTime = (int) endValue;
        item.trimEnd = item.endTime - item.startTime;
        item.trimEnd = item.trimEnd + item.trimStart;
        Player.setAudioStart(item.audioId, item.startTime);
        Player.trimAudioEnd(item.audioId, item.trimEnd);
        musicManager.tracks.put(musicManager.selectedIndex, item);
        break;
      }
    }
    //update timeline;
    seekRequested = true;
    // The 1000L is passed to setProgress as its third argument. seekRequested makes the resulting
    // onSeekProgress seek the player.
    videoTrackSlider.setProgress((int) start, true, 1000L);

  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Request 110 is the media picker from openMediaPicker. Its result code is not checked, and
    // missing data or an empty list is ignored. Request 11 is the audio picker from add_music and
    // replace_music and needs RESULT_OK.
    if (requestCode == 110) {
      if (data != null) {
        ArrayList<MediaItem> returnValue = data.getParcelableArrayListExtra("MEDIA");
        if (returnValue == null || returnValue.isEmpty()) {
          return;
        }
        onMediaPicked(returnValue);
      }
    } else if (requestCode == 11 && resultCode == RESULT_OK) {
      importMedia(data.getData(), false);
    }
  }

  @Override
  public void onBackPressed() {
    // Runs first on every back press: it shows done and cancel again and reapplies the current
    // clip's filter.
    applyLastFilter();
    if (exportView.getVisibility() == View.VISIBLE) {
      ExitDialogListener exitListener = new ExitDialogListener(this);
      AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
      alertDialogBuilder.
          setMessage("Are you sure to quit while export?").
          setPositiveButton("OK", exitListener).
          setNegativeButton("Cancel", exitListener).
          create().
          show();
    } else {
      // One back-stack entry means only the main menu is open, so the activity finishes. With two
      // or more, speed and transition modes, the review handler, the time label, the slider lock,
      // timelineOffset and music muting are reset before the top fragment pops.
      if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
        finish();
      } else if (getSupportFragmentManager().getBackStackEntryCount() >= 2) {
        speedMode = false;
        transitionMode = false;
        if (handler != null) {
          handler.removeCallbacksAndMessages(null);
        }
        time.setVisibility(View.VISIBLE);
        videoTrackSlider.setIsStopTouching(false);
        timelineOffset = 0;
        musicManager.setMuted(false);
        //get last fragment name
        Fragment tmpFrag = getSupportFragmentManager().findFragmentById(R.id.menu_container);
        if (tmpFrag.getClass().getSimpleName().equals(PresetsFragment.class.getSimpleName())
            || tmpFrag.getClass().getSimpleName().equals(SparkelsFragment.class.getSimpleName())
        ) {
          AnalyticsTracker.postEvent("OPEN_CLIPEDIT", EventBus.getDefault());
        } else if (tmpFrag.getClass().getSimpleName().equals(SpeedFragment.class.getSimpleName())) {
          // remove speed offset
          videoTrackSlider.setPlaybackSpeed(1.0F);
        } else if (tmpFrag.getClass().getSimpleName().equals(StickersFragment.class.getSimpleName())) {
          presenter.highlightSticker("-1");
          presenter.setSelectedSticker(null);
          videoTrackSlider.getSliderLayout().unselectAllSliders();
        }
        time.setVisibility(View.VISIBLE);
        videoTrackSlider.setEnableScolling(true);
      }
      super.onBackPressed();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The editor is made again from the intent's media, with a new main menu, each time the
    // activity is created, so the fragments of the one before (built on its views) are not
    // restored.
    super.onCreate(null);
    setContentView(R.layout.activity_player);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    ButterKnife.bind(this, getWindow().getDecorView());
    // The player is created before any surface or media callback below can use it.
    Player.createPlayer();
    musicManager = AudioPicker.getInstance();
    LinearLayout exportBox = exportSettings.findViewById(R.id.export_settings_layout);

    // The controller gets this activity as its view and as its listener, so its media and sticker
    // callbacks come back here.
    presenter = new StickerEditorController(this);
    presenter.listener = this;
    videoTrackSlider.getSliderLayout().setOnRangerSliderChangeListener(this);
    videoTrackSlider.getVideoTrack().setOnTransitionChangeListener(this);
    // Measures the preview area once after the first layout. The listener removes itself so later
    // layouts don't overwrite the stored size.
    surfaceView.getViewTreeObserver().addOnGlobalLayoutListener(
        new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override
          public void onGlobalLayout() {
            surfaceView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            surfaceWidth = surfaceArea.getWidth();
            surfaceHeight = surfaceArea.getHeight();
          }
        });

    surfaceView.getHolder().addCallback(
        new SurfaceHolder.Callback() {
          @Override
          public void surfaceCreated(SurfaceHolder surfaceHolder) {

          }

          @Override
          public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            // While exporting, surface changes are not passed to the player.
            if (presenter.touchHelper != null && presenter.touchHelper.exporting) {
              return;
            }
            // Every surface change is passed to the player for drawing. Only the first one also
            // loads the media and the main menu.
            Player.refreshScreen(surfaceHolder.getSurface());
            if (!initialized) {
              initialized = true;
              StickerEditorController<PlayerView> controller = presenter;
              // load the media passed in the launching intent as a JSON array
              if (controller.activity.getIntent().getStringExtra("URI").length() > 0) {
                ArrayList<MediaItem> list = new ArrayList<>();
                Gson gson = new GsonBuilder().create();
                try {
                  JSONArray array = new JSONArray(controller.activity.getIntent().getStringExtra("URI"));
                  for (int i = 0; i < array.length(); i++) {
                    Photo photo = gson.fromJson(array.get(i).toString(), Photo.class);
                    // The first five characters of the MIME type give image or video. Kind 1 is
                    // image and kind 3 is video, which addMediaToTimeline sends to addImage or
                    // addVideo. Other types keep the default kind, which neither branch loads.
                    String mediaType = photo.getType().substring(0, 5);
                    MediaItem mediaItem = new MediaItem();
                    mediaItem.index = i;
                    mediaItem.setPath(photo.getUri().substring(7));
                    if (mediaType.equals("image")) {
                      mediaItem.kind = 1;
                    } else if (mediaType.equals("video")) {
                      mediaItem.kind = 3;
                    }
                    mediaItem.type = mediaType;
                    list.add(mediaItem);
                  }
                } catch (JSONException e) {
                  e.printStackTrace();
                }
                ((PlayerView) controller.listener).onMediaPicked(list);
              }
              // The main menu is added after the media, so it is the first back-stack entry that
              // onBackPressed counts.
              showFragment(new MainMenuFragment(add));
              // 0x0 sizes the surface from the first clip if clips were added just now. When
              // transcoding defers them, COMPLETE_TRANSCODING sizes the surface instead.
              setSurfaceSize(0, 0);
            }
          }

          @Override
          public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

          }
        }
    );

    videoTrackSlider.setOnSeekBarChangeListener(
        new TimelineCallback() {
          @Override
          public void onSeekProgress(float seek, boolean fromUser) {

            // A user move, an ongoing drag or a code-requested jump pauses playback, updates the
            // time label and seeks the player. Separately, when no drag is in progress, a
            // ProgressThreadTask starts from the player's current time unless one is still
            // running.
            if (fromUser || videoTrackSlider.isDragging || seekRequested) {
              if (isPlaying) {
                stopPlayback();
                Player.pausePlaying();
              }
              time.setText(ImageUtils.formatTime((int) seek));
              seekRequested = false;
              seekTo(seek);
            }

            if (!videoTrackSlider.isDragging && (sliderThread == null || !sliderThread.isAlive())) {
              double base = Player.getCurrentTime();
              sliderThread = new Thread(new ProgressThreadTask(PlayerActivity.this, base));
              sliderThread.start();
            }
          }
        });

    surfaceArea.setOnTouchListener(new SurfaceTouchListener(this));

    play.setOnClickListener(new PlaybackToggleListener(this));
    cancel.setOnClickListener(new BackPressListener(this));
    deleteItem.setOnClickListener(new DeleteClickListener(this));
    txtExit.setOnClickListener(new CloseActivityListener(this));
    txtCancel.setOnClickListener(new TxtCancelListener(this));
    add.setOnClickListener(new PlayerControlClickListener(this));
    done.setOnClickListener(new DoneClickListener(this));
    hideTrigger.setOnClickListener(new HideExportSettingsListener(this));
    cancelExport.setOnClickListener(new CancelExportListener(this));
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // check permissions
      this.requestPermissions(new String[]{
          Manifest.permission.READ_EXTERNAL_STORAGE
      }, 1);
    }
    presenter.prepareExportDirectory();

    // An empty URI extra opens the gallery picker instead. Its result arrives in onActivityResult
    // with request 110.
    if (getIntent().getStringExtra("URI").length() < 1) {
      openMediaPicker();
    }
    confirmMessage.setText(getString(R.string.confirm_message_video_body));
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    // The sticker map and the AudioPicker singleton are static and shared. Resetting them here
    // means the next editor starts with no items or tracks, and the native player is destroyed as
    // well.
    StickerEditorController.stickers = new HashMap<>();
    Player.destroyPlayer();
    uiHandler.removeCallbacksAndMessages(null);
    AudioPicker picker = musicManager;
    picker.tracks.clear();
    picker.nextTrackId = 0;
    picker.selectedIndex = 0;
    picker.listener = null;
    AudioPicker.instance = null;
  }

  /**
   * Main-thread handler for PlayerEvent messages from the tool fragments and from this activity.
   * The type string selects the case, and unknown types do nothing.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(PlayerEvent event) {
    switch (event.type) {
      case "POP_SORT":
        // Closes the sort fragment first. temp[j] then becomes the old position of the clip now at
        // position j, matched by unique index. Old order A,B,C sorted to C,A,B gives temp {2,0,1},
        // which Player.sortMedia applies.
        onBackPressed();
        int[] temp = new int[event.mediaList.size()];
        if (event.mediaList.size() > 0) {
          for (int j = 0; j < event.mediaList.size(); j++) {
            for (int u = 0; u < videoList.size(); u++) {
              if (event.mediaList.get(j).index == videoList.get(u).index) {
                temp[j] = u;
                break;
              }
            }
          }
          videoList.clear();
          // The sorted list replaces videoList. clear() only empties the previous list object.
          videoList = event.mediaList;
          Player.sortMedia(temp);
          videoTrackSlider.setVideoSources(videoList);
        }
        break;
      case "canvas_adjust":
        setSurfaceSize(event.width, event.height);
        break;

      case "canvas_pop":
        canvasSize = event.canvasSize;
        canvasBackground = event.canvasBackground;
        onBackPressed();
        break;
      case "canvas_scale": {
        // Rotation and offsets change by zero here, so only the zoom changes. Offsets in pixels
        // become normalized shifts across the fitted size, with y negated: offsetX 100 on a
        // 1000-pixel-wide fit gives 0.2.
        canvasScale = event.scale;
        float mRotationDegree = 0;
        float polar_offset_x = 0;
        float polar_offset_y = 0;
        //update video item
        int currentIndex = Player.getCurrentMediaIndex();
        videoList.get(currentIndex).rotation = (int) (
            (videoList.get(currentIndex).rotation + mRotationDegree) % 360);

        videoList.get(currentIndex).offsetX += (polar_offset_x);
        videoList.get(currentIndex).offsetY += polar_offset_y;
        videoList.get(currentIndex).zoom = canvasScale;

        List<Integer> surfaceSize = ImageUtils.getFitSize(
            videoList.get(currentIndex).width,
            videoList.get(currentIndex).height,
            surfaceArea.getWidth(),
            surfaceArea.getHeight()
        );

        float shift_x = (2f * videoList.get(currentIndex).offsetX) / ((float) surfaceSize.get(0));
        float shift_y = -(2f * videoList.get(currentIndex).offsetY) / ((float) surfaceSize.get(1));
        Player.setVideoPosition(
            shift_x,
            shift_y,
            videoList.get(currentIndex).rotation,
            canvasScale,
            videoList.get(this.currentIndex).flipH,
            videoList.get(this.currentIndex).flipV
        );
        break;
      }

      case "COMPLETE_TRANSCODING":
        // The surface is sized only when these transcoded items are the first clips.
        boolean wasEmpty = videoList.isEmpty();
        addMediaToTimeline(event.mediaList);
        if (wasEmpty) {
          setSurfaceSize(0, 0);
        }
        break;

      case "CANCEL_TRANSCODING":
        // Cancelling transcoding with no clips closes the editor. Otherwise the picker opens
        // again.
        if (videoList.isEmpty()) {
          finish();
        } else {
          openMediaPicker();
        }
        break;

      case "BACK":
        onBackPressed();
        break;

      case "PRESET": {
        showBackButtonOnly();
        // The clip's current category, position and intensity are passed so the presets fragment
        // opens on them.
        int ca = videoList.get(currentIndex).effectType;
        int po = videoList.get(currentIndex).effectIndex;
        int itensity = videoList.get(currentIndex).intensity;
        Bundle bundle = new Bundle();
        bundle.putInt("extra_cateogry", ca);
        bundle.putInt("extra_position", po);
        bundle.putInt("extra_intentsity", itensity);
        Fragment fr = new PresetsFragment();
        fr.setArguments(bundle);
        showFragment(fr);
        break;
      }

      case "DUPLICATE": {
        AnalyticsTracker.postEvent("PAUSE", EventBus.getDefault());
        // The player duplicates the clip first. A field-by-field copy then goes right after the
        // source with a fresh index, so both lists keep the same order.
        Player.duplicateMedia(currentIndex);
        MediaItem source = videoList.get(currentIndex);
        MediaItem copy = new MediaItem(source.index, source.albumName, source.path, source.albumId,
            source.type, source.selected, source.checked, source.kind, source.selectionOrder,
            source.duration, source.dateAdded, source.thumbnail, source.width, source.height,
            source.visible, source.trimStart, source.trimEnd, source.speed, source.hasAudio,
            source.volume, source.effectType, source.effectIndex, source.effectParam,
            source.intensity, source.transition, source.muted, source.rotation, source.offsetX,
            source.offsetY, source.zoom, source.flipH, source.flipV);
        copy.index = nextMediaId++;
        videoList.add(currentIndex + 1, copy);
        videoTrackSlider.setVideoSources(videoList);
        break;
      }

      case "SPARKEL":
        showBackButtonOnly();
        showFragment(new SparkelsFragment(compare, back,
            videoList.get(currentIndex).effectType,
            videoList.get(currentIndex).effectIndex,
            videoList.get(currentIndex).effectParam,
            videoList.get(currentIndex).intensity));
        break;
      case "EFFECT_DONE":
        hasChanges = true;
        // The chosen effect is stored on the clip. onBackPressed then reapplies it through
        // applyLastFilter.
        videoList.get(currentIndex).effectType = event.category;
        videoList.get(currentIndex).effectIndex = event.position;
        videoList.get(currentIndex).effectParam = event.redValue;
        videoList.get(currentIndex).intensity = event.intensity;
        onBackPressed();
        break;
      case "UPDATE_TEXT": {
        StickerEditorController<PlayerView> controller = presenter;
        DrawnViewProps props = event.textProps;
        int textChanged = 0;
        // The edited props are applied to each item with flipped set. A size change is compared in
        // pixels, props size times scaledDensity: 20 at density 2 compares with 40. The refit runs
        // 30 ms after a size change, or at once after a text change. Item bitmaps refresh 100 ms
        // later.
        for (Object key : StickerEditorController.stickers.keySet()) {
          ItemState itemState = StickerEditorController.stickers.get(key);
          if (itemState != null && itemState.flipped) {
            AutoResizeTextView textView = itemState.view.findViewById(R.id.text);
            if (!textView.getText().toString().equals(props.getText())) {
              textChanged = 1;
            }
            textView.setText(props.getText());
            textView.setTextColor(props.getColor());
            if (textView.getTextSize()
                != props.getSize() * controller.activity.getResources().getDisplayMetrics().scaledDensity) {
              textView.setTextSize(props.getSize()
                  * controller.activity.getResources().getDisplayMetrics().scaledDensity);
              new Handler().postDelayed(() -> textView.refitText(), 30L);
            }
            // The typeface is loaded from the font file when one is set. With null, setTypeface
            // keeps the default family and applies only the style.
            Typeface typeface;
            if (props.getFont() != null) {
              typeface = Typeface.createFromFile(props.getFont().getPath());
            } else {
              typeface = null;
            }
            if (props.isBold() && props.isItalic()) {
              textView.setTypeface(typeface, Typeface.BOLD_ITALIC);
            } else if (props.isBold()) {
              textView.setTypeface(typeface, Typeface.BOLD);
            } else if (props.isItalic()) {
              textView.setTypeface(typeface, Typeface.ITALIC);
            } else if (!props.isBold() && !props.isItalic()) {
              textView.setTypeface(typeface, Typeface.NORMAL);
            }
            if (textChanged != 0) {
              textView.refitText();
            }
            TextCallback textCallback = controller.host;
            if (textCallback != null) {
              textCallback.onNameCleared(itemState.sourcePath);
            }
            new Handler().postDelayed(() -> controller.updateStickerBitmaps(), 100L);
          }
        }
        break;
      }
      case "AUDIO_BACK":
        hasChanges = true;
        // Stores the clip's audio switch and volume, then closes the fragment. applyLastFilter in
        // onBackPressed passes the volume to the player.
        videoList.get(currentIndex).hasAudio = event.enabled;
        videoList.get(currentIndex).volume = event.volume;
        onBackPressed();
        break;
      case "ADD_TEXT": {
        StickerEditorController<PlayerView> controller = presenter;
        DrawnViewProps props = event.textProps;
        // Empty text adds nothing.
        if (props.getText().length() < 1) {
          break;
        }
        // The key is the map size plus one, raised past any key still in use, and is also stored
        // in controller.counter. With items "1" and "2" present the new key is "3".
        int nextKey = StickerEditorController.stickers.size() + 1;
        while (StickerEditorController.stickers.containsKey(String.valueOf(nextKey))) {
          nextKey++;
        }
        // The assignment stores the key number in controller.mode and passes the same value to
        // String.valueOf.
        String key = String.valueOf(
            controller.mode = nextKey);
        props.setKey(key);
        int color = props.getColor();
        LayoutInflater layoutInflater = controller.activity.getLayoutInflater();
        Typeface typeface = null;
        View view = layoutInflater.inflate(R.layout.item_text_view_video, null);
        AutoResizeTextView textView = view.findViewById(R.id.text);
        textView.autoResize = true;
        textView.setText(props.getText());
        textView.setTextColor(color);
        textView.setTextSize(props.getSize() * controller.activity.getResources().getDisplayMetrics().scaledDensity);
        if (props.getFont() != null) {
          typeface = Typeface.createFromFile(props.getFont().getPath());
        }
        if (props.isBold() && props.isItalic()) {
          textView.setTypeface(typeface, Typeface.BOLD_ITALIC);
        } else if (props.isBold()) {
          textView.setTypeface(typeface, Typeface.BOLD);
        } else if (props.isItalic()) {
          textView.setTypeface(typeface, Typeface.ITALIC);
        } else if (!props.isBold() && !props.isItalic()) {
          textView.setTypeface(typeface, Typeface.NORMAL);
        }
        // TextTouchCallback and TextEditLauncher are bound to this key, so touches and edit taps
        // on the view reach the right item.
        TextTouchCallback touchCallback = new TextTouchCallback(controller, key);
        StickerTouchListener touchListener = new StickerTouchListener(false, 0.3F, 5.0F, touchCallback,
            StickerTouchListener.StickerMode.TEXT, 0, false);
        touchListener.editListener = new TextEditLauncher(controller, key, props);
        view.setOnTouchListener(touchListener);
        ((PlayerView) controller.listener).getItemsContainer().addView(view);
        view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        ItemState itemState = new ItemState();
        itemState.view = view;
        itemState.label = "TEXT";
        itemState.sourcePath = key;
        itemState.props = props;
        itemState.layer = touchListener;
        // rotation holds the start time and duration the end time, both truncated to whole seconds
        // as onSliderThumbMoved uses them. At 10.5 s of a 12 s timeline the remaining time is 1.5,
        // so start is 10 and end is 12.
        itemState.rotation = (int) Player.getCurrentTime();
        // text stays on screen for up to three seconds
        double remaining = Math.min(3.0, Player.getTotalDuration() - Player.getCurrentTime());
        itemState.duration = (int) (Player.getCurrentTime() + remaining);
        StickerEditorController.stickers.put(key, itemState);
        controller.highlightSticker(key);
        try {
          // Centering is posted so that it runs after the view has been laid out.
          view.post(new StickerCenterRunnable(controller, textView, view));
        } catch (Exception e) {
          e.printStackTrace();
        }
        TextCallback textCallback = controller.host;
        if (textCallback != null) {
          textCallback.onNameCleared(key);
        }
        break;
      }
      case "ADD_STICKER": {
        AnalyticsTracker.postEvent("PAUSE", EventBus.getDefault());
        StickerEditorController<PlayerView> controller = presenter;
        String stickerPath = event.path;
        boolean fromAssets = event.fromAssets;
        // The StickerManager is created on first use over the shared map. It then adds the sticker
        // from a file or asset path.
        if (controller.editor == null) {
          StickerCallback stickerCallback = new StickerCallback(controller);
          controller.editor = new StickerManager(controller.activity,
              StickerEditorController.stickers, stickerCallback);
        }
        controller.editor.addSticker(stickerPath, fromAssets);
        break;
      }
      case "TRIM_BACK":
        onBackPressed();
        hasChanges = true;
        // update clip trim since we changed it while trimming
        Player.trimVideo(currentIndex, event.trimStart / 1000.0,
            event.trimEnd / 1000.0);
        videoList.get(currentIndex).trimStart = event.trimStart;
        videoList.get(currentIndex).trimEnd = event.trimEnd;
        videoTrackSlider.setVideoSources(videoList);
        break;
      case "DELETE":
        // The last clip can't be deleted. return leaves the whole handler at once. Otherwise the
        // player and the list drop the same index, and the playhead goes back to 0.
        if (videoList.size() == 1) {
          ImageUtils.showMessage(this, getString(R.string.last_video));
          return;
        }
        Player.pausePlaying();
        stopPlayback();
        Player.deleteMedia(currentIndex);
        videoList.remove(currentIndex);
        seekTo(0);
        videoTrackSlider.setVideoSources(videoList);
        break;
      case "OPEN_DURATION":
        // The post is made on the main thread, so the PAUSE case below runs at once, before the
        // fragment opens.
        EventBus.getDefault().post(new PlayerEvent("PAUSE"));
        showFragment(new DurationFragment(currentIndex, videoList.get(currentIndex).duration));
        break;
      case "POP_DURATION":
        popFragment();
        // Applies the image duration for event.index to the player, the list and the timeline.
        Player.updateImageDuration(event.index, event.duration);
        videoList.get(event.index).duration = event.duration;
        videoTrackSlider.setVideoSources(videoList);
        break;
      case "OPEN_SPEED":
        speedMode = true;
        time.setVisibility(View.INVISIBLE);
        videoTrackSlider.setIsStopTouching(true);
        EventBus.getDefault().post(new PlayerEvent("PAUSE"));
        // The timeline shows only the current clip, as a copy whose duration is multiplied by its
        // speed: duration 4 at speed 2 shows 8.
        ArrayList<MediaItem> tmp = new ArrayList<>();
        tmp.add(videoList.get(currentIndex));
        // calculate the time offset until the desired clip
        timelineOffset = 0;
        for (int i = 0; i < currentIndex; i++) {
          timelineOffset += videoList.get(i).duration;
        }
        // set the value of the current clip duration considering the speed level
        tmp = (ArrayList<MediaItem>) tmp.clone();
        MediaItem speedSource = tmp.get(0);
        tmp.set(0, new MediaItem(speedSource.index, speedSource.albumName, speedSource.path,
            speedSource.albumId, speedSource.type, speedSource.selected, speedSource.checked,
            speedSource.kind, speedSource.selectionOrder, speedSource.duration,
            speedSource.dateAdded, speedSource.thumbnail, speedSource.width, speedSource.height,
            speedSource.visible, speedSource.trimStart, speedSource.trimEnd, speedSource.speed,
            speedSource.hasAudio, speedSource.volume, speedSource.effectType,
            speedSource.effectIndex, speedSource.effectParam, speedSource.intensity,
            speedSource.transition, speedSource.muted, speedSource.rotation, speedSource.offsetX,
            speedSource.offsetY, speedSource.zoom, speedSource.flipH, speedSource.flipV));
        tmp.get(0).duration = tmp.get(0).duration * tmp.get(0).speed;
        videoTrackSlider.setVideoSources(tmp);
        videoTrackSlider.setPlaybackSpeed(videoList.get(currentIndex).speed);
        showFragment(new SpeedFragment(currentIndex, videoList.get(currentIndex).speed));
        break;
      case "UPDATE_TRACKVIEW_SPEED":
        videoTrackSlider.setPlaybackSpeed(event.speed);
        break;
      case "POP_SPEED":
        popFragment();
        speedMode = false;
        time.setVisibility(View.VISIBLE);
        videoTrackSlider.setIsStopTouching(false);
        timelineOffset = 0;
        videoTrackSlider.setVideoSources(videoList);
        // The speed is saved on the clip and in playbackSpeed. The clip's duration is then read
        // from the player as the sum of the second and third values from getMediaDuration.
        videoList.get(event.index).speed = playbackSpeed = event.speed;
        double[] mediaDuration = Player.getMediaDuration(event.index);
        videoList.get(event.index).duration = (float) mediaDuration[1] + (float) mediaDuration[2];
        videoTrackSlider.setVideoSources(videoList);
        videoTrackSlider.setPlaybackSpeed(1.0F);

        break;
      case "OPEN_TEXT": {
        AnalyticsTracker.postEvent("PAUSE", EventBus.getDefault());
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_updated", false);
        bundle.putParcelable("extra_text_obj", null);
        TextFragment textFragment = new TextFragment();
        textFragment.setArguments(bundle);
        textFragment.show(getSupportFragmentManager(), "TextDialog");
        break;
      }
      case "ROTATE":
        // Adds 90 to the stored rotation and passes the new value, centred at 0,0. Successive taps
        // give 90, 180, 270 and 360.
        MediaItem item = videoList.get(currentIndex);
        Player.setVideoPosition(
            0, 0, item.rotation += 90,
            item.zoom, item.flipH, item.flipV
        );

        break;
      case "STICKER_SIZE": {
        StickerEditorController<PlayerView> controller = presenter;
        float scale = event.stickerScale;
        // Scales the first item with flipped set, in map iteration order. If no item has it,
        // return leaves the handler without updating sticker positions.
        if (StickerEditorController.stickers.size() > 0) {
          Iterator<String> iterator = StickerEditorController.stickers.keySet().iterator();
          ItemState itemState;
          do {
            if (!iterator.hasNext()) {
              return;
            }
            Object key = iterator.next();
            itemState = StickerEditorController.stickers.get(key);
          } while (!itemState.flipped);
          itemState.view.setScaleX(scale);
          itemState.view.setScaleY(scale);
          controller.editor.updateStickerPositions(true);
        }
        break;
      }
      case "FLIP_H":
        MediaItem item1 = videoList.get(currentIndex);
        // The flag is toggled and its new value passed in one expression, with the position
        // centred at 0,0.
        Player.setVideoPosition(
            0, 0, item1.rotation,
            item1.zoom, item1.flipH = !item1.flipH, item1.flipV
        );
        break;
      case "FLIP_V":
        MediaItem item2 = videoList.get(currentIndex);
        Player.setVideoPosition(
            0, 0, item2.rotation,
            item2.zoom, item2.flipH, item2.flipV = !item2.flipV
        );
        break;
      case "APPLY_TRANSITION":
        // Leaves transition mode and cancels pending review tasks. The transition is stored, and
        // the durations of this clip and the next are read again from the player. The next clip
        // exists because onTransitionChange never opens for the last one.
        popFragment();
        transitionMode = false;
        handler.removeCallbacksAndMessages(null);
        int index = event.index;
        double[] transitiontime = Player.getMediaDuration(index);
        videoList.get(index).transition = event.transition;
        videoList.get(index).duration = (float) transitiontime[1] + (float) transitiontime[2];
        double[] transitiontime_next = Player.getMediaDuration(index + 1);
        if (musicManager != null) {
          musicManager.setMuted(false);
        }
        videoList.get(index + 1).duration = (float) transitiontime_next[1];
        videoTrackSlider.setIsStopTouching(false);
        videoTrackSlider.setVideoSources(videoList);
        break;
      case "OPEN_STICKER":
        EventBus.getDefault().post(new PlayerEvent("PAUSE"));
        showBackButtonOnly();
        // Back now goes to StickersBackListener, and the sticker start time is the slider's
        // current progress.
        back.setOnClickListener(new StickersBackListener(this));
        presenter.setStartTime((int) videoTrackSlider.getCurrentProgress());
        showFragment(new StickersFragment());
        break;
      case "open_canvas": {
        showBackButtonOnly();
        Bundle bundle = new Bundle();
        bundle.putFloat("extra_scale", canvasScale);
        // The last canvas size and background are passed so the fragment opens on them.
        bundle.putInt("extra_sze", canvasSize);
        bundle.putInt("extra_bg", canvasBackground);
        Fragment canvasFragment = new CanvasFragment();
        canvasFragment.setArguments(bundle);
        showFragment(canvasFragment);
        break;
      }
      case "TRIM":
        showBackButtonOnly();
        stopPlayback();
        Player.pausePlaying();
        time.setVisibility(View.INVISIBLE);
        // Sets the player's trim to cover the whole clip plus one second, so the trimmer can show
        // all of it. TRIM_BACK applies the chosen range.
        Player.trimVideo(
            this.currentIndex,
            0, videoList.get(currentIndex).duration + 1
        );

        showFragment(new TrimFragment(this.currentIndex, this.videoList.get(currentIndex), back));
        break;
      case "REVIEW_TRANSITION":
        reviewTransition(event.index);
        break;
      case "AUDIO":
        showBackButtonOnly();
        showFragment(new AudioFragment(this.videoList.get(currentIndex), back));
        break;
      case "ENABLE_DRAWNVIEWS":
        presenter.setStickersTouchable("BOTH", true);
        presenter.highlightSticker("-1");
        break;
      case "DISABLE_DRAWNVIEWS":
        presenter.setStickersTouchable("BOTH", false);
        presenter.highlightSticker("-1");
        setDeleteItemVisible(false);
        videoTrackSlider.getSliderLayout().unselectAllSliders();
        break;

      case "add_music":
        // Request code 11 comes back through onActivityResult to importMedia.
        musicManager.pickAudio(this, 11, false);
        break;
      case "replace_music":
        if (!musicManager.tracks.isEmpty()) {
          musicManager.pickAudio(this, 11, true);
        }
        break;
      case "delete_music":
        // The selected track is removed from the player, the map and the slider layout. Its slider
        // id is the track key as a string. When no tracks remain, audio_changed is posted.
        String sliderId = null;
        if (!musicManager.tracks.isEmpty()) {
          AudioTrack track = musicManager.tracks.get(musicManager.selectedIndex);
          if (track != null) {
            Player.deleteAudio(track.audioId);
            musicManager.tracks.remove(musicManager.selectedIndex);
            sliderId = String.valueOf(musicManager.selectedIndex);
          }
        }
        if (sliderId != null) {
          videoTrackSlider.getSliderLayout()
              .deleteSliderById(sliderId, true);
        }

        if (musicManager.tracks.isEmpty()) {
          PlayerEvent tmp_event = new PlayerEvent("audio_changed");
          EventBus.getDefault().post(tmp_event);
        }

        break;

      case "music_volume":
        AudioTrack track = musicManager.getCurrentTrack();
        if (track != null) {
          showBackButtonOnly();
          showFragment(new VolumeMusicFragment(track, back));
        }
        break;

      case "music_volume_back":
        AudioTrack track1 = musicManager.getCurrentTrack();
        if (track1 != null) {
          // The new volume is stored on the selected track before the fragment closes.
          track1.volume = event.value;
          musicManager.tracks.put(musicManager.selectedIndex, track1);
        }
        onBackPressed();
        break;

      case "music_trim":
        if (!musicManager.tracks.isEmpty()) {
          showBackButtonOnly();
          showFragment(new AudioTrimmerFragment(musicManager.selectedIndex, musicManager.getCurrentTrack()));
        }
        break;

      case "music_trime_done": {
        // Stores the trimmed track and applies both trim points to the player. The selected audio
        // slider's thumbs then move to the track's timeline start and end. Each notifyRangeChanged
        // runs only when updateThumbIndex reports that the thumb moved.
        AudioTrack track2 = event.audioTrack;
        if (isPlaying) {
          stopPlayback();
        }
        musicManager.tracks.put(musicManager.selectedIndex, track2);
        Player.trimAudioStart(track2.audioId, track2.trimStart);
        Player.trimAudioEnd(track2.audioId, track2.trimEnd);
        LinearLayout sliderLayout = videoTrackSlider.getSliderLayout();
        String sliderTag = musicManager.selectedIndex + "";
        int rangeStart = track2.startTime;
        int rangeEnd = track2.endTime;
        RangeSlider slider = (RangeSlider) sliderLayout.findViewWithTag(sliderTag);
        if (slider != null) {
          if (slider.updateThumbIndex(slider.mLeftThumb, rangeStart)) {
            slider.notifyRangeChanged();
          }
          if (slider.updateThumbIndex(slider.mRightThumb, rangeEnd)) {
            slider.notifyRangeChanged();
          }
          Integer[] rangeIndices = new Integer[2];
          rangeIndices[0] = slider.mLeftThumb.getRangeIndex();
          rangeIndices[1] = slider.mRightThumb.getRangeIndex();
          slider.selectedIndices = java.util.Arrays.asList(rangeIndices);
          // The slider's audio length is the timeline span: start 2 and end 9 give 7.
          slider.maxAudioLength = rangeEnd - rangeStart;
          slider.invalidate();
        }
        onBackPressed();
        break;
      }

      case "music_menu":
        // Replaces the sticker sliders with one audio slider per track, named by its map key.
        // unselected_music_tab puts the sticker sliders back.
        musicMode = true;
        musicSelected = false;
        videoTrackSlider.getSliderLayout().removeAllViews();
        for (Integer trackKey : musicManager.tracks.keySet()) {
          AudioTrack audioTrack = musicManager.tracks.get(trackKey);
          videoTrackSlider.getSliderLayout().addAudioSlider(String.valueOf(trackKey), audioTrack.title,
              audioTrack.startTime, audioTrack.endTime, audioTrack.linked);
        }
        break;

      case "unselected_music_tab":
        videoTrackSlider.getSliderLayout().removeAllViews();
        for (String stickerKey : StickerEditorController.stickers.keySet()) {
          ItemState itemState = StickerEditorController.stickers.get(stickerKey);
          videoTrackSlider.getSliderLayout().addStickerSlider(stickerKey, itemState);
        }
        musicMode = false;
        break;
      case "RECORD":
        showBackButtonOnly();
        showFragment(new RecordingAudioFragment());
        break;
      case "recording_start":
        // Plays the timeline with all volumes at 0 and the slider locked while recording.
        // recording_stoped pauses, restores volume 100 and unlocks.
        Player.resumePlaying();
        startPlayback();
        Player.setAllVolumes(0);
        videoTrackSlider.setIsStopTouching(true);
        break;

      case "recording_stoped":
        Player.pausePlaying();
        stopPlayback();
        Player.setAllVolumes(100);
        videoTrackSlider.setIsStopTouching(false);
        break;
      case "recording_done": {
        // On Android 10 and later, the picker's selectedUri is used. Earlier versions insert the
        // file into MediaStore audio with its path, name, MIME type and size. Either way the Uri
        // is imported as a replacing track.
        String recordingPath = event.path;
        AudioPicker picker = musicManager;
        Uri audioUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
          audioUri = picker.selectedUri;
        } else {
          // register the recorded file in the media store
          File file = new File(recordingPath);
          ContentValues values = new ContentValues();
          values.put("_data", file.getAbsolutePath());
          values.put("title", file.getName());
          values.put("mime_type", "audio/mpeg");
          values.put("_size", Long.valueOf(file.length()));
          Uri contentUriForPath = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
          audioUri = getContentResolver().insert(contentUriForPath, values);
        }
        importMedia(audioUri, true);
        onBackPressed();
        break;
      }

      case "SORT":
        // The sort fragment gets the live videoList, and POP_SORT later replaces it with the
        // reordered list.
        SortFragment frag = new SortFragment();
        frag.setMediaList(videoList);
        showFragment(frag);
        break;

      case "PAUSE":
        // Only acts while playing. Other cases post this event to pause playback.
        if (isPlaying) {
          stopPlayback();
          Player.pausePlaying();
        }
        break;
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Hides the surface and stops playback and the timer. onResume makes the surface visible
    // again.
    surfaceView.setVisibility(View.INVISIBLE);
    Player.pausePlaying();
    stopPlayback();
  }

  @Override
  public void onResume() {
    super.onResume();
    surfaceView.setVisibility(View.VISIBLE);
    // Starts playback once after new media was added.
    if (resumeRefresh) {
      resumeRefresh = false;
      togglePlayback();
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Registration lasts until onDestroy, so events are still handled between onStop and
    // onDestroy.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  public void onSliderItemSelected(View widget, Object sliderId, TrackType type) {
    // For audio sliders the id is the track key, which is parsed to select that track. Every
    // slider id is then passed to highlightSticker.
    if (type == TrackType.AUDIO) {
      musicSelected = true;
      musicManager.selectedIndex = Integer.parseInt(sliderId.toString());
      AnalyticsTracker.postEvent("select_audio", EventBus.getDefault());
    }
    presenter.highlightSticker(sliderId.toString());
  }

  @Override
  public void onSliderItemRemoved(String id) {
    // SliderUpdater runs on the UI thread, whichever thread reports the removal.
    runOnUiThread(new SliderUpdater(this, id));
  }

  public final void openMediaPicker() {
    Intent galleryWindowPanel = new Intent(this, PickerActivity.class);
    // Asks for up to three images and three videos, with the video tab shown. 110 is both the
    // request code and the result code extra.
    galleryWindowPanel.putExtra("IMAGES_LIMIT", 3);
    galleryWindowPanel.putExtra("VIDEOS_LIMIT", 3);
    galleryWindowPanel.putExtra("REQUEST_RESULT_CODE", 110);
    galleryWindowPanel.putExtra("SHOW_VIDEO_TAB", true);
    startActivityForResult(galleryWindowPanel, 110);
  }

  /**
   * Stops the 50 ms timer and updates the icon and broadcast. Callers pause the player itself
   * through Player.pausePlaying.
   */
  public void stopPlayback() {
    isPlaying = false;
    postPlayingState();
    play.setImageResource(R.drawable.play);
    uiHandler.removeCallbacks(null);
    if (playbackTimer != null) {
      playbackTimer.cancel();
      playbackTimer = null;
    }
  }

  public void popFragment() {
    if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
      getSupportFragmentManager().popBackStack();
    }
  }

  /**
   * Adds each item to the player and reads its size. Its duration is then taken from the player at
   * index videoList.size() before the item is appended, so the list and the player stay aligned.
   * Any failure shows a message and finishes the activity, and items added before it stay.
   */
  public final void addMediaToTimeline(ArrayList<MediaItem> list) {
    for (MediaItem mediaItem : list) {
      try {
        if (mediaItem.kind == 3) {
          Player.addVideo(mediaItem.path);
          mediaItem.type = "video";
          readVideoSize(mediaItem);
        } else if (mediaItem.kind == 1) {
          Player.addImage(mediaItem.path, 3f, 1920);
          mediaItem.type = "image";
          readImageSize(mediaItem);
        }
      } catch (Exception e) {
        FirebaseCrashlytics.getInstance().log(mediaItem.path + "-oncreate");
        // A "Failed to seek" message is shown as an unsupported video. Any other failure is shown
        // as an unexpected error.
        if ("Failed to seek".equalsIgnoreCase(e.getMessage())) {
          ImageUtils.showMessage(this, getString(R.string.video_not_supported));
        } else {
          ImageUtils.showMessage(this, getString(R.string.unexpected_error));
        }
        finish();
        return;
      }
      mediaItem.duration = (float) Player.getMediaDuration(videoList.size())[1];
      mediaItem.index = nextMediaId++;
      videoList.add(mediaItem);
    }
    videoTrackSlider.setVideoSources(videoList);
    // onResume will start playback once the picker or transcoding screen returns.
    resumeRefresh = true;
  }

  @Override
  public void setProgressText(String text) {
    // the export task calls it from its own thread, as AnimationActivity's setCategory
    runOnUiThread(() -> exportProgress.setText(text));
  }

  /**
   * The timeline's icon between clip index and the next one: transition mode, in which the
   * TransitionFragment picks, reviews and applies that transition. The player stands at the clip,
   * the timeline is locked and the music muted until the fragment is done or cancelled.
   */
  @Override
  public void onTransitionChange(int index) {
    // A transition needs a following clip, so the last index is ignored.
    if (index + 1 >= videoList.size()) {
      return;
    }
    if (isPlaying) {
      stopPlayback();
      Player.pausePlaying();
    }
    transitionMode = true;
    selectedTransition = index;
    // reviewTransition and APPLY_TRANSITION use this handler.
    handler = new Handler();
    Player.seekVideoIndex(index);
    videoTrackSlider.setIsStopTouching(true);
    musicManager.setMuted(true);
    showFragment(new TransitionFragment(index, videoList.get(index).transition));
  }

  /**
   * The timeline slider's listener; the slider reaches this activity through it.
   */
  public abstract class TimelineCallback implements TrackViewSlider.SeekListener {
    /**
     * Lets the timeline callback refer to the enclosing activity.
     */
    public final PlayerActivity activity = PlayerActivity.this;

    public abstract void onSeekProgress(float seek, boolean fromUser);
  }

  @Override
  public void setLoaderVisible(boolean visible) {
    if (visible) {
      loader.setVisibility(View.VISIBLE);
    } else {
      loader.setVisibility(View.GONE);
    }
  }

  /**
   * Marks playing and reselects the current clip, which updates visibility flags and posts
   * IndexSelectTask. The timer then restarts at a fixed 50 ms rate with no initial delay. The old
   * timer is cancelled first, so only one PlaybackTimerTask runs.
   */
  public void startPlayback() {
    isPlaying = true;
    postPlayingState();
    play.setImageResource(R.drawable.ic_pause);
    selectMediaIndex(currentIndex, false);
    play.setImageResource(R.drawable.ic_pause);
    isPlaying = true;
    postPlayingState();
    if (playbackTimer != null) {
      playbackTimer.cancel();
    }
    playbackTimer = new Timer();
    playbackTimer.scheduleAtFixedRate(new PlaybackTimerTask(this), 0L, 50L);
  }

  public final void reviewTransition(int id) {
    handler.removeCallbacksAndMessages(null);
    stopPlayback();
    // Seeks to the start of clip id+1 and backs up three seconds. TransitionDoneTask fires after
    // 3000 ms, at the transition. If the next clip starts at 10 s, playback runs from 7 s to 10 s.
    Player.seekVideoIndex(id + 1);
    // start three seconds before the transition
    double startTime = Player.getCurrentTime() - 3.0;
    seekTo((float) startTime);
    startPlayback();
    Player.resumePlaying();
    videoTrackSlider.setProgress((int) startTime, false, 0L);
    TransitionDoneTask doneTask = new TransitionDoneTask(this, id);
    handler.postDelayed(doneTask, 3000L);
  }

  public void seekTo(float time) {
    // A request that arrives while a seek is still running is dropped, not queued.
    if (seekThread == null || !seekThread.isAlive()) {
      seekThread = new Thread(() -> seekInBackground(time));
      seekThread.start();
    }
  }

  /**
   * Runs on the seek thread. It caps the time at the total duration, seeks, selects the clip under
   * the playhead, and posts the new time to the UI through PlayerSeekRunnable.
   */
  public void seekInBackground(float time) {
    Player.seekTo(
        Math.min(time, Player.getTotalDuration())
    );

    selectMediaIndex(Player.getCurrentMediaIndex(), false);
    runOnUiThread(new PlayerSeekRunnable(this, (int) Player.getCurrentTime()));
  }

  /**
   * Indexes past the end, and any call in transition mode, are ignored. forceSeek first jumps the
   * player to the clip's start. In speed mode the player is held on currentIndex. Otherwise only
   * the chosen clip is marked visible and becomes currentIndex. It may run on the seek thread, so
   * UI work goes through runOnUiThread.
   */
  public void selectMediaIndex(int mediaIndex, boolean forceSeek) {
    if (mediaIndex >= videoList.size() || transitionMode) {
      return;
    }

    if (forceSeek) {
      Player.seekVideoIndex(mediaIndex);
      double offset = Player.getCurrentTime();
      runOnUiThread(new SeekTask(this, offset));
    }

    if (speedMode) {
      Player.seekVideoIndex(currentIndex);
      double offset = Player.getCurrentTime();
      runOnUiThread(new SpeedSeekTask(this, offset));
    } else {
      for (int i1 = 0; i1 < videoList.size(); i1++) {
        videoList.get(i1).visible = i1 == mediaIndex;
      }
      runOnUiThread(new IndexSelectTask(this, mediaIndex));
      currentIndex = mediaIndex;
    }
  }

  /**
   * Broadcasts ISPLAYING with the current flag. onMessageEvent above has no case for it.
   */
  public final void postPlayingState() {
    PlayerEvent event = new PlayerEvent("ISPLAYING");
    event.flag = isPlaying;
    EventBus.getDefault().post(event);
  }

}
