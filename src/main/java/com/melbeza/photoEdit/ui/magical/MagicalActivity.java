/*
 * Runs the magic-touch edit screen. A 0–100 slider starting at 85 writes its value into a
 * CommandBuffer and requests a throttled launch task, while a ParameterOverlayView renders the
 * result and an ImageView shows the cached source bitmap. Engine commands and render pause or
 * resume run under GlSyncState's write lock, with both gate owners cleared around them. onResume
 * starts a GlSequence once per instance, and onDestroy increments CounterLock, so tasks built
 * earlier carry an older count than the current one.
 */
package com.melbeza.photoEdit.ui.magical;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melbeza.MainApplication;
import com.melbeza.R;
import com.melbeza.photoEdit.engine.Engine;
import com.melbeza.photoEdit.ui.glRender.ParameterOverlayView;
import com.wang.avi.AVLoadingIndicatorView;

import app.effects.MediaUtils;
import app.blur.util.Callback;
import app.magical.MagicalBasePresenter;
import app.magical.MagicalCheckedLaunchTask;
import app.magical.MagicalCloseClick;
import app.magical.MagicalNoOpTask;
import app.magical.MagicalShowCompareTask;
import app.magical.MagicalToggleClick;
import app.magical.MagicalTouchClick;
import app.common.core.gl.sync.GlSyncState;
import app.common.util.CommandBuffer;
import app.common.util.CounterLock;
import app.common.util.GateLock;
import app.common.util.GlSequence;
import app.common.util.ImageUtils;
import app.common.util.RunnableAuditTimer;

public class MagicalActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener, Callback {
    public static final int initialMode = 0;
    public MagicalBasePresenter<Object> presenter;
    @BindView(R.id.bar)
    public AppCompatSeekBar bar;
    @BindView(R.id.cancel_icon)
    public LinearLayout close;
    @BindView(R.id.compare)
    public ImageView compare;
    @BindView(R.id.done)
    public LinearLayout done;
    @BindView(R.id.magic_progress)
    public TextView magicProgress;
    @BindView(R.id.photo)
    public ParameterOverlayView photo;
    @BindView(R.id.photoView)
    public ImageView photoView;
    @BindView(R.id.progress)
    public AVLoadingIndicatorView progressLoader;
    @BindView(R.id.reset)
    public ImageView resetButton;
    /**
     * Slot 0 holds the current intensity value written by applyProgress.
     */
    public CommandBuffer valueStore = new CommandBuffer();
    public boolean busy = false;
    /**
     * Slider updates go through this timer under the single key "slider" rather than launching
     * work directly.
     */
    public RunnableAuditTimer throttle = new RunnableAuditTimer(130);
    /**
     * Ensures the GlSequence in onResume is started only once for this activity instance.
     */
    public boolean registered = false;

    @Override
    public void onSelectStart() {
        this.progressLoader.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Shows the filter-off icon unless reset is set. With reset set, the slider goes back to 85
     * with the on icon, and 85 is stored in place of progress. The value lands in command slot 0
     * before the throttled task is requested.
     */
    public final void applyProgress(int progress, boolean reset) {
        this.resetButton.setImageResource(R.drawable.ic_filter_off);
        if (reset) {
            // A programmatic setProgress reports fromUser as false, so onProgressChanged does not
            // call back into applyProgress here.
            this.bar.setProgress(85);
            this.resetButton.setImageResource(R.drawable.ic_filter_on);
            progress = 85;
        }
        this.valueStore.setIntCommand(0, progress);
        this.magicProgress.setText(String.valueOf(progress));
        // The task gets the CounterLock count as it stands at request time, which onDestroy later
        // moves past.
        this.throttle.request("slider", new MagicalCheckedLaunchTask(this, CounterLock.getCount()));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_magical);
        ButterKnife.bind(this, getWindow().getDecorView());
        this.bar.setOnSeekBarChangeListener(this);
        this.bar.setMax(100);
        // The listener is already set, but this programmatic change reports fromUser as false, so
        // no launch task is requested at start.
        this.bar.setProgress(85);
        this.close.setOnClickListener(new MagicalCloseClick(this));
        this.done.setOnClickListener(new MagicalTouchClick(this));
        this.resetButton.setOnClickListener(new MagicalToggleClick(this));
        ImageUtils.setupCompare(this.compare);
        // Shows the shared cached bitmap at once, before any GL output exists.
        this.photoView.setImageBitmap(MainApplication.bitmapCache);
        MagicalBasePresenter<Object> magicalPresenter = new MagicalBasePresenter<>(this);
        this.presenter = magicalPresenter;
        magicalPresenter.listener = this;
        ImageUtils.prepare();
        // The engine command is sent while the render lock is held.
        GlSyncState.writeHolder.writeLock.lock();
        GateLock gateA = GlSyncState.gate;
        gateA.clearOwner();
        GateLock gateB = GlSyncState.sideGate;
        gateB.clearOwner();
        try {
            Engine.SendMessage(4, 53, 0);
        } catch (Throwable th) {
            GlSyncState.gate.clearOwner();
            GlSyncState.sideGate.clearOwner();
            GlSyncState.writeHolder.writeLock.unlock();
            throw th;
        }
        gateA.clearOwner();
        gateB.clearOwner();
        GlSyncState.writeHolder.writeLock.unlock();
        MediaUtils.logImageEditStart(this, "magic_touch");
    }

    @Override
    public void onDestroy() {
        // The count is raised first, so any task still holding the earlier count differs from it
        // while teardown runs.
        CounterLock.increment();
        GlSyncState.gate.clearOwner();
        GlSyncState.sideGate.clearOwner();
        GlSyncState.writeHolder.writeLock.lock();
        // stopRender only logs, so this holds the write lock just for that call.
        this.photo.stopRender();
        GlSyncState.writeHolder.writeLock.unlock();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Only Back logs a cancel and finishes. False is returned for every key, so none is
        // reported as consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MediaUtils.logImageEditCancel(this, "magic_touch");
            finish();
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        GlSyncState.writeHolder.writeLock.lock();
        // With false, pauseRender neither sets a flag nor waits, so the lock is held only briefly.
        this.photo.pauseRender(false);
        GlSyncState.writeHolder.writeLock.unlock();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags reach applyProgress; programmatic changes such as the reset to 85 are
        // ignored here.
        if (fromUser) {
            applyProgress(progress, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        GlSyncState.writeHolder.writeLock.lock();
        GlSyncState.gate.clearOwner();
        GlSyncState.sideGate.clearOwner();
        this.photo.resumeRender();
        try {
            // The write lock stays held through this 70 ms sleep after the resume flag is raised,
            // so other writers wait at least that long.
            Thread.sleep(70L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        GlSyncState.gate.clearOwner();
        GlSyncState.sideGate.clearOwner();
        GlSyncState.writeHolder.writeLock.unlock();
        // registered is never cleared, so a later resume of the same instance skips starting the
        // sequence again.
        if (!this.registered) {
            GlSequence.startSequence(3, null, this.photo, new MagicalShowCompareTask(this), MagicalNoOpTask.INSTANCE);
            this.registered = true;
        }
    }
}
