/*
 * Runs the photo filter screen, which has a preview view, a sideways filter list, an intensity
 * slider and an eraser mode with size, feather and opacity sliders and a shapes list. onCreate
 * binds the views and creates a FilterPresenter that calls back through the FilterView methods
 * here. It then sends a first engine message while holding the shared GlSyncState write lock and
 * starts a bitmap load. Eraser touches arrive through eraserListener: it either queues point and
 * timer tasks or, once eraserActive is set, sends the selection rectangle to the Engine in
 * engineScale units. Render pause, resume and stop follow the activity lifecycle.
 */
package com.melbeza.photoEdit.ui.filters;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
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
import com.melbeza.photoEdit.model.Shape;
import com.melbeza.photoEdit.ui.glRender.ParameterOverlayView;
import com.wang.avi.AVLoadingIndicatorView;

import app.effects.MediaUtils;
import com.melbeza.photoEdit.ui.filters.FilterActivity.BlurCallback;
import app.blur.circle.BlurController;
import app.common.list.FilterAdapter;
import app.common.list.ShapeAdapter;
import app.filter.tasks.ArtisticTabListener;
import app.filter.tasks.BitmapLayoutRunnable;
import app.filter.tasks.BitmapReadyCallback;
import app.filter.tasks.ClearClickListener;
import app.filter.tasks.ClearFilterListener;
import app.filter.tasks.EraserBackClickListener;
import app.filter.tasks.FilterStopRunnable;
import app.editor.photo.ui.filter.EraserShapesClickListener;
import app.filter.tasks.EraserToggleClickListener;
import app.filter.tasks.EraserToolListener;
import app.filter.tasks.FeatherBarUpdate;
import app.filter.tasks.FeatherResetClickListener;
import app.filter.tasks.FilterPresenter;
import app.filter.tasks.FilterPresetClickListener;
import app.filter.tasks.FilterSelectionListener;
import app.filter.tasks.FilterStartRunnable;
import app.filter.tasks.FilterView;
import app.filter.tasks.GradientTabListener;
import app.editor.photo.ui.filter.HideProgressRunnable;
import app.filter.tasks.FilterInitTask;
import app.filter.tasks.OpacityResetClickListener;
import app.filter.tasks.PointMapRunnable;
import app.filter.tasks.RainbowFilterClickListener;
import app.filter.tasks.ResetSizeClickListener;
import app.filter.tasks.SendFilterOnClickListener;
import app.filter.tasks.SendFilterResetClickListener;
import app.editor.photo.ui.filter.ShapeSelectionListener;
import app.filter.tasks.ShowProgressRunnable;
import app.filter.tasks.ShowTrendsClickListener;
import app.filter.tasks.SizeProgressTask;
import app.filter.tasks.UniqueTabListener;
import app.filter.tasks.UpdateOpacityTask;
import app.editor.photo.ui.gl.GlListenerHolder;
import app.common.core.gl.sync.GlSyncState;
import app.common.util.BitmapLoadTask;
import app.common.util.CounterLock;
import app.common.util.ImageUtils;
import app.common.util.RunnableAuditTimer;
import app.common.util.SerialRunQueue;
import app.common.util.StopFlag;

import java.util.ArrayList;

public class FilterActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener, FilterView {
    @BindView(R.id.done)
    public LinearLayout done;
    @BindView(R.id.photo)
    public ParameterOverlayView photo;
    @BindView(R.id.cancel)
    public ImageView cancel;
    @BindView(R.id.color)
    public ImageView color;
    @BindView(R.id.gradient)
    public ImageView gradient;
    @BindView(R.id.artistic)
    public ImageView artistic;
    @BindView(R.id.trends)
    public ImageView trends;
    @BindView(R.id.unique)
    public ImageView unique;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.filter_list)
    public RecyclerView filterList;
    @BindView(R.id.intensity_bar_area)
    public RelativeLayout intensityBarArea;
    @BindView(R.id.intensity)
    public TextView intensity;
    @BindView(R.id.intensity_bar)
    public AppCompatSeekBar intensityBar;
    @BindView(R.id.reset)
    public ImageView resetButton;
    @BindView(R.id.photo_progress)
    public AVLoadingIndicatorView photoProgress;
    @BindView(R.id.hover)
    public FrameLayout hover;
    @BindView(R.id.compare)
    public ImageView compare;
    @BindView(R.id.bg)
    public FrameLayout bg;
    @BindView(R.id.eraser)
    public ImageView eraser;
    @BindView(R.id.clear)
    public ImageView clear;
    @BindView(R.id.undo)
    public ImageView undo;
    @BindView(R.id.redo)
    public ImageView redo;
    @BindView(R.id.eraser_settings)
    public LinearLayout eraserSettings;
    @BindView(R.id.eraser_container)
    public RelativeLayout eraserContainer;
    @BindView(R.id.size)
    public TextView size;
    @BindView(R.id.size_bar)
    public AppCompatSeekBar sizeBar;
    @BindView(R.id.size_reset)
    public ImageView sizeReset;
    @BindView(R.id.feather)
    public TextView feather;
    @BindView(R.id.feather_bar)
    public AppCompatSeekBar featherBar;
    @BindView(R.id.feather_reset)
    public ImageView featherReset;
    @BindView(R.id.opacity)
    public TextView opacity;
    @BindView(R.id.opacity_bar)
    public AppCompatSeekBar opacityBar;
    @BindView(R.id.opacity_reset)
    public ImageView opacityReset;
    @BindView(R.id.filter_buttons)
    public LinearLayout filterButtons;
    @BindView(R.id.eraser_buttons)
    public LinearLayout eraserButtons;
    @BindView(R.id.eraser_brush)
    public ImageView eraserBrush;
    @BindView(R.id.eraser_shapes)
    public ImageView eraserShapes;
    @BindView(R.id.brush_size_area)
    public RelativeLayout brushSizeArea;
    @BindView(R.id.feather_bar_area)
    public RelativeLayout featherBarArea;
    @BindView(R.id.shapes_list)
    public RecyclerView shapesList;

    /**
     * Nothing here assigns this field, but exitEraserMode calls showDelayed on it, so it must be
     * set before eraser mode is left.
     */
    public BlurController filterPanel;
    /**
     * onBlur requests FilterStartRunnable through this timer under the key "eraser_audit_timer".
     */
    public RunnableAuditTimer delayedTasks = new RunnableAuditTimer(5);
    /**
     * Callers add a Runnable to its queue list and then call drain(); onBlur sends each
     * PointMapRunnable this way.
     */
    public SerialRunQueue actionQueue;
    public boolean resumedOnce;
    public FilterPresenter<FilterView> presenter;
    /**
     * Static, so all instances share it and it outlives one activity instance;
     * enableIntensity(false) clears it and nothing in this class sets it back to true.
     */
    public static boolean isFirstRun = true;
    /**
     * sizeValue, featherValue and opacityValue start at 20, 20 and 100, and onCreate pushes them
     * into the three eraser bars.
     */
    public int sizeValue;
    public int featherValue;
    public int opacityValue;

    public boolean eraserActive;
    /**
     * These are the divisors in sendEraserSelection, so both must be nonzero before that method
     * runs.
     */
    public int imageWidth, imageHeight;
    /**
     * Both arrays are made with 250 slots in the constructor.
     */
    public int[] strokeX, strokeY;
    public int pendingCount;
    /**
     * One full image width or height maps to this many engine units; sendEraserSelection
     * multiplies by it before dividing by the image size.
     */
    public int engineScale;
    public boolean shapeMode;
    /**
     * Holds the last CircleBlur handed to onBlur; sendEraserSelection reads its rectangle and
     * angle, so it must be non-null when that method runs.
     */
    public CircleBlur selection;
    /**
     * onCreate fills this list with three unselected shapes for shapesList; exitEraserMode clears
     * every selection in it.
     */
    public ArrayList<Shape> shapes;

    public FilterActivity() {
        actionQueue = new SerialRunQueue();
        resumedOnce = false;
        sizeValue = 20;
        featherValue = 20;
        opacityValue = 100;
        eraserActive = false;
        strokeX = new int[250];
        strokeY = new int[250];
        pendingCount = 0;
        engineScale = 10000;
        shapeMode = false;
        shapes = new ArrayList<>();
    }

    /**
     * Receives the eraser's touches (FilterTouchListener) and the shape the panel shows
     * (CircleShowTask). The stroke tasks reach this activity and the stop flag of the latest queued
     * stroke through it.
     */
    public abstract class BlurCallback {
        /**
         * Gives tasks built with a callback as their argument a way to reach the enclosing
         * activity.
         */
        public final FilterActivity activity = FilterActivity.this;
        public StopFlag stopFlag;

        public abstract void onBlur(double touchX, double touchY, CircleBlur blur);
    }

    /**
     * Every touch first stores its blur in selection. With eraserActive false it starts a timed
     * stroke; with it true it only sends the selection to the engine.
     */
    public BlurCallback eraserListener = new BlurCallback() {
        // onBlur reads and writes this field, which hides the stopFlag inherited from
        // BlurCallback.
        public StopFlag stopFlag = null;
        public StopFlag spareFlag = null;

        @Override
        public void onBlur(double touchX, double touchY, CircleBlur blur) {
            selection = blur;

            if (!eraserActive) {
                clear.setImageResource(R.drawable.ic_clear_inactive__1_);

                // The previous stroke's flag is marked stopped before a new one is made, so this
                // field holds at most one live flag at a time.
                if (stopFlag != null) {
                    stopFlag.stopped = true;
                    stopFlag = null;
                }

                // The point task is added to the shared queue and drained right away, so each
                // touch's coordinates go through actionQueue in arrival order.
                SerialRunQueue queue = actionQueue;
                Runnable runnable = new PointMapRunnable(this, touchX, touchY);
                queue.queue.add(runnable);
                queue.drain();

                // The same runnable2 instance is handed both to the timer and to the delayed stop
                // task below.
                FilterStartRunnable runnable2 = new FilterStartRunnable(this);
                delayedTasks.request("eraser_audit_timer", runnable2::run);

                StopFlag flag = new StopFlag();
                stopFlag = flag;
                // A no-argument Handler uses the calling thread's Looper, so onBlur must run on a
                // Looper thread; the stop task fires 150 ms later with this touch's flag.
                new Handler().postDelayed(new FilterStopRunnable(this, flag, runnable2), 150L);
            } else {
                sendEraserSelection();
            }
        }
    };

    @Override
    public void setActiveIndex(int index) {
        // Only indices 0 to 6 change the title; any other index leaves it as it was.
        switch (index) {
            case 0:
                title.setText(getString(R.string.trends));
                break;
            case 1:
                title.setText(getString(R.string.color));
                break;
            case 2:
                title.setText(getString(R.string.artistic));
                break;
            case 3:
                title.setText(getString(R.string.gradient));
                break;
            case 4:
                title.setText(getString(R.string.unique));
                break;
            case 5:
                title.setText(getString(R.string.eraser));
                break;
            case 6:
                title.setText(getString(R.string.mask));
                break;
        }
    }

    @Override
    public void setFilterEnabled(boolean enabled) {
        // Disabled turns the bar and its label gray and blocks input; enabled turns them black and
        // allows input again.
        if (!enabled) {
            intensityBar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.gray)));
            intensityBar.setProgressBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.gray)));
            intensityBar.setEnabled(false);
            intensity.setTextColor(ContextCompat.getColor(this, R.color.gray));
        } else {
            intensityBar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.black)));
            intensityBar.setProgressBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.black)));
            intensityBar.setEnabled(true);
            intensity.setTextColor(ContextCompat.getColor(this, R.color.black));
        }
    }

    @Override
    public boolean isSliderVisible() {
        // This reports whether the eraser settings panel is shown, not the intensity bar.
        return eraserSettings.getVisibility() == View.VISIBLE;
    }

    @Override
    public TextView getValueLabel() {
        return intensity;
    }

    @Override
    public void onSelectStart() {
        runOnUiThread(new ShowProgressRunnable(this));
    }

    @Override
    public void setFilterAdapter(FilterAdapter adapter) {
        // The filter list scrolls sideways.
        filterList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        filterList.setAdapter(adapter);
        adapter.itemClickListener = new FilterSelectionListener(this);
    }

    @Override
    public void onHide() {
        runOnUiThread(new HideProgressRunnable(this));
    }

    @Override
    public void setTrendsVisible(boolean visible) {
        if (visible) {
            intensity.setVisibility(View.VISIBLE);
            intensityBarArea.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, so the bar area keeps its space and the layout does not shift.
            intensity.setVisibility(View.INVISIBLE);
            intensityBarArea.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public AppCompatSeekBar getIntensitySlider() {
        return intensityBar;
    }

    // Sends the selection rectangle to the engine, scaled from image pixels to engineScale units
    public final void sendEraserSelection() {
        // Example: left 300 on a 1200-pixel-wide image gives 300 * 10000 / 1200 = 2500;
        // multiplying first keeps the value, while 300 / 1200 first would give 0.
        int left = (int) selection.getInnerRect().left;
        Engine.SendMessage(6, 4, left * engineScale / imageWidth);

        int right = (int) selection.getInnerRect().right;
        Engine.SendMessage(6, 5, right * engineScale / imageWidth);

        int top = (int) selection.getInnerRect().top;
        Engine.SendMessage(6, 6, top * engineScale / imageHeight);

        int bottom = (int) selection.getInnerRect().bottom;
        Engine.SendMessage(6, 7, bottom * engineScale / imageHeight);

        // The angle is cut toward zero to an int, and message (13, 2) goes out only after all five
        // values are sent.
        Engine.SendMessage(6, 8, (int) selection.getAngle());
        Engine.SendMessage(13, 2, 0);
    }

    /**
     * Restores the filter UI after eraser mode.
     */
    public final void exitEraserMode() {
        // The title is set to the eraser string, then the tool icons are recolored and the filter
        // controls shown again.
        setActiveIndex(5);

        eraser.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.default_tick), PorterDuff.Mode.SRC_IN);
        eraserBrush.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.blue), PorterDuff.Mode.SRC_IN);
        eraserShapes.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white), PorterDuff.Mode.SRC_IN);

        size.setVisibility(View.VISIBLE);
        brushSizeArea.setVisibility(View.VISIBLE);
        undo.setVisibility(View.GONE);
        redo.setVisibility(View.GONE);
        filterButtons.setVisibility(View.VISIBLE);
        eraserButtons.setVisibility(View.GONE);
        filterList.setVisibility(View.VISIBLE);
        intensity.setVisibility(View.VISIBLE);
        intensityBarArea.setVisibility(View.VISIBLE);
        eraserSettings.setVisibility(View.GONE);
        eraserContainer.setVisibility(View.GONE);
        shapesList.setVisibility(View.GONE);
        clear.setVisibility(View.GONE);

        // Eraser mode is closed on the panel and on the engine before the local shape and mode
        // state is reset below.
        filterPanel.showDelayed(2, false);
        Engine.SendMessage(13, 3, 0);

        // Deselecting every shape and then notifying the adapter makes shapesList redraw with no
        // shape selected.
        for (int i = 0; i < shapes.size(); i++) {
            shapes.get(i).setSelect(false);
        }

        shapesList.getAdapter().notifyDataSetChanged();
        // With both flags false, later touches take the stroke branch of onBlur and feather or
        // opacity changes no longer resend the selection.
        shapeMode = false;
        eraserActive = false;
    }

    /**
     * true enables the bar and runs FilterInitTask 100 ms later. false disables the bar, shows the
     * progress indicator and clears the static isFirstRun.
     */
    public void enableIntensity(boolean enable) {
        intensityBar.setEnabled(enable);

        if (enable) {
            new Handler().postDelayed(new FilterInitTask(this), 100L);
        } else {
            onSelectStart();
            isFirstRun = false;
        }
    }

    @Override
    public ImageView getFilterOffIcon() {
        return resetButton;
    }

    /**
     * Sets the same white tint on all five category icons.
     */
    public final void tintToolIcons() {
        trends.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white), PorterDuff.Mode.SRC_IN);
        color.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white), PorterDuff.Mode.SRC_IN);
        artistic.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white), PorterDuff.Mode.SRC_IN);
        unique.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white), PorterDuff.Mode.SRC_IN);
        gradient.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white), PorterDuff.Mode.SRC_IN);
    }

    /**
     * runOnUiThread runs the update at once when called on the UI thread and posts it otherwise.
     */
    public final void setFeatherValue(int value, boolean preview) {
        runOnUiThread(new FeatherBarUpdate(this, value, preview));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_filters);
        // The binding must come before any view field is used further down this method.
        ButterKnife.bind(this);

        GlSyncState.gate.clearOwner();
        GlSyncState.sideGate.clearOwner();
        CounterLock.increment();

        // The presenter's listener is this activity, so presenter callbacks come back through the
        // FilterView methods here.
        FilterPresenter<FilterView> p = new FilterPresenter<>(this);
        presenter = p;
        p.listener = this;
        ImageUtils.prepare();

        // The listener added here is removed in onDestroy through the same
        // presenter.adapterListener reference.
        GlSyncState.registry.listenersFor(GlListenerHolder.holder).add(p.adapterListener);
        // The lock is released in finally, so resetToDefault and the unlock still run if
        // SendMessage throws; lastRequestId is recorded only when the send returns.
        GlSyncState.writeHolder.writeLock.lock();
        GlSyncState.gate.clearOwner();
        GlSyncState.sideGate.clearOwner();

        try {
            Engine.SendMessage(4, 53, 0);
            p.lastRequestId = 53;
        } finally {
            GlSyncState.gate.clearOwner();
            GlSyncState.sideGate.clearOwner();
            p.resetToDefault();
            GlSyncState.writeHolder.writeLock.unlock();
        }

        ((FilterView) p.listener).onSelectStart();

        BitmapReadyCallback callback = new BitmapReadyCallback(p);
        // The load starts after the progress indicator is shown, and BitmapReadyCallback receives
        // the result for the presenter.
        new BitmapLoadTask(p.activity, 1, callback).execute(new String[0]);

        presenter.loadFilters();
        MediaUtils.logImageEditStart(this, "presets");

        // All four bars report to onProgressChanged here and run from 0 to 100.
        intensityBar.setOnSeekBarChangeListener(this);
        intensityBar.setMax(100);
        intensityBar.setEnabled(false);

        sizeBar.setOnSeekBarChangeListener(this);
        sizeBar.setMax(100);

        featherBar.setOnSeekBarChangeListener(this);
        featherBar.setMax(100);

        opacityBar.setOnSeekBarChangeListener(this);
        opacityBar.setMax(100);

        setSizeValue(sizeValue, false);
        setFeatherValue(featherValue, false);
        setOpacityValue(opacityValue, false);

        // This enables the intensity bar that was disabled a few lines above and schedules
        // FilterInitTask.
        enableIntensity(true);

        cancel.setOnClickListener(new EraserBackClickListener(this));
        done.setOnClickListener(new FilterPresetClickListener(this));
        trends.setOnClickListener(new ShowTrendsClickListener(this));
        color.setOnClickListener(new RainbowFilterClickListener(this));
        artistic.setOnClickListener(new ArtisticTabListener(this));
        gradient.setOnClickListener(new GradientTabListener(this));
        unique.setOnClickListener(new UniqueTabListener(this));
        resetButton.setOnClickListener(new ClearFilterListener(this));
        eraser.setOnClickListener(new EraserToggleClickListener(this));
        sizeReset.setOnClickListener(new ResetSizeClickListener(this));
        featherReset.setOnClickListener(new FeatherResetClickListener(this));
        opacityReset.setOnClickListener(new OpacityResetClickListener(this));
        clear.setOnClickListener(new ClearClickListener(this));
        // Undo and redo get shared INSTANCE listeners rather than ones built with this activity.
        undo.setOnClickListener(SendFilterOnClickListener.INSTANCE);
        redo.setOnClickListener(SendFilterResetClickListener.INSTANCE);
        eraserBrush.setOnClickListener(new EraserToolListener(this));
        eraserShapes.setOnClickListener(new EraserShapesClickListener(this));

        ImageUtils.setupCompare(compare);
        undo.setImageResource(R.drawable.ic_active_l);
        redo.setImageResource(R.drawable.ic_active_r);

        // The shapes get ids 0, 1 and 2 (circle, rectangle, star), and all start unselected.
        shapes.add(new Shape(0, false, R.drawable.ic_circle));
        shapes.add(new Shape(1, false, R.drawable.ic_rectangle));
        shapes.add(new Shape(2, false, R.drawable.ic_shape_star));

        ShapeAdapter shapeAdapter = new ShapeAdapter(this, shapes);
        shapesList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        shapesList.setAdapter(shapeAdapter);
        shapeAdapter.itemClickListener = new ShapeSelectionListener(this);
    }

    @Override
    public void onDestroy() {
        // Rendering stops while the write lock is held, the same lock onResume holds around
        // resumeRender; message (15, 0) is sent only after the unlock.
        CounterLock.increment();
        GlSyncState.gate.clearOwner();
        GlSyncState.sideGate.clearOwner();
        GlSyncState.writeHolder.writeLock.lock();
        photo.stopRender();
        GlSyncState.writeHolder.writeLock.unlock();
        Engine.SendMessage(15, 0, 0);
        GlSyncState.registry.listenersFor(GlListenerHolder.holder).remove(presenter.adapterListener);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first leaves eraser mode if its settings are showing.
        // Only the next back press logs a cancel and finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (eraserSettings.getVisibility() == View.VISIBLE) {
                exitEraserMode();
            } else {
                MediaUtils.logImageEditCancel(this, "presets");
                finish();
            }
        }

        // Returns false for every key, including back after it has been handled above.
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        photo.pauseRender(false);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made in code with setProgress arrive with fromUser false, so only user drags
        // reach the branches below.
        if (fromUser) {
            if (seekBar.getId() == R.id.intensity_bar) {
                FilterPresenter filterPresenter = presenter;
                filterPresenter.applyIntensity(progress, false);
            } else if (seekBar.getId() == R.id.size_bar) {
                // Moving the size bar only swaps the reset icon and updates the size; unlike
                // feather and opacity, it never resends the selection.
                sizeReset.setImageResource(R.drawable.ic_filter_off);
                runOnUiThread(new SizeProgressTask(this, progress, true));
            } else if (seekBar.getId() == R.id.feather_bar) {
                featherReset.setImageResource(R.drawable.ic_filter_off);
                runOnUiThread(new FeatherBarUpdate(this, progress, true));

                // In eraser mode the engine gets the current selection again after each feather or
                // opacity change.
                if (eraserActive) {
                    sendEraserSelection();
                }
            } else if (seekBar.getId() == R.id.opacity_bar) {
                opacityReset.setImageResource(R.drawable.ic_filter_off);
                runOnUiThread(new UpdateOpacityTask(this, progress, true));

                if (eraserActive) {
                    sendEraserSelection();
                }
            }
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
        // The write lock is held across resumeRender and the 70 ms pause; the pause blocks the UI
        // thread, and an interruption is printed and then ignored.
        GlSyncState.writeHolder.writeLock.lock();
        GlSyncState.gate.clearOwner();
        GlSyncState.sideGate.clearOwner();
        photo.resumeRender();

        try {
            Thread.sleep(70L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        GlSyncState.gate.clearOwner();
        GlSyncState.sideGate.clearOwner();
        GlSyncState.writeHolder.writeLock.unlock();

        // resumedOnce becomes true on the first resume and stays true afterward.
        if (!resumedOnce) {
            resumedOnce = true;
        }
    }

    public final void setOpacityValue(int value, boolean preview) {
        runOnUiThread(new UpdateOpacityTask(this, value, preview));
    }

    @Override
    public View getTrendsView() {
        return photo;
    }

    public final void setSizeValue(int value, boolean preview) {
        runOnUiThread(new SizeProgressTask(this, value, preview));
    }

    @Override
    public void setPreviewBitmap(Bitmap bitmap) {
        // Posting through the photo view runs the layout task on the UI thread, whatever thread
        // the bitmap arrives on.
        photo.post(new BitmapLayoutRunnable(this, bitmap));
    }
}
