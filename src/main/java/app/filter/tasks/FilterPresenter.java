/*
 * Holds the filter screen's state between FilterActivity, the FilterView reached through listener,
 * and the native Engine. Slider changes enter through applyIntensity, which updates the label and
 * engineParams, then runs pendingAction and requestApplyParams. requestApplyParams tags each
 * request with the CounterLock count and a fresh sync serial and hands it to auditTimer. Filter
 * switches go through the run*Step methods: each picks a setup and finish Runnable from its step
 * field and passes them to runFilterStep. runFilterStep bumps the counters, messages the engine
 * and posts a debounced FilterInitPoster.
 */
package app.filter.tasks;

import android.os.Handler;
import android.util.Log;

import com.melbeza.R;
import com.melbeza.photoEdit.engine.Engine;
import com.melbeza.photoEdit.model.Filter;
import com.melbeza.photoEdit.ui.filters.FilterActivity;

import java.util.ArrayList;
import java.util.List;

import app.blur.util.Holder;
import app.common.list.FilterAdapter;
import app.common.util.CommandBuffer;
import app.common.util.CounterLock;
import app.common.util.LastWaitDoor;
import app.common.util.RunnableAuditTimer;
import app.common.util.RunnableDebouncer;
import app.common.util.CounterLock2;
import app.effects.AdapterListener;
import app.effects.Effect;
import app.common.core.gl.sync.GlSyncState;
import app.analytics.AnalyticsTracker;

public class FilterPresenter<V extends FilterView>
extends Holder<V> {
    public final FilterActivity activity;
    public AdapterListener<Effect> adapterListener;
    /**
     * Value from the latest accepted applyIntensity call; restoreSelection writes it back to the
     * label and slider when a filter is selected.
     */
    public int currentIntensity;
    public FilterAdapter filterPanel;
    /**
     * Rebuilt by loadFilters in a fixed order; defaultFilter and selectedFilter index into it, and
     * -1 means no filter.
     */
    public List<Filter> filters = new ArrayList<Filter>();
    public int defaultFilter = -1;
    public int selectedFilter = -1;
    /**
     * Chooses the default slider value in applyIntensity and the label prefix in UpdateLabelTask
     * ("Adjust " for 4, "Intensity " otherwise).
     */
    public int mode = 0;
    /**
     * resetToDefault restores defaultFilter only when this is 0.
     */
    public int initialMode = 0;
    /**
     * Last applied slider value; tasks such as RefreshIntensityTask and SetOpacityTask read it at
     * the moment they run.
     */
    public int intensity = 75;
    public int defaultIntensity = 50;
    public int pendingFilter = -1;
    public boolean applying = false;
    /**
     * Change flags, all cleared together by resetParams.
     */
    public boolean paramsChanged = false;
    public boolean levelsChanged = false;
    public boolean maskChanged = false;
    public boolean kindChanged = false;
    public boolean orientChanged = false;
    public boolean opacityChanged = false;
    public boolean presetChanged = false;
    public boolean intensityChanged = false;
    public boolean filterChanged = false;
    public boolean selectionChanged = false;
    public boolean restored = false;
    public boolean renderPending = false;
    public boolean loaded = false;
    public int opacity = -1;
    public int[] levels = null;
    public int pendingMode = -1;
    public String presetName = null;
    public String presetKey = null;
    public String lutFile = null;
    public int pendingStep = -1;
    public int pendingSlot = -1;
    public int[] pendingParams = null;
    /**
     * Step selectors read by the run*Step methods; -1, the value resetParams restores, matches no
     * case, so the step method returns without work.
     */
    public int primaryStep = -1;
    public int kindStep = -1;
    public int levelStep = -1;
    public int maskStep = -1;
    public int subMode = -1;
    public int orientStep = -1;
    /**
     * Runs on every accepted applyIntensity, before requestApplyParams; if it is null or throws,
     * the exception is printed and requestApplyParams is skipped.
     */
    public Runnable pendingAction = null;
    public final LastWaitDoor renderQueue = new LastWaitDoor();
    /**
     * runFilterStep posts through this one under the key "filter-init2".
     */
    public final RunnableDebouncer debouncer = new RunnableDebouncer(150);
    public final RunnableDebouncer applyDebouncer = new RunnableDebouncer(500);
    /**
     * requestApplyParams submits through this under the key "slider".
     */
    public final RunnableAuditTimer auditTimer = new RunnableAuditTimer(130);
    /**
     * Indexed command slots that the setup and finish tasks fill with setIntCommand and
     * setStringCommand.
     */
    public final CommandBuffer engineParams = new CommandBuffer();
    public int lastRequestId = -1;

    /**
     * currentIntensity starts at -1 until a value is applied, and the adapter listener wraps this
     * presenter.
     */
    public FilterPresenter(FilterActivity filterActivity) {
        this.currentIntensity = -1;
        this.adapterListener = new AdapterListenerTask(this);
        this.activity = filterActivity;
    }

    /**
     * Ignored while applying is true, a flag that finishRender clears; System.gc runs either way.
     * With useDefault, the value argument is replaced by the mode's default and pushed to the
     * slider. For example, mode 4 with subMode 1 yields 100, so label, slider and intensity all
     * become 100.
     */
    public void applyIntensity(int value, boolean useDefault) {
        if (!this.applying) {
            this.activity.runOnUiThread(new ShowFilterOffTask(this));
            if (useDefault) {
                // pick the default slider value for the current mode
                value = this.intensity;
                int currentMode = this.mode;
                // Modes 0 and 1 read the selected filter's value, so selectedFilter must be a
                // valid index there, and this lookup is outside the try block. A mode outside 0 to
                // 4 keeps the stored intensity.
                if (currentMode != 0 && currentMode != 1) {
                    if (currentMode == 2) {
                        value = 90;
                    } else if (currentMode == 3) {
                        value = 30;
                    } else if (currentMode == 4) {
                        if (this.subMode == 1) {
                            value = 100;
                        } else {
                            value = 50;
                        }
                    }
                } else {
                    value = this.filters.get(this.selectedFilter).getValue();
                }
                ((FilterView) this.listener).getIntensitySlider().setProgress(value);
                this.activity.runOnUiThread(new ShowFilterOnIconRunnable(this));
            }
            this.currentIntensity = value;
            this.activity.runOnUiThread(new UpdateLabelTask(this, value));
            // Some mode-4 subModes write the engine directly. 5 puts value in command 0 and 7 puts
            // its negation there. 6 maps 0..100 onto -100..100 in command 5, so 75 becomes
            // (75-50)*2 = 50. Other subModes, and -1, write nothing.
            if (this.mode == 4 && -1 != this.subMode) {
                if (5 == this.subMode) {
                    this.engineParams.setIntCommand(0, value);
                } else if (7 == this.subMode) {
                    this.engineParams.setIntCommand(0, -value);
                } else if (6 == this.subMode) {
                    this.engineParams.setIntCommand(5, (value - 50) * 2);
                }
            }
            // Stored before pendingAction runs, so tasks that read intensity see the new value.
            this.intensity = value;
            try {
                this.pendingAction.run();
                this.requestApplyParams();
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        System.gc();
    }

    /**
     * Sends engine message (40, 0, 0) and clears applying so applyIntensity accepts changes again;
     * scheduleRender sends (40, 0, 1).
     */
    public final void finishRender() {
        Engine.SendMessage(40, 0, 0);
        this.applying = false;
    }

    /**
     * With a selection, marks that filter's state true, shows currentIntensity and enables the
     * filter controls, and in mode 4 an index above 4 also shows trends. With none, the slider and
     * label show 0 and the controls are disabled.
     */
    public final void restoreSelection() {
        if (this.selectedFilter != -1) {
            this.filters.get(this.selectedFilter).setState(true);
            this.setIntensityUi(this.currentIntensity);
            ((FilterView) this.listener).setFilterEnabled(true);
            if (this.mode == 4 && this.selectedFilter > 4) {
                ((FilterView) this.listener).setTrendsVisible(true);
            }
        } else {
            this.setIntensityUi(0);
            ((FilterView) this.listener).setFilterEnabled(false);
        }
    }

    /**
     * The label update is posted to the UI thread, while the slider is set on the calling thread.
     */
    public final void setIntensityUi(int value) {
        this.activity.runOnUiThread(new UpdateLabelTask(this, value));
        ((FilterView) this.listener).getIntensitySlider().setProgress(value);
    }

    public final void setOpacity(int value) {
        this.opacity = value;
        this.engineParams.setIntCommand(4, value);
    }

    /**
     * Replaces any earlier triple, then schedules a render.
     */
    public final void setPendingParams(int first, int second, int third) {
        this.pendingParams = new int[]{first, second, third};
        this.scheduleRender();
    }

    /**
     * Clears every change flag, the preset, level and parameter data, and every step selector back
     * to -1; mode, selectedFilter, intensity and opacity are left as they are.
     */
    public void resetParams() {
        this.maskChanged = false;
        this.levelsChanged = false;
        this.paramsChanged = false;
        this.kindChanged = false;
        this.orientChanged = false;
        this.opacityChanged = false;
        this.presetChanged = false;
        this.intensityChanged = false;
        this.filterChanged = false;
        this.selectionChanged = false;
        this.restored = false;
        this.renderPending = false;
        this.loaded = false;
        this.levels = null;
        this.presetName = null;
        this.pendingParams = null;
        this.presetKey = null;
        this.lutFile = null;
        this.pendingStep = -1;
        this.primaryStep = -1;
        this.kindStep = -1;
        this.levelStep = -1;
        this.maskStep = -1;
        this.subMode = -1;
        this.orientStep = -1;
        this.pendingMode = -1;
        this.pendingSlot = -1;
    }

    /**
     * Shared path for every filter switch. Both counters are bumped and both sync gates cleared
     * before the debounced FilterInitPoster is posted, with filterType, setup and finish passed
     * through. The intensity controls are disabled first when the slider is hidden.
     */
    public void runFilterStep(int filterType, Runnable setup, Runnable finish) {
        CounterLock.increment();
        Engine.SendMessage(54, 0, 0);
        GlSyncState.syncCounter.increment();
        GlSyncState.gate.clearOwner();
        GlSyncState.sideGate.clearOwner();
        if (!((FilterView) this.listener).isSliderVisible()) {
            this.activity.enableIntensity(false);
        }
        this.debouncer.post("filter-init2", new FilterInitPoster(this, filterType, setup, finish));
    }

    public final void runKindStep() {
        // 10 and 9 send different engine setups paired with an intensity refresh; any value other
        // than 8, 9 and 10 returns.
        switch (this.kindStep) {
            default: {
                return;
            }
            case 10: {
                this.runFilterStep(37, EngineSendTwoTask.instance, new RefreshIntensityTaskB(this));
                return;
            }
            case 9: {
                this.runFilterStep(37, EngineSendOneTask.instance, new RefreshIntensityTask(this));
                return;
            }
            // Case 8 is empty, so control leaves the switch and reaches the eraser step below.
            case 8: 
        }
        this.runFilterStep(37, EraserSendTask.INSTANCE, new ResetActionTwoTask(this));
    }

    /**
     * Only levelStep 11 and 13 start a step, both with filter type 35; other values do nothing.
     */
    public final void runLevelStep() {
        int step = this.levelStep;
        if (step != 11) {
            if (step != 13) {
                return;
            }
            this.runFilterStep(35, new SetFilterParamOneRunnable(this), new RefreshIntensityTaskB(this));
            return;
        }
        this.runFilterStep(35, new SetModeZeroTask(this), new FilterRefreshRunnable(this));
    }

    /**
     * maskStep 12, 14 and 15 each start a type-46 step with its own setup and finish; other values
     * do nothing.
     */
    public final void runMaskStep() {
        int step = this.maskStep;
        if (step != 12) {
            if (step != 14) {
                if (step != 15) {
                    return;
                }
                this.runFilterStep(46, new PresenterSelectRunnable(this), new ActionResetTwoTask(this));
                return;
            }
            this.runFilterStep(46, new MaskStepTask(this), new ActionZeroTwoTask(this));
            return;
        }
        this.runFilterStep(46, new SetFilterParamOneAltRunnable(this), new FilterUpdateRunnable(this));
    }

    /**
     * orientStep 9 to 12 start type-51 steps, and steps 9, 11 and 12 pass -40 to their setup task;
     * other values do nothing.
     */
    public final void runOrientStep() {
        int step = this.orientStep;
        if (9 == step) {
            this.runFilterStep(51, new VintageNoiseRunnable(this, -40), new ActionZeroTask(this));
        } else if (10 == step) {
            this.runFilterStep(51, new OrientStepTask(this), new RefreshIntensityTaskD(this));
        } else if (11 == step) {
            this.runFilterStep(51, new SetVintageParamsTask(this, -40), new ActionResetTask(this));
        } else if (12 == step) {
            this.runFilterStep(51, new PresetSettingsRunnable(this, -40), new ActionPositionTask(this));
        }
    }

    /**
     * primaryStep 0 to 4 each start a type-52 step; step 3, for example, resets levels with
     * ResetLevelsRunnable and reapplies intensity with RefreshIntensityTaskE.
     */
    public final void runPrimaryStep() {
        int step = this.primaryStep;
        if (step != 0) {
            if (step != 1) {
                if (step != 2) {
                    if (step != 3) {
                        if (step != 4) {
                            return;
                        }
                        this.runFilterStep(52, new EraserDefaultsRunnable(this), new ActionRefreshTask(this));
                        return;
                    }
                    this.runFilterStep(52, new ResetLevelsRunnable(this), new RefreshIntensityTaskE(this));
                    return;
                }
                this.runFilterStep(52, new SetDefaultSlidersTask(this), new PresenterRefreshRunnable(this));
                return;
            }
            this.runFilterStep(52, new ActionDefaultsTask(this), new RefreshIntensityTaskC(this));
            return;
        }
        this.runFilterStep(52, new DefaultActionsTask(this), new PresenterRefreshTaskOne(this));
    }

    /**
     * Runs EraserApplyRunnable 50 ms later; new Handler() binds to the calling thread's Looper, so
     * this must be called from a thread that has one.
     */
    public final void scheduleRender() {
        Engine.SendMessage(40, 0, 1);
        new Handler().postDelayed(new EraserApplyRunnable(this), 50L);
    }

    /**
     * Returns null when nothing is selected; FilterPresetClickListener uses that to skip logging.
     */
    public String currentFilterName() {
        String name = null;
        int selected = this.selectedFilter;
        if (selected != -1) {
            name = this.filters.get(selected).getName();
        }
        return name;
    }

    /**
     * Rebuilds the list from scratch with 25 entries, and their order defines the indices used by
     * defaultFilter, selectedFilter and the mode-4 index check. restoreSelection runs before the
     * new FilterAdapter is built and handed to the view. Both reach the view through listener,
     * which must already be attached.
     */
    public void loadFilters() {
        this.filters.clear();
        AnalyticsTracker.addFilter("Allure", R.drawable.clarendo, 30, this.filters);
        AnalyticsTracker.addFilter("Bonal", R.drawable.filter_six, 40, this.filters);
        AnalyticsTracker.addFilter("Strike", R.drawable.n_six_lut, 30, this.filters);
        AnalyticsTracker.addFilter("Aureate", R.drawable.four_lut, 40, this.filters);
        AnalyticsTracker.addFilterFlagged("Shrub", R.drawable.filter_five, 40, true, this.filters);
        AnalyticsTracker.addFilterFlagged("Darkestedge", R.drawable.darkestedge, 30, true, this.filters);
        AnalyticsTracker.addFilter("Adorbs", R.drawable.lark, 50, this.filters);
        AnalyticsTracker.addFilterFlagged("Victrola", R.drawable.filter_four, 30, true, this.filters);
        AnalyticsTracker.addFilter("Sepia", R.drawable.sepia, 50, this.filters);
        AnalyticsTracker.addFilter("Brawn", R.drawable.filter_seven, 50, this.filters);
        AnalyticsTracker.addFilter("Dualedge", R.drawable.dualedge, 40, this.filters);
        AnalyticsTracker.addFilterFlagged("Consign", R.drawable.eight_lut, 50, true, this.filters);
        AnalyticsTracker.addFilter("Invert", R.drawable.five_lut, 100, this.filters);
        AnalyticsTracker.addFilterFlagged("Pounce", R.drawable.gingham, 50, true, this.filters);
        AnalyticsTracker.addFilter("Gotico", R.drawable.moon, 50, this.filters);
        AnalyticsTracker.addFilter("Negvert", R.drawable.six_lut, 80, this.filters);
        AnalyticsTracker.addFilterFlagged("Velden", R.drawable.two_lut, 50, true, this.filters);
        AnalyticsTracker.addFilterFlagged("Greeny", R.drawable.greeny, 40, true, this.filters);
        AnalyticsTracker.addFilter("Inkish", R.drawable.inkwell, 50, this.filters);
        AnalyticsTracker.addFilter("Nashe", R.drawable.nine_lut, 40, this.filters);
        AnalyticsTracker.addFilter("Bluedge", R.drawable.bluedge, 50, this.filters);
        AnalyticsTracker.addFilter("Yellowedge", R.drawable.yellowedge, 30, this.filters);
        AnalyticsTracker.addFilter("Darkedge", R.drawable.darkedge, 40, this.filters);
        AnalyticsTracker.addFilter("Purplish", R.drawable.purplish, 40, this.filters);
        AnalyticsTracker.addFilterFlagged("Applegreen", R.drawable.applegreen, 40, true, this.filters);
        this.restoreSelection();
        this.filterPanel = new FilterAdapter(this.activity, this.filters);
        ((FilterView) this.listener).setFilterAdapter(this.filterPanel);
    }

    /**
     * Returns to mode 0, selecting defaultFilter only when initialMode is 0 and nothing otherwise;
     * only the view's active index is updated.
     */
    public void resetToDefault() {
        this.mode = 0;
        this.selectedFilter = 0 == this.initialMode ? this.defaultFilter : -1;
        ((FilterView) this.listener).setActiveIndex(this.mode);
    }

    /**
     * Starts a step with a no-op setup and leaves value to ActionUpdateTask in the finish slot.
     */
    public void applyFilterAt(int filterType, int value) {
        this.runFilterStep(filterType, NoOpTask.INSTANCE, new ActionUpdateTask(this, value));
    }

    /**
     * Pairs the current CounterLock count with a new sync serial and hands both to
     * ActionGroupCheckTask through auditTimer.
     */
    public final void requestApplyParams() {
        int actionGrpNum = CounterLock.getCount();
        CounterLock2 counter = GlSyncState.syncCounter;
        counter.increment();
        // Read under the read lock right after this call's increment, so serial includes it, plus
        // any increment that lands in between.
        counter.readLock.lock();
        int serial;
        try {
            serial = counter.count;
        } finally {
            counter.readLock.unlock();
        }
        Log.d("Some Tag ", String.format("from 21-03-31 requestApplyParams, actionGrpNum=%d, serial=%d ----------", actionGrpNum, serial));
        this.auditTimer.request("slider", new ActionGroupCheckTask(this, actionGrpNum, serial));
        System.gc();
    }
}
