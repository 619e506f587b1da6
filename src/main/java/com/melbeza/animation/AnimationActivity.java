/*
 * Previews one still image as an animated clip in the static native Player and lets the user
 * choose a template effect, stickers or overlays. onCreate reads the photo as JSON from the
 * intent, rejects missing, non-image or GIF input, inflates a SurfaceView, passes audio settings
 * to the player and builds the template list. The first surfaceChanged then runs
 * ApplyAnimationTask, which loads the image and its copies, sets playing and starts a Timer that
 * restarts playback once per total duration. Sliders write the shared fields intensity, speed and
 * the two opacities, which go to the MediaEffectController presenter and the Player. onSelectStart
 * and onHide block and unblock touches around each load.
 */
package com.melbeza.animation;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melbeza.R;
import com.melbeza.photoEdit.model.DynamicResource;
import com.melbeza.photoEdit.model.Photo;
import com.melbeza.videoEditor.Player;
import com.wang.avi.AVLoadingIndicatorView;

import app.animation.ui.PreviewCallbackTask;
import app.animation.ui.ConfirmClickListener;
import app.animation.ui.HideConfirmClickListener;
import app.animation.ui.ApplyClickListener;
import app.animation.ui.SaveFileTask;
import app.animation.ui.TouchClearListener;
import app.animation.ui.OverlayClickListener;
import app.animation.ui.StickerTabClickListener;
import app.animation.ui.ResourceSelectListener;
import app.animation.ui.AnimationView;
import app.animation.ui.MediaEffectController;
import app.animation.ui.ItemClickListener;
import app.animation.ui.ProgressTextTask;
import app.animation.ui.ActionClickListener;
import app.animation.ui.StopClickListener;
import app.animation.ui.ItemSelectListener;
import app.animation.ui.StickerClickListener;
import app.animation.ui.SettingsHideClickListener;
import app.common.list.StickerAdapter;
import app.common.util.ImageUtils;
import app.photo.edit.adapter.TemplateAdapter;
import app.editor.props.TrackInfo;
import app.editor.props.StickerConfig;
import app.editor.props.ItemState;
import app.editor.models.FilterItem;
import app.editor.events.PlayerEvent;
import app.gallery.model.MediaItem;
import app.sticker.ui.VideoExporter;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity represent Animation Editor.
 */

public class AnimationActivity extends AppCompatActivity implements AnimationView, SeekBar.OnSeekBarChangeListener, SurfaceHolder.Callback {

    /**
     * Used as the EXIF default, so a photo with no dimension tags gets a width and height of 0.
     */
    public static final int ZERO_VALUE = 0;
    public SurfaceView surfaceView;
    /**
     * Set to true on the first surfaceChanged that happens outside an export, so
     * ApplyAnimationTask runs once; onResume restarts playback only after that.
     */
    public boolean surfaceStarted = false;
    public Photo photo;
    /**
     * Filled by the global layout listener set up in onCreate and 0 until that first layout;
     * updateSurfaceSize uses them as the bounds to fit the photo into.
     */
    public int surfaceWidth;
    public int surfaceHeight;
    /**
     * ApplyAnimationTask adds the image once and duplicates it duplicateCount - 1 times, so with 5
     * the player holds 5 copies; DuplicateTask adds duplicateCount more on top of those.
     */
    public int initialDuplicates = 5;
    public int duplicateCount = initialDuplicates;
    /**
     * Kept between 0.2 and 2.0 by the slider mapping in onProgressChanged; passed to
     * Player.addImage and to presenter.applySpeed.
     */
    public float speed = 1f;
    @BindView(R.id.slidersLayout)
    public LinearLayout slidersLayout;
    @BindView(R.id.recContainer)
    public LinearLayout recContainer;
    @BindView(R.id.first_slider)
    public SeekBar firstSlider;
    @BindView(R.id.second_bar)
    public SeekBar secondSlider;
    @BindView(R.id.first_text)
    public TextView firstText;
    @BindView(R.id.second_text)
    public TextView secondText;
    @BindView(R.id.surface_area)
    public FrameLayout surfaceArea;
    @BindView(R.id.done)
    public ImageView done;
    @BindView(R.id.overlay_category)
    public ImageView overlayCat;
    @BindView(R.id.items_container)
    public FrameLayout itemsContainer;
    @BindView(R.id.tab_name)
    public TextView tabText;
    /**
     * The effect that onStopTrackingTouch passes to the presenter when the intensity or speed
     * slider is released.
     */
    public TrackInfo currentEffect;
    @BindView(R.id.confirm_box)
    public LinearLayout confirmBox;
    @BindView(R.id.cancel)
    public ImageView cancel;
    @BindView(R.id.txt_cancel)
    public TextView txtCancel;
    @BindView(R.id.txt_exit)
    public TextView txtExit;
    @BindView(R.id.more)
    public ImageView more;
    @BindView(R.id.hide_trigger)
    public FrameLayout hideTrigger;
    @BindView(R.id.template_category)
    public ImageView templateCat;
    @BindView(R.id.sticker_category)
    public ImageView stickerCat;
    @BindView(R.id.exportView)
    public RelativeLayout exportView;
    @BindView(R.id.export_settings)
    public FrameLayout export_settings;
    @BindView(R.id.defaultImg)
    public ImageView defaultImg;
    @BindView(R.id.loading)
    public AVLoadingIndicatorView loading;
    @BindView(R.id.rec_packages)
    public RecyclerView recPackages;
    @BindView(R.id.cancel_export)
    public ImageView cancelExport;
    @BindView(R.id.exportProgress)
    public TextView exportProgress;
    public ArrayList<StickerConfig> mediaItems;
    /**
     * Null whenever playback is stopped; startPlayback replaces it with a new Timer and
     * stopPlayback cancels it and sets it back to null.
     */
    public Timer playbackTimer;
    public MediaEffectController<AnimationView> presenter;
    /**
     * Becomes true only in ApplyAnimationTask.onPostExecute; until then startPlayback does nothing
     * and stopPlayback skips Player.stopPlaying.
     */
    public boolean playing = false;
    /**
     * Slider percentages from 0 to 100: intensity for the template tab, opacity for the sticker
     * tab and stickerOpacity for the overlay tab. The two opacities are divided by 100 before they
     * reach the player.
     */
    public int intensity = 50;
    public int opacity = 100;
    public int stickerOpacity = 100;
    public Tab currentTab = Tab.template;
    /**
     * Set once a picked resource or media item is applied; after that, back shows the confirm box
     * instead of finishing.
     */
    public boolean hasMediaPicked = false;
    /**
     * True between onSelectStart and onHide; onBackPressed ignores back while it is set, unless
     * the export view is showing.
     */
    public boolean isLoading = false;

    /**
     * Reads EXIF tags from the URI with its first seven characters dropped, so the URI must carry
     * a seven-character prefix before the file path; throws IOException if the file can't be read.
     * For example, a 4000x3000 photo tagged ROTATE_90 ends up as 3000x4000. The width is read back
     * as an int before the swap.
     */
    public static void loadPhotoDimensions(AnimationActivity animationActivity, Photo photo) throws IOException {
        ExifInterface exif;
        exif = new ExifInterface(photo.getUri().substring(7));

        photo.setWidth(exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, ZERO_VALUE));
        photo.setHeight(exif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, ZERO_VALUE));

        int orientation = exif.getAttributeInt(android.media.ExifInterface.TAG_ORIENTATION, android.media.ExifInterface.ORIENTATION_NORMAL);

        // Swap width and height for images rotated by 90 or 270 degrees.
        if (orientation == android.media.ExifInterface.ORIENTATION_ROTATE_90 ||
                orientation == android.media.ExifInterface.ORIENTATION_ROTATE_270) {
            int width = (int) photo.getWidth();
            photo.setWidth(photo.getHeight());
            photo.setHeight(width);
        }
    }

    @Override
    public FrameLayout getFrameContainer() {
        return surfaceArea;
    }

    @Override
    public void showResources(List<DynamicResource> list) {
        StickerAdapter adapter = new StickerAdapter(this, list);
        adapter.fixedSize = true;
        adapter.listener = new ResourceSelectListener(this);
        // addView throws if the view already has a parent, so removing it first keeps a single
        // copy of the store button and places it at the end of the row.
        recContainer.removeView(more);
        recContainer.addView(more);
        recPackages.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Has no effect when the second slider and its label were already removed by an earlier
        // call.
        slidersLayout.removeView(secondText);
        slidersLayout.removeView(secondSlider);
        firstText.setText(String.format("Opacity %d", opacity));
        firstSlider.setProgress(opacity);
    }

    @Override
    public float getSpeed() {
        return speed;
    }

    @Override
    public void onSelectStart() {
        // These calls are not counted: one onHide re-enables touch no matter how many
        // onSelectStart calls came before it.
        isLoading = true;
        // disable touches while loading
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHide() {
        isLoading = false;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        loading.setVisibility(View.GONE);
    }

    public void updateSurfaceSize() {
        // Needs the photo dimensions and the surface size from the layout listener; until that
        // listener runs the bounds are 0. Both containers receive the same LayoutParams instance,
        // so the sticker layer always matches the video area in size.
        List<Integer> list = ImageUtils.getFitSize((int)photo.getWidth(), (int)photo.getHeight(), surfaceWidth, surfaceHeight);
        ViewGroup.LayoutParams params = surfaceArea.getLayoutParams();
        params.width = list.get(0);
        params.height = list.get(1);
        surfaceArea.setLayoutParams(params);
        itemsContainer.setLayoutParams(params);
    }

    public final int speedToProgress() {
        // Inverse of the mapping in onProgressChanged. Speed 1.0 gives round(100*0.8/1.8) = 44,
        // and 44 maps back to 0.2 + 1.8*0.44 = 0.992, shown as "Speed 1.0".
        return Math.round(100*(speed - 0.2f)/1.8f);
    }


    /**
     * The second slider and its label are removed and then re-added, so they appear exactly once,
     * after the first slider, whatever the previous tab left behind. The second slider's position
     * is not reset here.
     */
    public final void showTemplateTab(TemplateAdapter adapter) {
        currentTab = Tab.template;
        tabText.setText(getResources().getString(R.string.template));
        resetTabColors();
        templateCat.setColorFilter(ContextCompat.getColor(this, R.color.blue), android.graphics.PorterDuff.Mode.SRC_IN);

        recContainer.removeView(more);

        recPackages.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        slidersLayout.removeView(secondText);
        slidersLayout.removeView(secondSlider);
        slidersLayout.addView(secondText);
        slidersLayout.addView(secondSlider);
        firstText.setText(String.format("Intensity %d", intensity));
        firstSlider.setProgress(intensity);
        secondText.setText(String.format("Speed %.1f", speed));
    }

    public final void resetTabColors() {
        // Every tab icon is reset to white so the caller can tint only the selected one blue.
        templateCat.setColorFilter(ContextCompat.getColor(this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
        stickerCat.setColorFilter(ContextCompat.getColor(this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
        overlayCat.setColorFilter(ContextCompat.getColor(this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void setLoading(boolean isShow) {
        // For sticker and text items, showing the export overlay sends item.zoom to the player as
        // the opacity, and hiding it sends pivotX. In the sticker tab, zoom is updated for every
        // flipped item but pivotX only for locked ones.
        Map<?, ItemState> resourceCache = MediaEffectController.itemStates;
        for (Object key : resourceCache.keySet()) {
            if (resourceCache.get(key).label.equals("STICKERS") || resourceCache.get(key).label.equals("TEXT")) {
                if (isShow) {
                    Player.setStickerOpacity(resourceCache.get(key).id, resourceCache.get(key).zoom);
                } else {
                    Player.setStickerOpacity(resourceCache.get(key).id, resourceCache.get(key).pivotX);
                }
            }
        }

        if (isShow) {
            exportView.setVisibility(View.VISIBLE);
            // The frame option asks Glide for the frame at 1000 microseconds when the source is a
            // video; defaultImg shows the photo behind the export progress.
            RequestOptions requestOptions = new RequestOptions().frame(1000L);
            Glide.with(this)
                    .asBitmap()
                    .load(photo.getUri())
                    .apply(requestOptions)
                    .into(defaultImg);

        } else {
            exportView.setVisibility(View.GONE);
            surfaceView.setVisibility(View.INVISIBLE);
            surfaceView.setVisibility(View.VISIBLE);
            // Does nothing unless playing is already true, because startPlayback checks that flag.
            startPlayback();  // restart playback
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result but RESULT_CANCELED applies the returned resource.
        if (requestCode == 110 && resultCode != Activity.RESULT_CANCELED) {
            hasMediaPicked = true;
            presenter.applyResource(data.getStringExtra("URI"), data.getBooleanExtra("Animated", false));
        } else if (requestCode == 30012 && data != null) {
            // Only the first item of the "MEDIA" list is used. Its path is wrapped in a
            // StickerConfig tagged "PickedWebp", which must be stored in presenter.resource before
            // ApplyStickerTask runs.
            MediaItem mediaItem = (MediaItem) data.getParcelableArrayListExtra("MEDIA").get(0);
            StickerConfig stickerConfig = new StickerConfig(null, 0, null, "PickedWebp");
            stickerConfig.source = mediaItem.path;
            hasMediaPicked = true;
            presenter.resource = stickerConfig;
            presenter.new ApplyStickerTask().execute();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handled in order: an export in progress is cancelled; while loading, nothing
        // happens; an open export settings panel closes; after something was picked, the exit
        // confirmation is shown; otherwise the activity finishes.
        if (exportView.getVisibility() == View.VISIBLE) {
            presenter.cancelTask();
        } else if (!isLoading) {
            if (export_settings.getVisibility() == View.VISIBLE) {
                export_settings.setVisibility(View.GONE);
            } else if (hasMediaPicked) {
                confirmBox.setVisibility(View.VISIBLE);
            } else {
                presenter.finishWithAnimation();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_animation);
        // Keeps the screen on while the preview loops.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // All @BindView fields are null until this binding, so it must come before any view access
        // below.
        ButterKnife.bind(this, getWindow().getDecorView());

        // The player is created here and destroyed in onDestroy; every later Player call depends
        // on this.
        Player.createPlayer();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }

        presenter = new MediaEffectController<>(this);
        // The presenter reports back to this activity through the AnimationView methods.
        presenter.listener = this;

        Gson gson = new GsonBuilder().create();
        try {
            // Gson returns null for a missing extra, so the later getUri call throws, and that
            // lands in the catch block like a malformed JSON string.
            photo = gson.fromJson(getIntent().getStringExtra("URI"), Photo.class);
            if (!ImageUtils.exists(photo.getUri())) {
                Toast toast = Toast.makeText(this, R.string.media_not_exist, Toast.LENGTH_SHORT);
                toast.show();
                finish();
                return;
            }
            // Any type string that contains "image" is accepted.
            if (!photo.getType().contains("image")) {
                Toast toast = Toast.makeText(this, R.string.required_image_only, Toast.LENGTH_LONG);
                toast.show();
                finish();
                return;
            }
        } catch (Exception e) {
            // The stack trace, a marker line and the raw intent extra are logged to Crashlytics
            // before the exception is recorded, and then the screen closes.
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            FirebaseCrashlytics.getInstance().log("error: onCreate typecast");
            FirebaseCrashlytics.getInstance().log(sw.toString());
            FirebaseCrashlytics.getInstance().log(  getIntent().getStringExtra("URI") +"  data from RN");
            FirebaseCrashlytics.getInstance().recordException(e);
            Toast toast = Toast.makeText(getApplicationContext(), "Couldn’t load your image, please try again later", Toast.LENGTH_LONG);
            toast.show();
            presenter.finishWithAnimation();
            e.printStackTrace();
            return;
        }

        // Compares the last three characters of the URI with "gif" ignoring case, so "photo.GIF"
        // is also rejected.
        if(photo.getUri().substring(photo.getUri().length()-3).toLowerCase().equals("gif")){
            ImageUtils.showMessage(this, getResources().getString(R.string.gif_not_supported));
            presenter.finishWithAnimation();
            return;
        }

        // Clears the container first so it holds only one SurfaceView; this activity's surface
        // callbacks follow from that view.
        surfaceArea.removeAllViews();
        surfaceView = (SurfaceView) View.inflate(this, R.layout.item_surface, null);
        surfaceArea.addView(surfaceView);

        // init player
        Player.nativeSetAssetManager(presenter.activity.getAssets());
        AudioManager audioManager = (AudioManager) presenter.activity.getSystemService(Context.AUDIO_SERVICE);
        // Both audio properties come back as strings and are parsed as integers before they go to
        // the player.
        Player.setAudioStreamValues(Integer.parseInt(audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE)),
                Integer.parseInt(audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER)));

        // Touch stays blocked until ApplyAnimationTask finishes and calls onHide.
        onSelectStart();

        // store the surface area size once it is laid out
        surfaceView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                // The listener removes itself so the size is captured once, from the first layout
                // pass.
                surfaceView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                surfaceWidth = surfaceArea.getWidth();
                surfaceHeight = surfaceArea.getHeight();
            }
        });
        // The Handler is bound to the main looper here, so PreviewCallbackTask runs on the UI
        // thread 100 ms later.
        new Handler().postDelayed(new PreviewCallbackTask(this), 100);

        surfaceArea.setOnTouchListener(new TouchClearListener(this));

        // setProgress calls from code arrive with fromUser false, so the initial positions below
        // change no state.
        firstSlider.setOnSeekBarChangeListener(this);
        secondSlider.setOnSeekBarChangeListener(this);
        firstSlider.setProgress(intensity);
        secondSlider.setProgress(speedToProgress());

        // load templates tab
        TrackInfo none = new TrackInfo("None", 0, null, null);

        ArrayList<TrackInfo> effects = new ArrayList<>();

        effects.add(none);

        ArrayList<FilterItem> filters, audioFilters;
        // The FilterItem keeps a reference to this map, so clearing or reusing it after the
        // Fantasy filters are built would change that template.
        HashMap<String, float[]> params = new HashMap<>();

        filters = new ArrayList<>();
        filters.add(new FilterItem(71, null, 0, null, 100));
        params.clear();
        params.put("styleStrength", new float[]{0.0f});
        params.put("noiseStrength", new float[]{0.7f});
        params.put("saturation", new float[]{0.0f});
        params.put("brightness", new float[]{0.0f});
        params.put("sepia", new float[]{0.7f});
        params.put("vignette_outter_value", new float[]{-0.4f});
        filters.add(new FilterItem(37, null, 0, params, 100));

        filters.add(new FilterItem(0, null, 0, null, 100));

        audioFilters = new ArrayList<>();
        audioFilters.add(new FilterItem(13, null, 0, null, 0));
        audioFilters.add(new FilterItem(12, null, 0, null, 0));

        TrackInfo flashBack = new TrackInfo("Fantasy", R.drawable.anim_fantasy,
                filters, audioFilters);
        flashBack.index = 100;
        flashBack.bounds = new float[]{3.0f, 5.9f, 3.0f};
        effects.add(flashBack);

        filters = new ArrayList<>();

        filters.add(new FilterItem(0, null, 0, null, 100));
        filters.add(new FilterItem(49, null, 0, null, 100));
        filters.add(new FilterItem(51, null, 0, null, 100));

        audioFilters = new ArrayList<>();
        audioFilters.add(new FilterItem(14, null, 0, null, 0));
        audioFilters.add(new FilterItem(4, null, 0, null, 0));

        TrackInfo doubleExposure = new TrackInfo("Transform", R.drawable.anim_transform,
                filters, audioFilters);
        doubleExposure.index = 100;
        doubleExposure.bounds = new float[]{6.1f, 8.1f, 3.0f};

        effects.add(doubleExposure);
        filters = new ArrayList<>();

        filters.add(new FilterItem(83, null, 0, null, 45));
        filters.add(new FilterItem(74, null, 0, null, 85));
        filters.add(new FilterItem(67, null, 0, null, 85));

        audioFilters = new ArrayList<>();
        audioFilters.add(new FilterItem(12, null, 0, null, 0));
        audioFilters.add(new FilterItem(19, null, 0, null, 0));

        TrackInfo crt = new TrackInfo("Legacy", R.drawable.anim_legacy, filters, audioFilters);
        crt.index = 85;
        crt.bounds = new float[]{3.0f, 3.0f, 3.0f};
        effects.add(crt);

        filters = new ArrayList<>();

        filters.add(new FilterItem(66, null, 0, null, 100));
        filters.add(new FilterItem(76, null, 0, null, 100));
        filters.add(new FilterItem(0, null, 0, null, 100));

        audioFilters = new ArrayList<>();
        audioFilters.add(new FilterItem(8, null, 0, null, 0));
        audioFilters.add(new FilterItem(1, null, 0, null, 0));

        TrackInfo evolution = new TrackInfo("Evolution", R.drawable.anim_evolution, filters, audioFilters);
        evolution.index = 100;
        evolution.bounds = new float[]{4.5f, 7.1f, 3.0f};
        effects.add(evolution);

        filters = new ArrayList<>();
        filters.add(new FilterItem(74, null, 0, null, 100));
        filters.add(new FilterItem(17, null, 0, null, 100));
        filters.add(new FilterItem(67, null, 0, null, 100));
        filters.add(new FilterItem(72, null, 0, null, 100));

        // Flash has no audio filters and, like Danger and Paint Me, sets progress instead of
        // bounds.
        TrackInfo double_flash = new TrackInfo("Flash", R.drawable.anim_flash, filters, null);
        double_flash.index = 100;
        double_flash.progress = 1.0f;
        effects.add(double_flash);

        filters = new ArrayList<>();
        filters.add(new FilterItem(0, null, 0, null, 100));
        filters.add(new FilterItem(0, null, 0, null, 100));
        filters.add(new FilterItem(0, null, 0, null, 100));
        filters.add(new FilterItem(0, null, 0, null, 100));

        audioFilters = new ArrayList<>();
        audioFilters.add(new FilterItem(24, null, 0, null, 0));
        audioFilters.add(new FilterItem(25, null, 0, null, 0));
        audioFilters.add(new FilterItem(6, null, 0, null, 0));


        TrackInfo concentrate = new TrackInfo("Concentrate", R.drawable.anim_concrete,
                filters, audioFilters);
        concentrate.index = 100;
        concentrate.bounds = new float[]{1.5f, 1.5f, 2.0f, 1.0f};
        effects.add(concentrate);

        filters = new ArrayList<>();
        filters.add(new FilterItem(72, null, 0, null, 100));
        filters.add(new FilterItem(22, null, 0, null, 100));
        filters.add(new FilterItem(0, null, 0, null, 100));

        audioFilters = new ArrayList<>();
        audioFilters.add(new FilterItem(3, null, 0, null, 0));
        audioFilters.add(new FilterItem(5, null, 0, null, 0));


        TrackInfo flashBack2 = new TrackInfo("Flashback", R.drawable.anim_flashback,filters, audioFilters);
        flashBack2.index = 100;
        flashBack2.bounds = new float[]{3.0f, 6.3f, 3.0f};
        effects.add(flashBack2);

        filters = new ArrayList<>();
        filters.add(new FilterItem(74, null, 0, null, 90));
        filters.add(new FilterItem(70, null, 0, null, 85));
        filters.add(new FilterItem(47, null, 0, null, 60));

        audioFilters = new ArrayList<>();
        audioFilters.add(new FilterItem(18, null, 0, null, 0));
        audioFilters.add(new FilterItem(15, null, 0, null, 0));

        TrackInfo dangerZone = new TrackInfo("Adventure", R.drawable.anim_adventure, filters, audioFilters);
        dangerZone.index = 90;
        dangerZone.bounds = new float[]{1f, 0.5f, 0.5f};
        effects.add(dangerZone);

        filters = new ArrayList<>();
        filters.add(new FilterItem(2, null, 0, null, 100));
        filters.add(new FilterItem(52, null, 0, null, 90));
        filters.add(new FilterItem(0, null, 0, null, 60));

        audioFilters = new ArrayList<>();
        audioFilters.add(new FilterItem(16, null, 0, null, 0));
        audioFilters.add(new FilterItem(2, null, 0, null, 0));

        TrackInfo splash = new TrackInfo("Splash", R.drawable.anim_splash, filters, audioFilters);
        splash.index = 100;
        splash.bounds = new float[]{3.0f, 7.3f, 3.0f};
        effects.add(splash);

        filters = new ArrayList<>();
        filters.add(new FilterItem(20, null, 0, null, 100));
        filters.add(new FilterItem(75, null, 0, null, 90));
        filters.add(new FilterItem(0, null, 0, null, 100));

        audioFilters = new ArrayList<>();
        audioFilters.add(new FilterItem(4, null, 0, null, 0));
        audioFilters.add(new FilterItem(3, null, 0, null, 0));

        TrackInfo colorful = new TrackInfo("Colorful", R.drawable.anim_colorful, filters, audioFilters);
        colorful.index = 100;
        colorful.bounds = new float[]{5.8f, 6.9f, 3.0f};
        effects.add(colorful);

        filters = new ArrayList<>();
        filters.add(new FilterItem(0, null, 0, null, 100));
        filters.add(new FilterItem(1, null, 0, null, 90));
        filters.add(new FilterItem(73, null, 0, null, 60));
        filters.add(new FilterItem(0, null, 0, null, 60));

        audioFilters = new ArrayList<>();
        audioFilters.add(new FilterItem(3, null, 0, null, 0));
        audioFilters.add(new FilterItem(19, null, 0, null, 0));
        audioFilters.add(new FilterItem(21, null, 0, null, 0));

        TrackInfo magical = new TrackInfo("Magical", R.drawable.anim_magical, filters, audioFilters);
        magical.index = 100;
        magical.bounds = new float[]{5.6f, 10.8f, 8.9f, 3.0f};
        effects.add(magical);

        filters = new ArrayList<>();
        filters.add(new FilterItem(0, null, 0, null, 100));
        filters.add(new FilterItem(1, null, 0, null, 90));

        audioFilters = new ArrayList<>();
        audioFilters.add(new FilterItem(12, null, 0, null, 0));

        TrackInfo danger = new TrackInfo("Danger", R.drawable.anim_danger, filters, audioFilters);
        danger.index = 100;
        danger.progress = 3.0f;
        effects.add(danger);

        filters = new ArrayList<>();
        // A new map is created for each colour filter because each FilterItem keeps its own
        // reference to its map.
        HashMap<String, float[]> colorParams = new HashMap<>();
        colorParams.put("Color", new float[]{0.0f, 1.0f, 0.5f});
        filters.add(new FilterItem(10, null, 0, colorParams, 30));
        colorParams = new HashMap<>();
        colorParams.put("Color", new float[]{0.07777778f, 0.72f, 0.5f});
        filters.add(new FilterItem(10, null, 0, colorParams, 70));
        colorParams = new HashMap<>();
        colorParams.put("Color", new float[]{0.5555556f, 1.0f, 0.5f});
        filters.add(new FilterItem(10, null, 0, colorParams, 40));
        filters.add(new FilterItem(80, null, 0, null, 40));

        audioFilters = new ArrayList<>();
        audioFilters.add(new FilterItem(7, null, 0, null, 0));
        audioFilters.add(new FilterItem(7, null, 0, null, 0));
        audioFilters.add(new FilterItem(7, null, 0, null, 0));

        TrackInfo dope = new TrackInfo("Paint Me", R.drawable.anim_paint_me, filters, audioFilters);
        dope.index = 70;
        dope.progress = 3.0f;
        effects.add(dope);

        // set up templates adapter
        TemplateAdapter adapter = new TemplateAdapter(this, effects);
        ItemSelectListener itemSelectListener = new ItemSelectListener(this, effects);
        // Marks "None" as the initial selection; ItemSelectListener gets the same list object as
        // the adapter.
        effects.get(0).selected = true;
        adapter.listener = itemSelectListener;
        // The horizontal layout manager is set once and kept when the tabs swap adapters.
        recPackages.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Sets the template tab's slider labels and the intensity position before any click
        // listener is bound.
        showTemplateTab(adapter);

        // bind apply button
        done.setOnClickListener(new ApplyClickListener(this));
        // bind cancel button
        cancel.setOnClickListener(new ConfirmClickListener(this));
        // bind negative confirm
        txtCancel.setOnClickListener(new HideConfirmClickListener(this));
        // bind positive confirm
        txtExit.setOnClickListener(new StopClickListener(this));
        // bind category
        templateCat.setOnClickListener(new ItemClickListener(this, adapter));
        // bind stickers tab
        stickerCat.setOnClickListener(new StickerTabClickListener(this));
        // bind overlays tab
        overlayCat.setOnClickListener(new OverlayClickListener(this));
        // bind sticker packages store
        more.setOnClickListener(new StickerClickListener(this));
        // bind hide settings
        hideTrigger.setOnClickListener(new SettingsHideClickListener(this));
        //Cancel Export Task
        cancelExport.setOnClickListener(new ActionClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player created in onCreate.
        Player.destroyPlayer();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PlayerEvent event) {
        String type = event.type;
        if (type.equals("UPDATE_STICKER_SLIDER") && currentTab == Tab.sticker) {
            firstText.setText(String.format("Opacity %d", event.progress));
            firstSlider.setProgress(event.progress);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // The surface is hidden and the timer stopped; onResume reverses both.
        surfaceView.setVisibility(View.INVISIBLE);
        stopPlayback();
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The template tab only stores intensity and speed here; they reach the presenter on
        // release in onStopTrackingTouch. Overlay and sticker opacity go to the player at once.
        if (fromUser) {
            int seekBarId;
            switch (currentTab) {
                case template:
                    seekBarId = seekBar.getId();
                    if (seekBarId != R.id.first_slider) {
                        if (seekBarId == R.id.second_bar) {
                            // Maps 0 to 100 linearly to 0.2 to 2.0: progress 0 gives 0.2, 50 gives
                            // 1.1 and 100 gives 2.0.
                            speed = 0.2f + 1.8f*progress/100f;
                            secondText.setText(String.format("Speed %.1f", speed));
                        }
                    } else {
                        intensity = progress;
                        firstText.setText(String.format("Intensity %d", progress));
                    }
                    break;

                case overlay:
                    seekBarId = seekBar.getId();
                    if (seekBarId == R.id.first_slider) {
                        stickerOpacity = progress;
                        firstText.setText(String.format("Opacity %d", progress));
                        // Only the resource tracked by presenter.stickerId changes opacity.
                        Player.setStickerOpacity(presenter.stickerId, stickerOpacity / 100.0f);
                    }
                    break;

                case sticker:
                    seekBarId = seekBar.getId();
                    if (seekBarId == R.id.first_slider) {
                        opacity = progress;
                        firstText.setText(String.format("Opacity %d", progress));
                        // Flipped items get the new alpha in zoom and on their view; only locked
                        // ones also store it in pivotX and send it to the player. So, for example,
                        // progress 40 gives 0.4 on every flipped sticker.
                        for (ItemState item : MediaEffectController.itemStates.values()) {
                            if (item.flipped) {
                                float value = opacity / 100.0f;
                                item.zoom = value;
                                item.view.findViewById(R.id.sticker).setAlpha(value);
                                if (item.locked) {
                                    item.pivotX = value;
                                    Player.setStickerOpacity(item.id, value);
                                }
                            }
                        }

                    }
                    break;
            }


        }
    }

    @Override
    public void onResume() {
        super.onResume();
        surfaceView.setVisibility(View.VISIBLE);
        // Before the first surfaceChanged the image isn't loaded yet, so playback is not
        // restarted.
        if (surfaceStarted) {
            startPlayback();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started and unregistered in onStop, so slider events are not
        // delivered while the activity is stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Ordinal 0 is Tab.template, so this depends on the order of the Tab constants.
        if (currentTab.ordinal() == 0) {
            if (seekBar.getId() == R.id.first_slider) {
                presenter.applyIntensity(currentEffect, intensity);
            }
            if (seekBar.getId() == R.id.second_bar) {
                // Playback is stopped around applySpeed and then restarted, so the new timer uses
                // the total duration after the speed change.
                stopPlayback();
                presenter.applySpeed(currentEffect, speed, true);
                startPlayback();
            }
        }
    }

    public final void startPlayback() {
        // The timer fires at once and then every total duration, converted from seconds to
        // milliseconds: 3.5 s gives 3500 ms. Player.startPlaying runs on the timer thread. A
        // duration that rounds to 0 ms makes scheduleAtFixedRate throw IllegalArgumentException.
        if (playing) {
            Timer timer = playbackTimer;
            if (timer != null) {
                timer.cancel();
                playbackTimer.purge();
            }
            playbackTimer = new Timer();
            playbackTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    Player.startPlaying();
                }
            }, 0, Math.round(1000.0*Player.getTotalDuration()));
        }
    }

    @Override
    public void setCategory(String category) {
        // Posting to the UI thread lets the presenter call this from a background thread.
        runOnUiThread(new ProgressTextTask(this, category));
    }

    public final void stopPlayback() {
        // Does nothing when no timer is running; the player is told to stop only once playing has
        // become true.
        Timer timer = playbackTimer;
        if (timer != null) {
            timer.cancel();
            playbackTimer.purge();
            playbackTimer = null;
            if (playing) {
                Player.stopPlaying();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {

        // A null exporter counts as not exporting.
        VideoExporter exporter = presenter.taskHolder;
        boolean exporting = (exporter != null) ?  exporter.exporting : false;

        if (!exporting) {
            // refresh player's surface
            Player.refreshScreen(surfaceHolder.getSurface());
            Runnable callback;

            if (!surfaceStarted) {
                // if surface isn't rendered, start playing!
                surfaceStarted = true;
                callback = AnimationActivity.this::startPlayback;
                new ApplyAnimationTask(callback).execute();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }

    @Override
    public Float[] getSliderValues() {
        // Width and height of the sticker layer as floats; after updateSurfaceSize they equal the
        // fitted video size.
        return new Float[]{(float) itemsContainer.getLayoutParams().width,
                (float) itemsContainer.getLayoutParams().height};
    }

    /**
     * Declaration order matters: onStopTrackingTouch treats ordinal 0 as template.
     */
    public enum Tab {
        template, sticker, overlay
    }

    /**
     * Inner task that loads the photo into the player off the UI thread and shares the activity's
     * fields. playing is set on completion before the callback runs, so startPlayback given as the
     * callback will start the timer.
     */
    public class ApplyAnimationTask extends AsyncTask<Void, Void, Void> {
        public final AnimationActivity activity = AnimationActivity.this;
        public final Runnable onFinished;

        public ApplyAnimationTask(Runnable callback) {
            this.onFinished = callback;
        }

        @Override
        public Void doInBackground(Void... voids) {
            String uri = photo.getUri();
            // The same seven-character prefix is stripped as in loadPhotoDimensions. Example:
            // duplicateCount 5 gives one addImage plus 4 duplicates of index 0, five copies in
            // all.
            Player.addImage(uri.substring(7), speed, 1920);
            // the image is added once, then duplicated for the remaining copies
            for (int i = 0; i < duplicateCount - 1; i++) {
                Player.duplicateMedia(0);
            }
            Log.d("applyAnimation", "AddImage: Triggered");
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the thread that called execute, the UI thread here, so
            // runOnUiThread runs SaveFileTask immediately.
            onSelectStart();
            runOnUiThread(new SaveFileTask(this));
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            onHide();
            // Set before the callback because startPlayback does nothing while playing is false.
            playing = true;
            if (onFinished != null)
                this.onFinished.run();
        }
    }

    /**
     * Adds duplicateCount more copies of the image to the player off the UI thread, with input
     * blocked until it finishes, for a template with more slots than the player has. The callback
     * then runs on the UI thread.
     */
    public class DuplicateTask extends AsyncTask<Void, Void, Void> {
        public final Runnable onFinished;

        public DuplicateTask(Runnable callback) {
            this.onFinished = callback;
        }

        @Override
        public Void doInBackground(Void... voids) {
            // Duplicates index 0 duplicateCount times; unlike ApplyAnimationTask it leaves playing
            // unchanged.
            for (int i = 0; i < duplicateCount; i++) {
                Player.duplicateMedia(0);
            }
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            onSelectStart();
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Touch is unblocked before the callback, so the callback can start new work that
            // blocks input again.
            onHide();
            if (onFinished != null)
                this.onFinished.run();
        }
    }

}
