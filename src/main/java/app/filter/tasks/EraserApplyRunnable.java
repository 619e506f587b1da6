/*
 * Applies the presenter's current pending edit. After an engine message and marking the presenter
 * as applying, it walks a fixed priority chain of pending fields and handles only the first one
 * that is set. In most branches an unchanged flag means only setOpacity is called with the
 * branch's code. Otherwise runFilterStep gets that code plus a first and a second runnable, and
 * finishRender is called. Every path ends by scheduling ResumeActivityTask.
 */
package app.filter.tasks;

import android.os.Handler;

import com.melbeza.photoEdit.engine.Engine;

import java.util.Objects;

public final class EraserApplyRunnable implements Runnable {
    public final FilterPresenter presenter;

    @Override
    public final void run() {
        FilterPresenter filterPresenter = this.presenter;
        Objects.requireNonNull(filterPresenter);
        Engine.SendMessage(40, 0, 0);
        // applying is set to true before any branch runs, on every path, including the one where
        // nothing else happens.
        filterPresenter.applying = true;
        // i starts at 1, and the preset switch below leaves it there for "sunset", which is why
        // that name selects code 15.
        int i = 1;
        // The chain is checked in order, so a non-null levels hides every later pending field even
        // when that field is also set; the later checks treat -1 as nothing pending.
        if (filterPresenter.levels != null) {
            if (!filterPresenter.levelsChanged) {
                filterPresenter.setOpacity(43);
            } else {
                filterPresenter.runFilterStep(43, new SetSliderValuesTask(filterPresenter), new PresenterRefreshIntensityRunnable(filterPresenter));
                filterPresenter.finishRender();
            }
        } else if (filterPresenter.pendingStep != -1) {
            if (!filterPresenter.opacityChanged) {
                filterPresenter.setOpacity(19);
            } else {
                filterPresenter.runFilterStep(19, new EraserSizeRunnable(filterPresenter), new RefreshIntensityTaskB(filterPresenter));
                filterPresenter.finishRender();
            }
        } else if (filterPresenter.pendingSlot != -1) {
            filterPresenter.runFilterStep(18, new KindSendRunnable(filterPresenter), new PresenterRefreshTask(filterPresenter));
            filterPresenter.finishRender();
        } else if (filterPresenter.pendingParams != null) {
            filterPresenter.runFilterStep(14, new PresenterColorsRunnable(filterPresenter), new SetOpacityTask(filterPresenter));
            filterPresenter.finishRender();
        } else if (filterPresenter.presetKey != null) {
            if (!filterPresenter.presetChanged) {
                filterPresenter.setOpacity(48);
            } else {
                filterPresenter.runFilterStep(48, new EraserRefreshRunnable(filterPresenter), new ResetActionTask(filterPresenter));
                filterPresenter.finishRender();
            }
        } else if (filterPresenter.lutFile != null) {
            if (!filterPresenter.paramsChanged) {
                filterPresenter.setOpacity(49);
            } else {
                filterPresenter.runFilterStep(49, new ValuesSendRunnable(filterPresenter), new RefreshIntensityTaskB(filterPresenter));
                filterPresenter.finishRender();
            }
        } else if (filterPresenter.pendingMode != -1) {
            if (!filterPresenter.intensityChanged) {
                filterPresenter.setOpacity(45);
            } else {
                filterPresenter.runFilterStep(45, new ActionSizeTask(filterPresenter), new RefreshIntensityTaskB(filterPresenter));
                filterPresenter.finishRender();
            }
        } else if (filterPresenter.primaryStep != -1) {
            // primaryStep has no changed flag, so when it is set its step always runs, followed by
            // finishRender.
            filterPresenter.runPrimaryStep();
            filterPresenter.finishRender();
        } else if (filterPresenter.kindStep != -1) {
            if (!filterPresenter.kindChanged) {
                filterPresenter.setOpacity(37);
            } else {
                filterPresenter.runKindStep();
                filterPresenter.finishRender();
            }
        } else if (filterPresenter.levelStep != -1) {
            if (!filterPresenter.filterChanged) {
                filterPresenter.setOpacity(35);
            } else {
                // In this branch, and in the mask and orientation branches, finishRender runs
                // before the step method, the reverse of the order used in the branches above.
                filterPresenter.finishRender();
                filterPresenter.runLevelStep();
            }
        } else if (filterPresenter.maskStep != -1) {
            if (!filterPresenter.maskChanged) {
                filterPresenter.setOpacity(46);
            } else {
                filterPresenter.finishRender();
                filterPresenter.runMaskStep();
            }
        } else if (filterPresenter.subMode != -1) {
            if (!filterPresenter.selectionChanged) {
                filterPresenter.setOpacity(36);
            } else {
                // The second runnable here is NoOpTask, which does nothing.
                filterPresenter.runFilterStep(36, new SubModeSendRunnable(filterPresenter), NoOpTask.INSTANCE);
                filterPresenter.finishRender();
            }
        } else if (filterPresenter.orientStep != -1) {
            if (!filterPresenter.orientChanged) {
                filterPresenter.setOpacity(51);
            } else {
                filterPresenter.finishRender();
                filterPresenter.runOrientStep();
            }
        } else {
            // When nothing else is pending, presetName picks a fixed code: "30s" maps to 44,
            // "sunset" to 15, "rainbow" to 20 and "morning" to 4. Any other name sets i to -1, so
            // no case matches, yet finishRender still runs; a null name skips both.
            String name = filterPresenter.presetName;
            if (name != null) {
                switch (name) {
                    case "morning":
                        i = 3;
                        break;
                    case "rainbow":
                        i = 2;
                        break;
                    case "sunset":
                        break;
                    case "30s":
                        i = 0;
                        break;
                    default:
                        i = -1;
                        break;
                }
                switch (i) {
                    case 0:
                        filterPresenter.applyFilterAt(44, 0);
                        break;
                    case 1:
                        filterPresenter.applyFilterAt(15, 0);
                        break;
                    case 2:
                        filterPresenter.applyFilterAt(20, 0);
                        break;
                    case 3:
                        filterPresenter.applyFilterAt(4, 0);
                        break;
                }
                filterPresenter.finishRender();
            }
        }
        // The delayed post goes to a new Handler on the calling thread's Looper, which that thread
        // must have; it fires 100 ms later whichever branch ran.
        new Handler().postDelayed(new ResumeActivityTask(filterPresenter), 100);
    }

    public EraserApplyRunnable(FilterPresenter filterPresenter) {
        this.presenter = filterPresenter;
    }
}
