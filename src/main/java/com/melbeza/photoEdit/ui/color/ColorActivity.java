/*
 * Presents a color-adjustment screen whose seek bars drive a native image engine through numbered
 * commands. Slider moves go through applyProgress, which maps the bar position to a signed value
 * according to mode, queues commands on engineSetter, stores the raw progress on the selected
 * ColorData, and then asks the debouncer to run a ColorPageLoadTask. Per-swatch state lives in
 * colors and is read back by refreshProgress when the bars must reflect the selected swatch. The
 * lifecycle methods hold GlSyncState.writeHolder's write lock around each render or engine call,
 * and onResume starts the GL sequence only on the first resume.
 */
package com.melbeza.photoEdit.ui.color;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melbeza.MainApplication;
import com.melbeza.R;
import com.melbeza.photoEdit.engine.Engine;
import com.melbeza.photoEdit.model.ColorData;
import com.melbeza.photoEdit.ui.glRender.ParameterOverlayView;

import app.blur.util.Callback;
import app.common.core.gl.sync.GlSyncState;
import app.color.listeners.ColorActivityCallback;
import app.color.listeners.ColorBarListener;
import app.color.listeners.ColorBottomFadeListener;
import app.color.listeners.ColorCancelListener;
import app.color.listeners.ColorFadeModeListener;
import app.color.listeners.ColorFullFadeListener;
import app.color.listeners.ColorHueListener;
import app.color.listeners.ColorInitTask;
import app.color.listeners.ColorIntensityBarListener;
import app.color.listeners.ColorLeftFadeListener;
import app.color.listeners.ColorPageLoadTask;
import app.color.listeners.ColorRefreshTask;
import app.color.listeners.ColorRightFadeListener;
import app.color.listeners.ColorSaturationModeListener;
import app.color.listeners.ColorSaveListener;
import app.color.listeners.ColorTopFadeListener;
import app.color.listeners.ColorActivityBase;
import app.common.list.ColorAdapter;
import app.common.util.CommandBuffer;
import app.common.util.CounterLock;
import app.common.util.GlSequence;
import app.common.util.ImageUtils;
import app.common.util.RunnableAuditTimer;
import app.effects.MediaUtils;

import java.util.ArrayList;

/**
 * The activity is itself the seek bar listener, so both bars share onProgressChanged and are told
 * apart by view id.
 */
public class ColorActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener, Callback {

    @BindView(R.id.cancel)
    public ImageView cancel;
    @BindView(R.id.done)
    public LinearLayout done;
    @BindView(R.id.photo)
    public ParameterOverlayView photo;
    @BindView(R.id.color)
    public ImageView color;
    @BindView(R.id.intensity_area)
    public LinearLayout intensityArea;
    @BindView(R.id.color_extra)
    public LinearLayout colorExtra;
    @BindView(R.id.colors)
    public RecyclerView colorListing;
    @BindView(R.id.hue)
    public ImageView hue;
    @BindView(R.id.fade)
    public ImageView fade;
    @BindView(R.id.type_area)
    public LinearLayout typeArea;
    @BindView(R.id.full_fade)
    public ImageView fullFade;
    @BindView(R.id.right_fade)
    public ImageView rightFade;
    @BindView(R.id.left_fade)
    public ImageView leftFade;
    @BindView(R.id.bottom_fade)
    public ImageView bottomFade;
    @BindView(R.id.top_fade)
    public ImageView topFade;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.intensity_progress)
    public TextView intensityProgress;
    @BindView(R.id.intensity_bar)
    public AppCompatSeekBar intensityBar;
    @BindView(R.id.bar)
    public AppCompatSeekBar bar;
    @BindView(R.id.progress)
    public TextView tuneProgress;
    @BindView(R.id.reset)
    public ImageView resetButton;
    @BindView(R.id.intensity_reset)
    public ImageView intensityResetButton;
    @BindView(R.id.compare)
    public ImageView compare;
    @BindView(R.id.photoView)
    public ImageView photoView;

    public ColorActivityBase<Object> presenter;
    /**
     * With scale 1, minValue -100 and maxValue 100, each bar gets max (100 - -100) / 1 = 200, so
     * progress 100 is the neutral midpoint in mode 0.
     */
    public int scale = 1;
    public int maxValue = 100;
    public int minValue = -100;
    public int angleLimit = 180;
    public int baseValue = 100;
    /**
     * Raw progress from the last mode-1 change; together with hueValue it decides whether the
     * compare button may be hidden.
     */
    public int tuneValue = 0;
    /**
     * Progress times scale from the last mode-2 change.
     */
    public int hueValue = 0;
    /**
     * 0 routes changes to the selected swatch's intensity or saturation, while 1 and 2 each drive
     * a single engine command; any other value queues nothing.
     */
    public int mode = 0;
    /**
     * Sent as command 1 ahead of each per-swatch command, so the value that follows is paired with
     * this swatch.
     */
    public int selectedIndex = 0;
    public ArrayList<ColorData> colors = new ArrayList<>();
    public ColorAdapter colorAdapter;
    public final RunnableAuditTimer debouncer = new RunnableAuditTimer(130);
    public final CommandBuffer engineSetter = new CommandBuffer();
    public boolean loaded = false;
    /**
     * Signed value that the reset logic forces and the compare check treats as no change.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Converts a bar position into the value shown and sent to the engine. With minValue -100 and
     * scale 1, mode 0 maps progress 130 to 30, while modes 1 and 2 use progress times scale, so
     * 130 stays 130.
     */
    public final void applyProgress(int changedProgress, boolean isReset, SeekBar seekBar) {
        // Shown up front; the check at the end hides it again only when every setting is neutral.
        compare.setVisibility(View.VISIBLE);
        int value = minValue + (changedProgress * this.scale);
        if (this.mode == 1) {
            value = changedProgress * this.scale;
        } else {
            if (this.mode == 2) {
                value = ((minValue + (this.scale * changedProgress)) - minValue);
            }
        }

        // Any change marks the matching reset icon inactive; a reset below switches it back.
        if (seekBar.getId() == R.id.intensity_bar) {
            this.intensityResetButton.setImageResource(R.drawable.ic_filter_off);
        } else {
            this.resetButton.setImageResource(R.drawable.ic_filter_off);
        }
        // A reset moves the bar to its neutral position, 100 in mode 0 or 0 in modes 1 and 2, and
        // forces the value to 0. setProgress here reports fromUser false, so onProgressChanged
        // does not call back into this method.
        if (isReset) {
            if (this.mode == 0) {
                changedProgress = 100;
            } else if (this.mode == 1 || this.mode == 2) {
                changedProgress = 0;
            }

            if (seekBar.getId() == R.id.intensity_bar) {
                this.intensityBar.setProgress(changedProgress);
                this.intensityResetButton.setImageResource(R.drawable.ic_filter_on);
            } else {
                this.bar.setProgress(changedProgress);
                this.resetButton.setImageResource(R.drawable.ic_filter_on);
            }
            value = DEFAULT_VALUE;
        }
        if (mode == 0) {
            if (seekBar.getId() == R.id.intensity_bar) {
                // The swatch index is queued before the value, so both sit in engineSetter in that
                // order.
                engineSetter.setIntCommand(1, selectedIndex);
                engineSetter.setIntCommand(5, value);
                intensityProgress.setText(String.valueOf(value));
                // The raw progress is stored, not the signed value, so refreshProgress adds
                // minValue back when displaying it; after a reset this stores 100.
                colorAdapter.selectedColor().setIntensity(changedProgress);
            } else {
                engineSetter.setIntCommand(1, selectedIndex);
                engineSetter.setIntCommand(4, value);
                tuneProgress.setText(String.valueOf(value));
                colorAdapter.selectedColor().setSaturation(changedProgress);
            }
        } else if (mode == 1) {
            // Unlike the other branches this sends the raw progress rather than value; the two
            // match only while scale is 1.
            engineSetter.setIntCommand(0, changedProgress);
            tuneProgress.setText(String.valueOf(value));
            tuneValue = changedProgress;
        } else if (mode == 2) {
            engineSetter.setIntCommand(6, value);
            hueValue = changedProgress * this.scale;
            tuneProgress.setText(String.valueOf(hueValue));
        }

        // The compare button stays if any adjustment is active: tune or hue off zero, or a swatch
        // whose stored intensity or saturation is not the neutral 100.
        if (tuneValue == DEFAULT_VALUE && hueValue == DEFAULT_VALUE) {
            boolean activeItemFound = false;
            for (int i = 0; i < colors.size(); i++) {
                if (colors.get(i).getIntensity() != 100 ||
                        colors.get(i).getSaturation() != 100) {
                    activeItemFound = true;
                    break;
                }
            }
            if (!activeItemFound) {
                compare.setVisibility(View.GONE);
            }
        }
        // Queues the render last, after every command for this change is in engineSetter.
        pushSliderUpdate();
    }

    /**
     * Grays all five fade buttons; callers then tint the chosen one, as onCreate does with full
     * fade.
     */
    public final void tintFades() {
        fullFade.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.grayish), PorterDuff.Mode.SRC_IN);
        rightFade.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.grayish), PorterDuff.Mode.SRC_IN);
        leftFade.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.grayish), PorterDuff.Mode.SRC_IN);
        bottomFade.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.grayish), PorterDuff.Mode.SRC_IN);
        topFade.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.grayish), PorterDuff.Mode.SRC_IN);
    }

    /**
     * Captures CounterLock's count at request time and hands it to the task; onDestroy increments
     * that count, so a task queued earlier carries an older number than the current one.
     */
    public final void pushSliderUpdate() {
        final int sequence = CounterLock.getCount();
        debouncer.request("slider", new ColorPageLoadTask(this, sequence));
    }

    /**
     * Restores the inactive color icon, whitens the hue and fade icons and hides the fade type
     * row.
     */
    public final void showColorMode() {
        color.setImageResource(R.drawable.ic_color);
        hue.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white), PorterDuff.Mode.SRC_IN);
        fade.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white), PorterDuff.Mode.SRC_IN);
        typeArea.setVisibility(View.GONE);
    }

    /**
     * Loads the selected swatch's stored raw values into both bars and shows them shifted by
     * minValue. A stored 130 sets progress 130 and displays 30, and only a stored 100 (display 0)
     * switches the reset icon to ic_filter_on.
     */
    public final void refreshProgress() {
        int intensity = colorAdapter.selectedColor().getIntensity();
        this.intensityBar.setProgress(intensity);
        intensityProgress.setText(String.valueOf(minValue + intensity));

        int saturation = colorAdapter.selectedColor().getSaturation();
        this.bar.setProgress(saturation);
        tuneProgress.setText(String.valueOf(minValue + saturation));

        if (minValue + intensity == DEFAULT_VALUE) {
            this.intensityResetButton.setImageResource(R.drawable.ic_filter_on);
        } else {
            this.intensityResetButton.setImageResource(R.drawable.ic_filter_off);
        }

        if (minValue + saturation == DEFAULT_VALUE) {
            this.resetButton.setImageResource(R.drawable.ic_filter_on);
        } else {
            this.resetButton.setImageResource(R.drawable.ic_filter_off);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color);
        ButterKnife.bind(this, getWindow().getDecorView());
        presenter = new ColorActivityBase<>(this);
        presenter.listener = this;
        ImageUtils.prepare();

        // Engine calls run while the shared GL lock is held
        GlSyncState.writeHolder.writeLock.lock();
        // The owners of both gates are cleared on either side of the engine call, and the finally
        // block releases the lock even when the call throws.
        GlSyncState.gate.clearOwner();
        GlSyncState.sideGate.clearOwner();
        try {
            Engine.SendMessage(4, 53, 0);
        } finally {
            GlSyncState.gate.clearOwner();
            GlSyncState.sideGate.clearOwner();
            GlSyncState.writeHolder.writeLock.unlock();
        }

        MediaUtils.logImageEditStart(this, "color");
        color.setImageResource(R.drawable.ic_color_active);
        intensityBar.setOnSeekBarChangeListener(this);
        bar.setOnSeekBarChangeListener(this);
        // Both bars span 0 to 200 with the default fields; this runs before refreshProgress so
        // that progress values above a seek bar's default max of 100 are not clamped.
        intensityBar.setMax((this.maxValue - this.minValue) / this.scale);
        bar.setMax((this.maxValue - this.minValue) / this.scale);

        cancel.setOnClickListener(new ColorCancelListener(this));
        done.setOnClickListener(new ColorSaveListener(this));
        color.setOnClickListener(new ColorSaturationModeListener(this));
        hue.setOnClickListener(new ColorHueListener(this));
        fade.setOnClickListener(new ColorFadeModeListener(this));
        fullFade.setOnClickListener(new ColorFullFadeListener(this));
        rightFade.setOnClickListener(new ColorRightFadeListener(this));
        leftFade.setOnClickListener(new ColorLeftFadeListener(this));
        bottomFade.setOnClickListener(new ColorBottomFadeListener(this));
        topFade.setOnClickListener(new ColorTopFadeListener(this));
        intensityResetButton.setOnClickListener(new ColorIntensityBarListener(this));
        resetButton.setOnClickListener(new ColorBarListener(this));

        // Eight swatches, the first created with true and all starting at intensity and saturation
        // 100, the neutral raw value that applyProgress's compare check looks for.
        colors.add(new ColorData(ContextCompat.getColor(this, R.color.red_color_picker), true, 100, 100));
        colors.add(new ColorData(ContextCompat.getColor(this, R.color.orange), false, 100, 100));
        colors.add(new ColorData(ContextCompat.getColor(this, R.color.yellow), false, 100, 100));
        colors.add(new ColorData(ContextCompat.getColor(this, R.color.green), false, 100, 100));
        colors.add(new ColorData(ContextCompat.getColor(this, R.color.cyan), false, 100, 100));
        colors.add(new ColorData(ContextCompat.getColor(this, R.color.blue), false, 100, 100));
        colors.add(new ColorData(ContextCompat.getColor(this, R.color.violet_color_picker), false, 100, 100));
        colors.add(new ColorData(ContextCompat.getColor(this, R.color.pink), false, 100, 100));

        colorListing.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        colorListing.setHasFixedSize(true);
        colorAdapter = new ColorAdapter(this, colors);
        colorAdapter.callback = new ColorActivityCallback(this);
        colorListing.setAdapter(colorAdapter);
        // Must run after colorAdapter is assigned, because it reads colorAdapter.selectedColor().
        refreshProgress();
        tintFades();
        // Overrides the gray just applied, so full fade starts highlighted.
        fullFade.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.blue), PorterDuff.Mode.SRC_IN);
        ImageUtils.setupCompare(compare);
        // Shows MainApplication's cached bitmap in the plain image view.
        photoView.setImageBitmap(MainApplication.bitmapCache);
    }

    @Override
    public void onDestroy() {
        // Incrementing first makes the count differ from the one captured by any ColorPageLoadTask
        // already queued.
        CounterLock.increment();
        GlSyncState.gate.clearOwner();
        GlSyncState.sideGate.clearOwner();
        // Rendering stops under the write lock, after both gate owners are cleared.
        GlSyncState.writeHolder.writeLock.lock();
        this.photo.stopRender();
        GlSyncState.writeHolder.writeLock.unlock();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false for every key leaves default handling in place.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back logs the cancel for "color" and closes the screen before the default handling
            // also sees the key.
            MediaUtils.logImageEditCancel(this, "color");
            finish();
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The render is paused while the write lock is held, as with every other render call here.
        GlSyncState.writeHolder.writeLock.lock();
        this.photo.pauseRender(false);
        GlSyncState.writeHolder.writeLock.unlock();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags reach applyProgress; the programmatic setProgress calls from reset and
        // refreshProgress report fromUser false.
        if (fromUser) {
            applyProgress(progress, false, seekBar);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rendering resumes under the write lock, with both gate owners cleared before and after;
        // the 70 ms sleep keeps the lock held that long after resumeRender returns.
        GlSyncState.writeHolder.writeLock.lock();
        GlSyncState.gate.clearOwner();
        GlSyncState.sideGate.clearOwner();
        this.photo.resumeRender();
        try {
            Thread.sleep(70);
        } catch (InterruptedException e) {
            // An interrupt only prints the stack trace; the gates are still cleared and the lock
            // is still released.
            e.printStackTrace();
        }
        GlSyncState.gate.clearOwner();
        GlSyncState.sideGate.clearOwner();
        GlSyncState.writeHolder.writeLock.unlock();
        // loaded keeps the GL sequence from being started again on later resumes of this instance.
        if (!loaded) {
            GlSequence.startSequence(10, null, photo, new ColorRefreshTask(this), ColorInitTask.INSTANCE);
            loaded = true;
        }
    }

    /**
     * Empty as the interface requires; all work happens in onProgressChanged.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
