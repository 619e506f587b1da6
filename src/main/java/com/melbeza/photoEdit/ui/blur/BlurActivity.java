/*
 * Runs the blur editor screen. Once a loaded bitmap is fitted into the photo view, showBitmap
 * builds a BlurController around touchListener and starts normal mode. From then on, mode buttons,
 * the seek bar and drag gestures write integer slots into shaderParams and call updateBlurPreview.
 * currentMode selects among normal (0), linear (1), radial (2), inverse radial (3) and shape (4),
 * and each mode keeps its own strength field. Mode switches raise pressSeqNum and CounterLock and
 * clear both GlSyncState gates before posting a scheduler to taskQueue. Lifecycle methods hold
 * GlSyncState.writeHolder's write lock around render and engine calls.
 */
package com.melbeza.photoEdit.ui.blur;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melbeza.R;
import com.melbeza.photoEdit.engine.Engine;
import com.melbeza.photoEdit.model.CircleBlur;
import com.melbeza.photoEdit.model.LineBLur;
import com.melbeza.photoEdit.model.Shape;
import com.melbeza.photoEdit.ui.glRender.ParameterOverlayView;
import com.wang.avi.AVLoadingIndicatorView;

import app.effects.MediaUtils;
import app.common.list.ShapeAdapter;
import app.listeners.BlurListener;
import app.blur.action.ApplyBlurClickListener;
import app.blur.action.BlurModeClickListener;
import app.blur.action.BlurPreviewHost;
import app.blur.action.BlurPresenter;
import app.blur.action.BlurTouchListener;
import app.blur.action.CircleBlurScheduler;
import app.blur.action.CloseActivityClickListener;
import app.blur.action.FlagSetOuterRunnable;
import app.blur.action.FlagSetRunnable;
import app.blur.action.InverseRadialClickListener;
import app.blur.action.LinearClickListener;
import app.blur.action.NormalBlurScheduler;
import app.blur.action.ProgressHideRunnable;
import app.blur.action.ProgressShowRunnable;
import app.blur.action.RadialClickListener;
import app.blur.action.SaveBlurClickListener;
import app.blur.action.ScaledBitmapCallback;
import app.blur.action.ShapedModeClickListener;
import app.blur.action.ValidateRunnable;
import app.blur.view.BlurController;
import app.common.core.gl.sync.GlSyncState;
import app.common.util.BitmapLoadTask;
import app.common.util.CommandBuffer;
import app.common.util.CounterLock;
import app.common.util.ImageUtils;
import app.common.util.LastWaitDoor;
import app.common.util.RunnableAuditTimer;
import app.common.util.RunnableDebouncer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BlurActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener, BlurPreviewHost, ShapeAdapter.ShapeSelectListener {

    /**
     * Each new activity takes the current counter value as instanceId and then increments it, so
     * the first instance gets 1; the id appears only in setNormalBlur's log line.
     */
    public static int instanceCounter = 1;
    public final int instanceId = BlurActivity.instanceCounter++;
    List<Integer> settings = new LinkedList<>();
    @BindView(R.id.container)
    public FrameLayout photoContainer;
    @BindView(R.id.photo)
    public ParameterOverlayView photo;
    @BindView(R.id.cancel)
    public ImageView cancel;
    @BindView(R.id.done)
    public LinearLayout done;
    @BindView(R.id.normal)
    public ImageView normal;
    @BindView(R.id.linear)
    public ImageView linear;
    @BindView(R.id.radial)
    public ImageView radial;
    @BindView(R.id.inverse_radial)
    public ImageView inverseRadial;
    @BindView(R.id.blur_shape)
    public ImageView blurShape;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.blur_progress)
    public TextView blurProgress;
    @BindView(R.id.bar)
    public AppCompatSeekBar bar;
    @BindView(R.id.reset)
    public ImageView resetButton;
    @BindView(R.id.progress)
    public AVLoadingIndicatorView progress;
    @BindView(R.id.compare)
    public ImageView compare;
    @BindView(R.id.shapes_list)
    public RecyclerView shapesList;
    @BindView(R.id.shapes_area)
    public FrameLayout shapesArea;
    @BindView(R.id.nested_bottom)
    public LinearLayout nestedBottom;
    /**
     * Raised by setNormalBlur and setCircleBlur, and used both in the taskQueue key ("normal-3",
     * "circle-4") and as the scheduler's sequence argument.
     */
    public int pressSeqNum = 0;
    public BlurPresenter<BlurPreviewHost> presenter;

    /**
     * Static fitted display size in pixels, written by every showBitmap call; the touch callbacks
     * divide by these, so they must be nonzero before any gesture reaches touchListener.
     */
    public static int imageWidth;
    public static int imageHeight;
    public final LastWaitDoor blurState = new LastWaitDoor();
    public final RunnableDebouncer taskQueue = new RunnableDebouncer(150);
    public final RunnableAuditTimer sliderDebouncer = new RunnableAuditTimer(130);
    /**
     * Integer slots read by the blur shader; a slot's meaning depends on the mode: normal uses 0
     * for strength, linear uses 5, and radial, inverse radial and shape use 6.
     */
    public final CommandBuffer shaderParams = new CommandBuffer();

    /**
     * When false, gesture callbacks with isStart set return early, so only the release event
     * updates the parameters.
     */
    public boolean liveUpdate = true;

    /**
     * Normal starts unblurred and the other modes at 40, the same values applyBlurValue restores
     * on a mode reset.
     */
    public int normalBlur = 0;
    public int linearBlur = 40;
    public int radialBlur = 40;
    public int inverseRadialBlur = 40;
    public int circleBlur = 40;

    public int currentMode = 0;
    /**
     * Delay before the flag runnable is posted after a gesture ends.
     */
    public int previewDelayMs = 100;
    public ArrayList<Shape> shapes = new ArrayList<>();
    public BlurListener touchListener = new LiveUpdateHandler() {
        @Override
        public void onLineBlur(int type, boolean isStart, LineBLur safeBlurParams) {
            Log.d("Blur", "Line " + safeBlurParams.getAngle() + "---" + safeBlurParams.getCenterX() + "---" + safeBlurParams.getCenterY() + "--" + safeBlurParams.getHeight());


            if (isStart && !liveUpdate)
                return;

            // Folds the truncated angle into -90..89 for inputs 0..359: 0..89 stay, 90..269 lose
            // 180 and 270..359 lose 360, so 120 and 300 both become -60; the negated result goes
            // to slot 2.
            int angle = (int) safeBlurParams.getAngle();
            if (angle >= 0 && angle < 90) {

            } else if ((angle >= 90 && angle < 180) || (angle >= 180 && angle < 270)) {
                angle = angle - 180;
            } else {
                angle = angle - 360;
            }
            shaderParams.setIntCommand(2, -angle);


            // Maps a pixel position to -100..100 with integer division: on an 800-pixel-wide
            // image, x = 200 gives 200*200/800 - 100 = -50, and the midpoint gives 0.
            int centerX = (int) ((int) safeBlurParams.getCenterX() * 200 / imageWidth) - 100;
            shaderParams.setIntCommand(3, centerX);

            int centerY = (int) ((int) safeBlurParams.getCenterY() * 200 / imageHeight) - 100;
            shaderParams.setIntCommand(4, centerY);

            // The band height becomes a percentage of imageHeight, and half of it goes into slot
            // 1: a 300-pixel band on a 600-pixel image gives 50 and 25.
            int radial = (int) safeBlurParams.getHeight() * 100 / imageHeight;
            int start = radial / 2;

            shaderParams.setIntCommand(0, radial);
            shaderParams.setIntCommand(1, start);

            updateBlurPreview();

            // Only the final event of a gesture schedules FlagSetRunnable, on a Handler bound to
            // the calling thread's looper.
            if (!isStart)
                new Handler().postDelayed(new
                        FlagSetRunnable(this), previewDelayMs);
        }

        @Override
        public void onCircleBlur(int type, boolean isStart, CircleBlur safeBlurParams) {
            if (isStart && !liveUpdate) {
                return;
            }


            Log.d("Blur", "RadialHH " + safeBlurParams.getCenterX() + "---" + safeBlurParams.getCenterY() + "--" + safeBlurParams.getRadius() + "---" + radialBlur + "--" + currentMode);


            // Radial, inverse radial and shape modes share this slot layout, with the center in
            // slots 4 and 5 rather than linear's 3 and 4; in modes 0 and 1 no slot is written, but
            // the preview is still requested.
            if (2 == currentMode || 3 == currentMode) {
                Log.d("Blur onStop", "Radial " + safeBlurParams.getCenterX() + "---" + safeBlurParams.getCenterY() + "--" + safeBlurParams.getRadius() + "---" + radialBlur);

                int centerX = (int) ((int) safeBlurParams.getCenterX() * 200 / imageWidth) - 100;
                shaderParams.setIntCommand(4, centerX);

                int centerY = (int) ((int) safeBlurParams.getCenterY() * 200 / imageHeight) - 100;
                shaderParams.setIntCommand(5, centerY);

                // The radius is scaled by imageHeight, not width: a radius of 150 on a 600-pixel
                // image puts 25 in slots 0 and 1 and 12 in slot 2.
                int outer = (int) safeBlurParams.getRadius() * 100 / imageHeight;
                int start = outer / 2;

                shaderParams.setIntCommand(0, outer);
                shaderParams.setIntCommand(1, outer);
                shaderParams.setIntCommand(2, start);

            } else if (4 == currentMode) {
                Log.d("Blur", "Circlular " + safeBlurParams.getCenterX() + "---" + safeBlurParams.getCenterY() + "--" + safeBlurParams.getRadius() + "---" + radialBlur);

                int centerX = (int) ((int) safeBlurParams.getCenterX() * 200 / imageWidth) - 100;
                shaderParams.setIntCommand(4, centerX);

                int centerY = (int) ((int) safeBlurParams.getCenterY() * 200 / imageHeight) - 100;
                shaderParams.setIntCommand(5, centerY);

                int outer = (int) safeBlurParams.getRadius() * 100 / imageHeight;
                int start = outer / 2;

                shaderParams.setIntCommand(0, outer);
                shaderParams.setIntCommand(1, outer);
                shaderParams.setIntCommand(2, start);

            }

            updateBlurPreview();

            if (!isStart)
                new Handler().postDelayed(new
                        FlagSetOuterRunnable(this), previewDelayMs);

        }


    };

    /**
     * The touch listener's type: the runnables it posts after a drag (FlagSetRunnable,
     * FlagSetOuterRunnable) reach this activity through it.
     */
    public abstract class LiveUpdateHandler implements BlurListener {
        /**
         * Gives the flag runnables, which receive the listener, a way back to this activity.
         */
        public final BlurActivity activity = BlurActivity.this;
    }
    public BlurController renderer;
    public Activity hostActivity;

    @Override
    public void showBitmap(Bitmap bitmap) {

        Log.d("showImage", "");

        // Scales the bitmap to the frame while keeping its aspect ratio. A 1000x2000 bitmap in a
        // 1080x1500 frame gets width 0.5*1500 = 750, which fits, so the result is 750x1500. A
        // 2000x1000 bitmap gets height 540, so the result is 1080x540. A square bitmap takes the
        // frame width for both sides.
        double ratioWidth = 0;
        double ratioHeight = 0;

        double fw = photo.getMeasuredWidth();           //Frame Width
        double fh = photo.getMeasuredHeight();          //Frame Height
        ArrayList<Integer> imageSize = new ArrayList<>();

        // fit the bitmap inside the frame, keeping its aspect ratio
        if (bitmap.getHeight() > bitmap.getWidth()) {
            double width = (double) bitmap.getWidth() / (double) bitmap.getHeight() * (double) fh;

            if (width > fw) {
                ratioWidth = fw;
                ratioHeight = (double) bitmap.getHeight() / (double) bitmap.getWidth() * (double) ratioWidth;
            } else {
                ratioWidth = width;
                ratioHeight = (double) fh;
            }


        } else if (bitmap.getWidth() > bitmap.getHeight()) {
            double height = (double) bitmap.getHeight() / (double) bitmap.getWidth() * (double) fw;

            if (height > fh) {
                ratioHeight = fh;
                ratioWidth = (double) bitmap.getWidth() / (double) bitmap.getHeight() * (double) ratioHeight;
            } else {
                ratioHeight = height;
                ratioWidth = (double) fw;
            }

        } else if (bitmap.getHeight() == bitmap.getWidth()) {
            ratioWidth = fw;
            ratioHeight = fw;
        }

        imageWidth = (int) ratioWidth;
        imageHeight = (int) ratioHeight;
        imageSize.add((int) ratioWidth);
        imageSize.add((int) ratioHeight);

        // If the view is not yet measured, the sizes are 0 and no renderer or touch handling is
        // set up, although the static sizes have already been overwritten.
        if (imageSize.get(0) > 0 && imageSize.get(1) > 0) {
            Log.d("showImage inside if", "");

            // Each call builds a new controller at the fitted size and wires touchListener into
            // it, then starts in normal mode.
            renderer = new BlurController(hostActivity, imageSize.get(0), imageSize.get(1), touchListener);
            photo.setOnTouchListener(new BlurTouchListener(BlurActivity.this));
            setNormalBlur();

        }
    }

    @Override
    public ParameterOverlayView getOverlayView() {
        return photo;
    }


    /**
     * Both callbacks go through runOnUiThread, so callers on other threads can show or hide the
     * loading indicator.
     */
    @Override
    public void onSelectStart() {
        runOnUiThread(new ProgressShowRunnable(BlurActivity.this));
    }

    @Override
    public void onHide() {
        runOnUiThread(new ProgressHideRunnable(BlurActivity.this));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags apply a value; the setProgress calls in setNormalBlur and applyBlurValue
        // arrive with fromUser false and do not re-enter.
        if (fromUser)
            applyBlurValue(progress, false);
    }

    /**
     * Ignored while the loading indicator is visible. With isModeReset set, the value becomes 0 in
     * normal mode or 40 otherwise, the slider is moved to match and the reset icon is switched on.
     * The value is then stored in the mode's slot and strength field, and a preview is requested.
     */
    public final void applyBlurValue(int progress, boolean isModeReset) {

        if (this.progress.getVisibility() == View.VISIBLE) {
            return;
        }

        resetButton.setImageResource(R.drawable.ic_filter_off);

        int currentValue;
        if (isModeReset) {
            currentValue = currentMode == 0 ? 0 : 40;
            bar.setProgress(currentValue);
            progress = currentValue;
            resetButton.setImageResource(R.drawable.ic_filter_on);
        }

        switch (currentMode) {
            case 0:
                shaderParams.setIntCommand(0, progress);
                normalBlur = progress;
                break;
            case 1:
                shaderParams.setIntCommand(5, progress);
                linearBlur = progress;
                break;
            case 2:
                shaderParams.setIntCommand(6, progress);
                radialBlur = progress;
                break;
            case 3:
                shaderParams.setIntCommand(6, progress);
                inverseRadialBlur = progress;
                break;
            case 4:
                shaderParams.setIntCommand(6, progress);
                circleBlur = progress;
                break;
        }

        updateBlurPreview();

        // The label always shows the value actually applied, which on reset is the default rather
        // than the argument.
        blurProgress.setText(String.valueOf(progress));
    }

    /**
     * Once the shape list is hidden, the bottom controls are moved from the parent's bottom edge
     * to its center.
     */
    public final void hideShapesArea() {
        shapesArea.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) nestedBottom.getLayoutParams();
        params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        nestedBottom.setLayoutParams(params);
    }

    public final void updateBlurPreview() {

        // Captures the current CounterLock count so the queued ValidateRunnable carries the count
        // from the moment of the request; every request uses the same "slider" key.
        int localTaskNum = CounterLock.getCount();
        this.sliderDebouncer.request("slider", new ValidateRunnable(this, localTaskNum));

    }

    /**
     * Tints all five tool icons white; the mode setters then tint the selected icon blue.
     */
    public final void resetToolIcons() {
        normal.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
        linear.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
        radial.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
        inverseRadial.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
        blurShape.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
    }

    /**
     * Restores normal mode's label and slider from normalBlur before switching currentMode, then
     * raises the counters, clears the gates and posts NormalBlurScheduler.
     */
    public final void setNormalBlur() {
        resetToolIcons();
        normal.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.blue), android.graphics.PorterDuff.Mode.SRC_IN);
        title.setText(getString(R.string.normal));
        blurProgress.setText(String.valueOf(normalBlur));
        bar.setProgress(normalBlur);
        currentMode = 0;
        this.pressSeqNum += 1;

        Log.d("Some Tag ", String.format("from 20-12-003 magic-" + instanceId + " activiy setNormalBlur 1 --- , pressSeqNum=%d", pressSeqNum));

        // Incrementing here means counts captured by earlier updateBlurPreview calls no longer
        // equal the current count.
        CounterLock.increment();
        GlSyncState.gate.clearOwner();
        GlSyncState.sideGate.clearOwner();
        this.taskQueue.post("normal-" + this.pressSeqNum, new NormalBlurScheduler(this, pressSeqNum));


        updateCompareVisibility(currentMode);
        hideShapesArea();
    }


    /**
     * Shows the compare button unless the given mode's strength is 0; the default branch covers
     * mode 4 and any other value.
     */
    public final void updateCompareVisibility(int mode) {
        compare.setVisibility(View.VISIBLE);
        switch (mode) {
            case 0:
                if (normalBlur == 0)
                    compare.setVisibility(View.GONE);
                break;
            case 1:
                if (linearBlur == 0)
                    compare.setVisibility(View.GONE);
                break;
            case 2:
                if (radialBlur == 0)
                    compare.setVisibility(View.GONE);
                break;
            case 3:
                if (inverseRadialBlur == 0)
                    compare.setVisibility(View.GONE);
                break;
            default:
                if (circleBlur == 0)
                    compare.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Same counter, gate and queue sequence as setNormalBlur, but it changes no UI or currentMode,
     * and it passes shapeResId to CircleBlurScheduler.
     */
    public final void setCircleBlur(final int shapeResId) {
        this.pressSeqNum += 1;

        CounterLock.increment();
        GlSyncState.gate.clearOwner();
        GlSyncState.sideGate.clearOwner();
        this.taskQueue.post("circle-" + this.pressSeqNum, new CircleBlurScheduler(this, pressSeqNum, shapeResId));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        {
            // Gates are cleared before any setup. The order that follows is needed: views are
            // bound before the presenter uses them, and the loading indicator is shown before the
            // bitmap load starts.
            GlSyncState.gate.clearOwner();
            GlSyncState.sideGate.clearOwner();
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_blur);
            ButterKnife.bind(this, getWindow().getDecorView());

            hostActivity = this;
            presenter = new BlurPresenter<>(this);
            presenter.listener = this;
            ImageUtils.prepare();
            // Makes the loading indicator visible, which blocks applyBlurValue until onHide runs.
            presenter.listener.onSelectStart();

            ScaledBitmapCallback bitmapCallback = new ScaledBitmapCallback(presenter);
            // Starts the bitmap load with an empty argument array; ScaledBitmapCallback passes the
            // result on through the presenter.
            new BitmapLoadTask(presenter.activity, 1, bitmapCallback).execute(new String[0]);

            // The engine message is sent while the write lock is held, and the finally block
            // releases the lock even if SendMessage throws.
            GlSyncState.writeHolder.writeLock.lock();
            try {
                {
                    GlSyncState.gate.clearOwner();
                    GlSyncState.sideGate.clearOwner();
                    Engine.SendMessage(4, 53, 0);
                }
            } finally {
                {
                    GlSyncState.gate.clearOwner();
                    GlSyncState.sideGate.clearOwner();
                    GlSyncState.writeHolder.writeLock.unlock();
                }
            }


            MediaUtils.logImageEditStart(this, "blur");

            this.bar.setOnSeekBarChangeListener(this);
            // The slider runs 0..100, the scale every mode's strength uses.
            this.bar.setMax(100);

            this.cancel.setOnClickListener(new CloseActivityClickListener(this));
            this.done.setOnClickListener(new SaveBlurClickListener(this));
            this.normal.setOnClickListener(new ApplyBlurClickListener(this));
            this.linear.setOnClickListener(new LinearClickListener(this));
            this.radial.setOnClickListener(new RadialClickListener(this));
            this.inverseRadial.setOnClickListener(new InverseRadialClickListener(this));
            this.blurShape.setOnClickListener(new ShapedModeClickListener(this));
            this.resetButton.setOnClickListener(new BlurModeClickListener(this));

            this.bar.setMax(100);
            this.bar.setProgress(0);

            ImageUtils.setupCompare(this.compare);
            // Builds the shape list with the first shape selected.
            setupShapes(0);
        }
    }

    @Override
    public void onDestroy() {
        // Rendering is stopped under the write lock with the gates cleared, before the activity is
        // torn down.
        GlSyncState.writeHolder.writeLock.lock();
        GlSyncState.gate.clearOwner();
        GlSyncState.sideGate.clearOwner();
        this.photo.stopRender();
        GlSyncState.writeHolder.writeLock.unlock();


        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back logs a cancelled edit and finishes; the method returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MediaUtils.logImageEditCancel(this, "blur");
            this.finish();
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        this.photo.pauseRender(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes rendering and then sleeps 70 ms on the UI thread while still holding the write
        // lock, before clearing the gates again and releasing it.
        GlSyncState.writeHolder.writeLock.lock();
        GlSyncState.gate.clearOwner();
        GlSyncState.sideGate.clearOwner();
        this.photo.resumeRender();

        try {
            Thread.sleep(70L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        GlSyncState.gate.clearOwner();
        GlSyncState.sideGate.clearOwner();
        GlSyncState.writeHolder.writeLock.unlock();
    }

    /**
     * Maps adapter positions 0..7 to the value passed to setCircleBlur. Other ids do nothing, and
     * any exception from setCircleBlur is dropped.
     */
    @Override
    public final void applyShapeBlur(int id) {
        try {
            switch (id) {
                case 0:
                    setCircleBlur(55);
                    break;
                case 1:
                    setCircleBlur(59);
                    break;
                case 2:
                    setCircleBlur(61);
                    break;
                case 3:
                    setCircleBlur(56);
                    break;
                case 4:
                    setCircleBlur(54);
                    break;
                case 5:
                    setCircleBlur(60);
                    break;
                case 6:
                    setCircleBlur(58);
                    break;
                case 7:
                    setCircleBlur(57);
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Rebuilds the eight shapes in the same order applyShapeBlur maps them. An index outside 0..7
     * makes get throw IndexOutOfBoundsException. Each call attaches a new adapter that reports
     * selections back to this activity.
     */
    public final void setupShapes(int selectedShapeIndex) {
        shapes.clear();
        shapes.add(new Shape(false, R.drawable.ic_circle_blur));
        shapes.add(new Shape(false, R.drawable.ic_square));
        shapes.add(new Shape(false, R.drawable.ic_triangle));
        shapes.add(new Shape(false, R.drawable.ic_diamond));
        shapes.add(new Shape(false, R.drawable.ic_benta));
        shapes.add(new Shape(false, R.drawable.ic_star));
        shapes.add(new Shape(false, R.drawable.ic_hexagon));
        shapes.add(new Shape(false, R.drawable.ic_heart));

        shapes.get(selectedShapeIndex).setSelect(true);

        ShapeAdapter shapeAdapter = new ShapeAdapter(this, shapes);
        shapesList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        shapeAdapter.listener = this;
        shapesList.setAdapter(shapeAdapter);
    }

}
