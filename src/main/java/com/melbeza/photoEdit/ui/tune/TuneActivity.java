/*
 * Adjusts brightness, contrast, saturation, shadow or vibrance of the photo through a single
 * shared seek bar. The tab listeners pick selectedTune, and each tune keeps its own bar position
 * in one of five fields. A bar move goes through selectMode, which stores and shows the value, and
 * then through updatePreview, which queues the engine property on presenter, toggles the compare
 * button and asks the throttler for a refresh. Rendering calls in onCreate, onResume, onPause and
 * onDestroy hold GlSyncState's write lock, and some also clear both gates before and after.
 * onResume starts the TuneAll sequence only once, and the EnableBarRunnable passed to it is the
 * one handed the bar.
 */
package com.melbeza.photoEdit.ui.tune;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.melbeza.MainApplication;
import com.melbeza.R;
import com.melbeza.photoEdit.engine.Engine;
import com.melbeza.photoEdit.ui.glRender.ParameterOverlayView;

import app.common.core.gl.sync.GlSyncState;
import app.common.util.CommandBuffer;
import app.common.util.CounterLock;
import app.common.util.GlSequence;
import app.common.util.ImageUtils;
import app.common.util.RunnableAuditTimer;
import app.effects.MediaUtils;
import app.tune.listeners.BrightnessTabListener;
import app.tune.listeners.CloseTuneListener;
import app.tune.listeners.CompareOrExitListener;
import app.tune.listeners.ConditionalLoadRunnable;
import app.tune.listeners.ContrastTabListener;
import app.tune.listeners.EnableBarRunnable;
import app.tune.listeners.NoOpRunnable;
import app.tune.listeners.SaturationTabListener;
import app.tune.listeners.ShadowTabListener;
import app.tune.listeners.TuneModeListener;
import app.tune.listeners.VibranceTabListener;

/**
 * Brightness, contrast, saturation, shadow and vibrance through the engine's TuneAll tool (8). The
 * bar holds 0..200 for each of them; the value sent and shown is baseValue + bar, so 100 is neutral.
 */
public class TuneActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {
    /** Engine property of each selectedTune: brightness, contrast, saturation, shadow, vibrance. */
    public static final int[] TUNE_PROPS = {Engine.SS_TOOLS_TuneAll_Brightness, Engine.SS_TOOLS_TuneAll_Contrast,
            Engine.SS_TOOLS_TuneAll_Saturation, Engine.SS_TOOLS_TuneAll_Shadow, Engine.SS_TOOLS_TuneAll_Vibrance};

    /**
     * photoView is given MainApplication.bitmapCache. photo is the view whose rendering onResume,
     * onPause and onDestroy resume, pause and stop.
     */
    public ImageView brightness, contrast, saturation, shadow, vibrance, compare, cancel, resetButton, photoView;
    public View done;
    public TextView title, tuneProgress;
    public SeekBar bar;
    public ParameterOverlayView photo;
    /**
     * Neutral is -baseValue (100) in both selectMode's reset and updatePreview's change check.
     * Changing baseValue moves the neutral point and the displayed range together.
     */
    public int baseValue = -100;
    /**
     * These are bar positions, not sent values. Only the selected one is shown by the bar.
     */
    public int brightnessValue = 100, contrastValue = 100, saturationValue = 100, shadowValue = 100, vibranceValue = 100;
    /**
     * An index into TUNE_PROPS and the switch in selectMode: 0 brightness, 1 contrast, 2
     * saturation, 3 shadow, 4 vibrance.
     */
    public int selectedTune = 0;
    public CommandBuffer presenter = new CommandBuffer();
    public RunnableAuditTimer throttler = new RunnableAuditTimer(130);
    /**
     * Lets onResume start the engine sequence on the first resume only. Later resumes only restart
     * rendering.
     */
    public boolean initialized = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Incremented here and again in onDestroy. updatePreview passes the count at the time of
        // each request to ConditionalLoadRunnable.
        CounterLock.increment();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tune);
        brightness = findViewById(R.id.brightness);
        contrast = findViewById(R.id.contrast);
        saturation = findViewById(R.id.saturation);
        shadow = findViewById(R.id.shadow);
        vibrance = findViewById(R.id.vibrance);
        compare = findViewById(R.id.compare);
        cancel = findViewById(R.id.cancel);
        done = findViewById(R.id.done);
        resetButton = findViewById(R.id.reset);
        photoView = findViewById(R.id.photoView);
        photo = findViewById(R.id.photo);
        title = findViewById(R.id.title);
        tuneProgress = findViewById(R.id.progress);
        bar = findViewById(R.id.bar);

        bar.setMax(200);
        // The bar starts on brightness because selectedTune starts at 0.
        bar.setProgress(brightnessValue);
        // Enabled by EnableBarRunnable once the engine's tune tool is ready.
        bar.setEnabled(false);
        bar.setOnSeekBarChangeListener(this);
        // Whitens all five tabs, then brightness alone is tinted blue, to match selectedTune 0.
        clearTuneSelection();
        brightness.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.blue), PorterDuff.Mode.SRC_IN);
        // Shows -100 + 100 = 0, the neutral reading.
        tuneProgress.setText(String.valueOf(baseValue + brightnessValue));
        brightness.setOnClickListener(new BrightnessTabListener(this));
        contrast.setOnClickListener(new ContrastTabListener(this));
        saturation.setOnClickListener(new SaturationTabListener(this));
        shadow.setOnClickListener(new ShadowTabListener(this));
        vibrance.setOnClickListener(new VibranceTabListener(this));
        resetButton.setOnClickListener(new TuneModeListener(this));
        cancel.setOnClickListener(new CloseTuneListener(this));
        done.setOnClickListener(new CompareOrExitListener(this));
        ImageUtils.setupCompare(compare);
        photoView.setImageBitmap(MainApplication.bitmapCache);
        ImageUtils.prepare();

        // Both gates are cleared before and after SendMessage. The finally block releases the
        // write lock even if SendMessage throws.
        GlSyncState.writeHolder.writeLock.lock();
        GlSyncState.gate.clearOwner();
        GlSyncState.sideGate.clearOwner();
        try {
            Engine.SendMessage(4, 53, 0);
        } finally {
            GlSyncState.gate.clearOwner();
            GlSyncState.sideGate.clearOwner();
            GlSyncState.writeHolder.writeLock.unlock();
        }
        MediaUtils.logImageEditStart(this, "tune");
    }

    /** Tints every tab icon white; the tab listeners then tint their own one blue. */
    public final void clearTuneSelection() {
        int white = ContextCompat.getColor(getApplicationContext(), R.color.white);
        brightness.setColorFilter(white, PorterDuff.Mode.SRC_IN);
        contrast.setColorFilter(white, PorterDuff.Mode.SRC_IN);
        saturation.setColorFilter(white, PorterDuff.Mode.SRC_IN);
        shadow.setColorFilter(white, PorterDuff.Mode.SRC_IN);
        vibrance.setColorFilter(white, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Stores a bar value for the selected tune (reset puts it back to neutral), shows it and sends
     * it.
     */
    public final void selectMode(int value, boolean reset) {
        if (reset) {
            // Reset stores 100, and the setProgress call arrives in onProgressChanged with
            // fromUser false, so selectMode is not entered a second time.
            value = -baseValue;
            bar.setProgress(value);
        }
        switch (selectedTune) {
            case 0: brightnessValue = value; break;
            case 1: contrastValue = value; break;
            case 2: saturationValue = value; break;
            case 3: shadowValue = value; break;
            default: vibranceValue = value; break;
        }
        // For example, bar 150 shows 50, and bar 0 shows -100.
        tuneProgress.setText(String.valueOf(baseValue + value));
        updatePreview(value);
    }

    /** Queues the selected tune's value for the engine and asks for a throttled refresh. */
    public final void updatePreview(int value) {
        // Sends the displayed value, not the bar position: bar 150 sends 50 for the selected
        // tune's property.
        presenter.setIntCommand(TUNE_PROPS[selectedTune], baseValue + value);
        int neutral = -baseValue;
        // Compare is shown while any of the five tunes is off neutral. It is hidden again only
        // when all five are back at 100.
        boolean changed = brightnessValue != neutral || contrastValue != neutral || saturationValue != neutral
                || shadowValue != neutral || vibranceValue != neutral;
        compare.setVisibility(changed ? View.VISIBLE : View.GONE);
        // All slider refreshes are requested under the one key "slider". The runnable carries the
        // CounterLock count at the time of the request.
        throttler.request("slider", new ConditionalLoadRunnable(this, CounterLock.getCount()));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags are handled. Calls to setProgress from code, such as the reset in
        // selectMode, do not come back into selectMode.
        if (fromUser) {
            selectMode(progress, false);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onResume() {
        super.onResume();
        GlSyncState.writeHolder.writeLock.lock();
        GlSyncState.gate.clearOwner();
        GlSyncState.sideGate.clearOwner();
        photo.resumeRender();
        GlSyncState.gate.clearOwner();
        GlSyncState.sideGate.clearOwner();
        GlSyncState.writeHolder.writeLock.unlock();
        if (!initialized) {
            // Starts the TuneAll tool on photo with EnableBarRunnable and NoOpRunnable.INSTANCE as
            // the two runnables. The bar stays disabled from onCreate until then.
            GlSequence.startSequence(Engine.SS_TOOLS_TuneAll, null, photo, new EnableBarRunnable(this), NoOpRunnable.INSTANCE);
            initialized = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        GlSyncState.writeHolder.writeLock.lock();
        // Rendering is paused under the same write lock that onResume holds while resuming it.
        photo.pauseRender(false);
        GlSyncState.writeHolder.writeLock.unlock();
    }

    @Override
    public void onDestroy() {
        // The counter is incremented as in onCreate, and both gates are cleared, before rendering
        // stops under the write lock.
        CounterLock.increment();
        GlSyncState.gate.clearOwner();
        GlSyncState.sideGate.clearOwner();
        GlSyncState.writeHolder.writeLock.lock();
        photo.stopRender();
        GlSyncState.writeHolder.writeLock.unlock();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back logs a cancel and finishes. The method returns false for every key and never calls
        // super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MediaUtils.logImageEditCancel(this, "tune");
            finish();
        }
        return false;
    }
}
