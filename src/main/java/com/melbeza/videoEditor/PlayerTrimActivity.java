/*
 * Screen for trimming one video with the native Player. It gets the video from a picker, a local
 * path or a downloaded remote file, loads it into the native player, shows a TrimFragment and
 * plays the video on a SurfaceView with a seek bar. The source comes from the JSON URI extra,
 * parsed as a Photo, or from the picker result with request code 110 when that extra is empty. The
 * picker and local-path routes set mediaReady so that the next onResume starts playback.
 * PlayerEvent messages, received only between onStart and onStop, apply the trim or close the
 * screen, and the native player lives from onCreate to onDestroy.
 */
package com.melbeza.videoEditor;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.downloader.PRDownloader;
import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.melbeza.R;
import com.melbeza.photoEdit.model.Photo;
import com.melbeza.videoEditor.fragments.TrimFragment;
import com.picker.gallery.view.PickerActivity;

import app.editor.CancelClickListener;
import app.editor.DoneClickListener;
import com.app.download.DownloadProgressListener;
import com.app.download.DownloadStartListener;
import app.editor.ExitDialogListener;
import app.editor.HideExportSettingsListener;
import app.editor.PlayClickListener;
import app.editor.PlaybackProgressRunnable;
import app.editor.PlayerView;
import app.editor.SliderUpdater;
import app.editor.StickerEditorController;
import app.editor.TrimDownloadCallback;
import app.editor.events.PlayerEvent;
import app.gallery.model.MediaItem;
import app.analytics.AnalyticsTracker;

import com.bumptech.glide.Glide;
import com.google.gson.GsonBuilder;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PlayerTrimActivity extends AppCompatActivity implements PlayerView, SeekBar.OnSeekBarChangeListener {

    /**
     * Created with the activity on the main thread, so runnables posted here, such as the playback
     * progress runnable, run on the UI thread.
     */
    public Handler handler = new Handler();
    /**
     * Wall-clock time of the last seek sent to the native player, used to throttle seeks while the
     * bar is dragged.
     */
    public long lastSeekTime = 0;
    /**
     * Index of the single video this screen trims, both in mediaItems and in the native player.
     */
    public static final int DEFAULT_INDEX = 0;

    @BindView(R.id.done)
    public ImageView done;
    @BindView(R.id.compare)
    public ImageView compare;
    @BindView(R.id.cancel)
    public ImageView cancel;
    @BindView(R.id.loader)
    public LinearLayout loader;
    @BindView(R.id.back)
    public ImageView back;
    @BindView(R.id.export_progress)
    public TextView exportProgress;
    @BindView(R.id.items_container)
    public FrameLayout itemsContainer;
    @BindView(R.id.export_view)
    public RelativeLayout exportView;
    @BindView(R.id.default_img)
    public ImageView defaultImg;
    @BindView(R.id.play)
    public ImageView play;
    @BindView(R.id.progress)
    public FrameLayout progress;
    @BindView(R.id.time)
    public TextView time;
    @BindView(R.id.surface_view)
    public SurfaceView surfaceView;
    @BindView(R.id.bar)
    public SeekBar bar;
    @BindView(R.id.progressRate)
    public TextView rate;
    @BindView(R.id.export_settings)
    public FrameLayout exportSettings;
    @BindView(R.id.hide_trigger)
    public FrameLayout hideTrigger;

    public StickerEditorController<PlayerView> presenter;
    /**
     * Mirrors whether the native player was last resumed or paused from here; it is kept in step
     * with the play icon.
     */
    public boolean playing = false;
    public Runnable progressRunnable;
    public Photo photo;
    public ArrayList<MediaItem> mediaItems = new ArrayList<>();
    /**
     * Set once media is loaded and the trim fragment is shown; the next onResume clears it and
     * starts playback.
     */
    public Boolean mediaReady = false;
    /**
     * Stays -1 until a remote download starts, so repeated onResume calls start at most one
     * download.
     */
    public int downloadId = -1;

    /**
     * GONE removes the loader from the layout rather than only hiding it.
     */
    @Override
    public void setLoaderVisible(boolean visible) {
        if(visible) {
            loader.setVisibility(View.VISIBLE);
        } else {
            loader.setVisibility(View.GONE);
        }
    }

    @Override
    public void setDeleteItemVisible(boolean visible) {
    }

    @Override
    public FrameLayout getItemsContainer() {
        return itemsContainer;
    }

    @Override
    public void setProgressText(String text) {
        // the export task calls it from its own thread, as AnimationActivity's setCategory
        runOnUiThread(() -> exportProgress.setText(text));
    }

    /**
     * Adds the fragment into menu_container and pushes it on the back stack, so Back pops it. With
     * only the trim fragment on the stack, onBackPressed finishes the activity.
     */
    public void showFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.menu_container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Hands the first media item's path to the native player. Any exception is logged to
     * Crashlytics together with the path. Only a message equal to Failed to seek, ignoring case,
     * shows a toast and closes the screen; other exceptions leave the screen open.
     */
    public final void loadVideoIntoPlayer() {
        try {
            Player.addVideo(mediaItems.get(0).path);
        } catch (Exception exception) {
            exception.printStackTrace();

            FirebaseCrashlytics.getInstance().log(mediaItems.get(0).path + "onresume");

            if ("Failed to seek".equalsIgnoreCase(exception.getMessage())) {
                Toast.makeText(getApplicationContext(), "Video Not Supported", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    /**
     * Posts a PAUSE analytics event on the default bus and resets the controller's touch helper;
     * it does not call the native pause.
     */
    public final void pausePlayback() {
        AnalyticsTracker.postEvent("PAUSE", EventBus.getDefault());
        presenter.initTouchHelper();
    }

    /**
     * Resets only the flag and the icon; callers pause the native player themselves.
     */
    public void resetPlayButton() {
        playing = false;
        play.setImageResource(R.drawable.play);
    }

    @Override
    public void onExportStateChanged(boolean state) {
        // true shows the export overlay; false hides it and hides then re-shows the surface.
        if (state) {
            exportView.setVisibility(View.VISIBLE);
        } else {
            exportView.setVisibility(View.GONE);
            surfaceView.setVisibility(View.INVISIBLE);
            surfaceView.setVisibility(View.VISIBLE);
        }

        // Show the frame at one second as the preview image.
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().frame(1000L);
        // Runs in both branches, so the preview image is reloaded from the first media item on
        // every state change.
        Glide.with(this).asBitmap().load(mediaItems.get(0).path).apply(options).
                into(defaultImg);
    }

    /**
     * Sets the seek bar range from the native total duration and posts the progress runnable with
     * no delay. It does not call resumePlaying itself.
     */
    public void startPlayback() {
        play.setImageResource(R.drawable.ic_pause);
        playing = true;
        // The cast drops any fraction, so 12.7 becomes 12.
        int totalDuration = (int) Player.getTotalDuration();
        bar.setMax(totalDuration);
        progressRunnable = new PlaybackProgressRunnable(this) ;
        handler.postDelayed(progressRunnable, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 110 is the request code onCreate uses to open the picker. A null result closes the
            // screen.
            case 110:
                if(data != null) {
                    ArrayList<MediaItem> selectedImages = data.getParcelableArrayListExtra("MEDIA");
                    if (selectedImages.size() > 0) {
                        // The picked list replaces any earlier media. Because onActivityResult
                        // runs before onResume, setting mediaReady here lets the following
                        // onResume start playback.
                        mediaItems.clear();
                        mediaItems.addAll(selectedImages);
                        loadVideoIntoPlayer();
                        showFragment(new TrimFragment(DEFAULT_INDEX, mediaItems.get(DEFAULT_INDEX), back));
                        mediaReady = true;
                    }
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // While the export overlay is visible, Back asks for confirmation instead, and both
        // buttons go to the same ExitDialogListener.
        if (exportView.getVisibility() == View.VISIBLE) {
            ExitDialogListener clickListener = new ExitDialogListener(this);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Are you sure to quit while export?");
            builder.setPositiveButton("OK", clickListener);
            builder.setNegativeButton("Cancel", clickListener);
            builder.create().show();
        }
        else {
            // One entry means only the trim fragment is on the stack, so Back leaves the screen.
            if(getSupportFragmentManager().getBackStackEntryCount() == 1) {
                finish();
            } else {
                getSupportFragmentManager().getBackStackEntryCount();
            }
            super.onBackPressed();
        }

    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_trim);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Binding against the decor view fills the BindView fields above, which every later step
        // uses.
        ButterKnife.bind(this, getWindow().getDecorView());

        // The native player exists before the surface callback below can hand it a surface.
        Player.createPlayer();

        LinearLayout nativeAdLayout = exportSettings.findViewById(R.id.export_settings_layout);

        presenter = new StickerEditorController<>(this);
        presenter.listener = this;
        // Only surfaceChanged acts. Each size or format change, including the first one after
        // creation, passes the current surface to the native player.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                Player.refreshScreen(holder.getSurface());
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
        bar.setOnSeekBarChangeListener(this);
        play.setOnClickListener(new PlayClickListener(this));
        cancel.setOnClickListener(new CancelClickListener(this));
        done.setOnClickListener(new DoneClickListener(this));
        hideTrigger.setOnClickListener(new HideExportSettingsListener(this));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and up, read access to storage is requested at run time, and setup
            // continues without waiting for the answer.
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
        presenter.prepareExportDirectory();
        // Without a URI the user picks a single video first.
        if(getIntent().getStringExtra("URI").length() < 1){
            // The launching intent must carry a URI extra. When it is empty, the picker opens with
            // request code 110, which onActivityResult handles.
            Intent intent = new Intent(this, PickerActivity.class);
            intent.putExtra("IMAGES_LIMIT", 0);
            intent.putExtra("VIDEOS_LIMIT", 1);
            intent.putExtra("REQUEST_RESULT_CODE", 110);
            intent.putExtra("SHOW_VIDEO_TAB", false);
            startActivityForResult(intent, 110);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the native player, then stops further progress updates from the handler.
        Player.destroyPlayer();
        handler.removeCallbacks(progressRunnable);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PlayerEvent event) {
        compare.setVisibility(View.INVISIBLE);
        switch (event.type) {
            case "BACK":
                finish();
                break;
            case "TRIM_BACK":
                // Trim bounds arrive in milliseconds and are converted to seconds, so 2500 and
                // 8000 become 2.5 and 8.0. The bar range and progress loop are then restarted,
                // followed by the pause bookkeeping.
                Player.trimVideo(DEFAULT_INDEX, (double) event.trimStart / 1000, (double) event.trimEnd / 1000);
                startPlayback();
                pausePlayback();
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.getId() == R.id.bar) {
            // Avoid flooding the native side when multiple events are received
            if (fromUser) {
                // A user drag first pauses the native player and turns the icon back to play.
                resetPlayButton();
                Player.pausePlaying();
                long currentTime = System.currentTimeMillis();
                // Drag events within 100 ms of the last seek are dropped. For example, events 50
                // ms and 120 ms after a seek send only the 120 ms one. Because lastSeekTime starts
                // at 0, the first drag event always seeks.
                if (currentTime - lastSeekTime > 100) {
                    Player.seekTo(seekBar.getProgress());
                    lastSeekTime = currentTime;
                }
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // No-op
    }

    @Override
    public void onMediaPicked(ArrayList<MediaItem> items) {

    }

    @Override
    public void onResume() {
        super.onResume();

        // Set by a load in onActivityResult or an earlier onResume. The flag is cleared, the
        // native player is resumed because playing is false, and the progress loop starts.
        if(mediaReady) {
            mediaReady = false;
            togglePlayback();
            startPlayback();
        } else if(getIntent().getStringExtra("URI").length() > 0){
            // Otherwise the URI extra, a JSON Photo, decides the source; the surface is hidden and
            // shown again first.
            surfaceView.setVisibility(View.INVISIBLE);
            surfaceView.setVisibility(View.VISIBLE);
            photo = new GsonBuilder().create().fromJson(getIntent().getStringExtra("URI"), Photo.class);

            // URIs starting with http are downloaded; anything else is treated as a local path.
            if(photo.getUri().startsWith("http")) {

                progress.setVisibility(View.VISIBLE);

                PRDownloader.initialize(getApplicationContext());
                String fileName = photo.getUri().substring(photo.getUri().lastIndexOf('/') + 1);
                String localUrl = "file://" + getCacheDir() + "/" + fileName;

                // Remote videos are downloaded into the cache directory once.
                if(downloadId == -1) {
                    DownloadRequestBuilder request = PRDownloader.download(photo.getUri(), getCacheDir().getPath(), fileName);
                    DownloadRequest downloader = request.build();
                    downloader.setOnStartOrResumeListener(DownloadStartListener.INSTANCE);
                    downloader.setOnProgressListener(new DownloadProgressListener(this));
                    // start returns the download id, which also marks the download as begun for
                    // later onResume calls.
                    downloadId = downloader.start(new TrimDownloadCallback(this, localUrl));
                }
            }else if(mediaItems.isEmpty()) {
                // A local video is added only while mediaItems is empty, so later onResume calls
                // skip this branch.
                MediaItem mediaItem = new MediaItem();
                mediaItem.setPath(photo.getUri());
                mediaItems.add(mediaItem);
                loadVideoIntoPlayer();
                showFragment(new TrimFragment(DEFAULT_INDEX, mediaItems.get(DEFAULT_INDEX), back));
                mediaReady = true;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is limited to the started state, so PlayerEvents sent while the activity is
        // stopped are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSliderItemRemoved(String name) {
        // The slider update always runs on the UI thread, whatever thread calls this.
        runOnUiThread(new SliderUpdater(this, name));
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Releasing the bar always resumes and seeks to the final position, so a last drag
        // position dropped by the 100 ms throttle is still applied, and the throttle timer
        // restarts.
        playing = true;
        play.setImageResource(R.drawable.ic_pause);
        Player.resumePlaying();
        Player.seekTo(seekBar.getProgress());
        lastSeekTime = System.currentTimeMillis();
    }

    /**
     * Switches between native pause and resume and keeps the playing flag and the icon in step
     * with the call made.
     */
    public void togglePlayback() {
        if (playing) {
            Player.pausePlaying();
            resetPlayButton();
        } else {
            Player.resumePlaying();
            playing = true;
            play.setImageResource(R.drawable.ic_pause);
        }
    }


}
