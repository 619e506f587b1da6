/*
 * Screen that adjusts two white-balance values with one slider over the pictureArea view. The
 * slider runs from 0 to 200 and maps to -100..100. isPrimary picks which of the two stored
 * positions the slider edits and which CommandBuffer slot, 0 or 1, receives the value. Every
 * change ends in scheduleUpdate, which hands the throttler a post runnable together with the
 * current CounterLock count. Render-side calls in onCreate, onPause, onResume and onDestroy run
 * under GlSyncState's write lock, and the render sequence starts only on the first onResume.
 */
package com.melbeza.photoEdit.ui.autoWhiteBalance;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melbeza.MainApplication;
import com.melbeza.R;
import com.melbeza.photoEdit.engine.Engine;
import com.melbeza.photoEdit.ui.glRender.ParameterOverlayView;

import app.awb.listeners.AwbAutoClickListener;
import app.awb.listeners.AwbBaseHolder;
import app.awb.listeners.AwbCloseListener;
import app.awb.listeners.AwbNoOpRunnable;
import app.awb.listeners.AwbPostRunnable;
import app.awb.listeners.AwbResetListener;
import app.awb.listeners.AwbSaveListener;
import app.awb.listeners.AwbTempClickListener;
import app.awb.listeners.AwbTintClickListener;
import app.awb.listeners.AwbUpdateRunnable;

import app.common.util.CommandBuffer;
import app.common.util.CounterLock;
import app.common.util.GlSequence;
import app.common.util.ImageUtils;
import app.common.util.RunnableAuditTimer;

import app.common.core.gl.sync.GlSyncState;

import app.effects.MediaUtils;

import app.blur.util.Callback;

public class AWBActivity extends AppCompatActivity implements Callback, SeekBar.OnSeekBarChangeListener {

    @BindView( R.id.cancel) public ImageView cancel;
    @BindView(R.id.compare) public ImageView compare;
    @BindView(R.id.done)
    public LinearLayout done;
    @BindView(R.id.auto)
    public ImageView auto;
    @BindView(R.id.temp) public ImageView temp;
    @BindView(R.id.tint) public ImageView tint;
    @BindView(R.id.photo)
   public ParameterOverlayView pictureArea;
    @BindView(R.id.bar)
    public AppCompatSeekBar bar;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.progress)
    public TextView wbProgress;
    @BindView(R.id.reset)
    public ImageView resetButton;
    @BindView(R.id.auto_text) public TextView autoText;
    @BindView(R.id.title_area) public LinearLayout titleArea;
    @BindView(R.id.photoView)
    public ImageView photoView;
    /**
     * Bar position p maps to the value min + step*p. With step 1, position 100 is value 0, the
     * neutral point that reset and the compare check rely on.
     */
    public int step = 1;
    public int max = 100;
    public int min = -100;
    public boolean isPrimary = true;
    /**
     * Stored as bar positions, not values. max (100) is the neutral position, so both start at
     * value 0.
     */
    public int primaryValue = max;
    public int secondaryValue = max;
    public AwbBaseHolder<Object> presenter;

    /**
     * Requests are keyed by name, and scheduleUpdate always uses the key "slider".
     */
    public RunnableAuditTimer throttler = new RunnableAuditTimer(130);
    /**
     * Holds the primary value in slot 0 and the secondary value in slot 1.
     */
    public CommandBuffer sender = new CommandBuffer();
    /**
     * Guards onResume so that GlSequence.startSequence runs only on the first resume.
     */
    public boolean initialized = false;


    /**
     * Command slot index for the primary value.
     */
    public static final int ZERO = 0;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Owners are cleared and the counter is incremented before the layout exists. onDestroy
        // increments the same counter, and scheduleUpdate captures its value with every request.
        GlSyncState.gate.clearOwner();
        GlSyncState.sideGate.clearOwner();
        CounterLock.increment();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_awb);
        // Must come before the listener setup below, because binding is what assigns the view
        // fields; used before it, they would still be null.
        ButterKnife.bind(this,getWindow().getDecorView());
        bar.setOnSeekBarChangeListener(this);
        // (100 - (-100)) / 1 gives 200 positions, and setting progress to primaryValue (100) puts
        // the thumb at value 0.
        bar.setMax((max - min)/ step);
        bar.setProgress(primaryValue);
        cancel.setOnClickListener(new AwbCloseListener(this));
        done.setOnClickListener(new AwbSaveListener(this));
        auto.setOnClickListener(new AwbAutoClickListener(this));
        temp.setOnClickListener(new AwbTempClickListener(this));
        tint.setOnClickListener(new AwbTintClickListener(this));
        resetButton.setOnClickListener( new AwbResetListener(this));
        ImageUtils.setupCompare(compare);
        // Shows the shared cached bitmap in the plain image view.
        photoView.setImageBitmap(MainApplication.bitmapCache);

        presenter = new AwbBaseHolder<>(this);
        presenter.listener = this;
        ImageUtils.prepare();

        // engine messages are sent while holding the render lock
        GlSyncState.writeHolder.writeLock.lock();
        GlSyncState.gate.clearOwner();
        GlSyncState.sideGate.clearOwner();
        try {
            // The catch clears the owners and releases the lock before rethrowing, so a failed
            // send does not leave the lock held. The success path below does the same release.
            Engine.SendMessage((int) 4, (int) 53, (int) 0);
        }
        catch (Throwable th) {
            GlSyncState.gate.clearOwner();
            GlSyncState.sideGate.clearOwner();
            GlSyncState.writeHolder.writeLock.unlock();
            throw th;
        }
        GlSyncState.gate.clearOwner();
        GlSyncState.sideGate.clearOwner();
        GlSyncState.writeHolder.writeLock.unlock();

        MediaUtils.logImageEditStart(this,"white_balance");


    }


    /**
     * Converts a bar position to a value and stores it for the active slider. Example: position
     * 150 gives -100 + 1*150 = 50, which is shown as "50", stored as position 150 and sent to the
     * active slot. With reset, the bar moves to 100 and the value is forced to 0 whatever the
     * input. That setProgress is not from the user, so onProgressChanged does not call back in.
     */
    public final void applyProgress(int progress,boolean reset)
    {
        compare.setVisibility(View.VISIBLE);
        // Keeps the raw position, because the stored fields hold positions while the commands
        // receive values.
        int mProgress = progress;
        progress = min + (step * progress);
        resetButton.setImageResource(R.drawable.ic_filter_off);
        if (reset) {
            bar.setProgress(100);
            progress = 0;
            mProgress = 100;
            resetButton.setImageResource(R.drawable.ic_filter_on);
        }

        wbProgress.setText(String.valueOf(progress));
        if (isPrimary) {
            primaryValue = mProgress;
            sender.setIntCommand(ZERO, progress);
        }
        else {
            secondaryValue = mProgress ;
            sender.setIntCommand(1, progress);
        }

        // The compare button is hidden only when both positions are neutral, meaning both values
        // are 0.
        if (primaryValue == 100 && secondaryValue == 100) {
            compare.setVisibility(View.GONE);
        }
        scheduleUpdate();
    }

    /**
     * Every call passes a new runnable under the same "slider" key, along with the CounterLock
     * count at the moment of the call.
     */
    public final void scheduleUpdate() {
        throttler.request("slider", new AwbPostRunnable(this,(CounterLock.getCount())));
    }

    /**
     * Shows the slider for whichever value isPrimary selects, then resends both values. The label
     * uses min + position without step, which matches the command value only because step is 1;
     * for example, position 130 gives 30 either way.
     */
    public final void refreshUi() {
        autoText.setVisibility(View.INVISIBLE);
        bar.setVisibility(View.VISIBLE);
        titleArea.setVisibility(View.VISIBLE);
        resetButton.setVisibility(View.VISIBLE);
        if (isPrimary) {
            wbProgress.setText(String.valueOf(min + primaryValue));
            bar.setProgress(primaryValue);
            if (primaryValue != 100) {
                resetButton.setImageResource(R.drawable.ic_filter_off);
            } else {
                resetButton.setImageResource(R.drawable.ic_filter_on);
            }
        } else {
            wbProgress.setText(String.valueOf(min + secondaryValue));
            bar.setProgress(secondaryValue);
            if (secondaryValue != 100) {
                resetButton.setImageResource(R.drawable.ic_filter_off);
            } else {
                resetButton.setImageResource(R.drawable.ic_filter_on);
            }
        }
        // Both slots are rewritten, not just the active one, so every refresh sends the full pair.
        sender.setIntCommand(0, min + (primaryValue*step));
        sender.setIntCommand(1, min + (secondaryValue*step));
        scheduleUpdate();
    }

    /**
     * Applies white with SRC_IN to the three mode icons, which replaces their colors but keeps
     * each icon's alpha shape.
     */
    public final void tintIcons() {
        tint.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white), PorterDuff.Mode.SRC_IN);
        temp.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white), PorterDuff.Mode.SRC_IN);
        auto.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white), PorterDuff.Mode.SRC_IN);

    }

    @Override
    public void onDestroy() {
        // Increments the same counter that onCreate increments, then stops rendering under the
        // write lock.
        CounterLock.increment();
        GlSyncState.gate.clearOwner();
        GlSyncState.sideGate.clearOwner();

        GlSyncState.writeHolder.writeLock.lock();
        pictureArea.stopRender();
        GlSyncState.writeHolder.writeLock.unlock();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses rendering under the write lock, as every other render call in this class does.
        GlSyncState.writeHolder.writeLock.lock();
        pictureArea.pauseRender(false);
        GlSyncState.writeHolder.writeLock.unlock();
    }

    @Override
    public void onResume() {
        super.onResume();
        GlSyncState.writeHolder.writeLock.lock();
        GlSyncState.gate.clearOwner();
        GlSyncState.sideGate.clearOwner();
        pictureArea.resumeRender();
        try {
            // Holds the write lock for 70 ms after resuming render. An interrupt is printed and
            // otherwise ignored, and the thread's interrupt flag stays cleared.
            Thread.sleep((long) 70);
        }
        catch (InterruptedException ignored)
        { ignored.printStackTrace(); }
        GlSyncState.gate.clearOwner();
        GlSyncState.sideGate.clearOwner();
        GlSyncState.writeHolder.writeLock.unlock();
        // the render sequence is started only once per activity
        if (!initialized)
        {
            // Passes pictureArea, the update runnable for this activity and the shared no-op
            // runnable.
            GlSequence.startSequence(1,null,pictureArea,new AwbUpdateRunnable(this),AwbNoOpRunnable.instance);
            initialized = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            MediaUtils.logImageEditCancel(this,"white_balance");
            finish();
        }
        // Returns false for every key, including back after finish(), so no key event is reported
        // as handled.
        return false;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Ignores programmatic changes, so the setProgress calls in applyProgress and refreshUi do
        // not re-enter applyProgress.
        if (fromUser) {
            applyProgress(progress,false);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

}
