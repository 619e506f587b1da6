package app.filter.tasks;

import android.view.View;

import com.melbeza.photoEdit.model.Filter;
import com.melbeza.photoEdit.ui.filters.FilterActivity;

import java.util.Arrays;
import java.util.List;

import app.common.list.FilterAdapter;

/**
 * A tap on an entry of the filter list. The entry becomes the screen's filter (the one the eraser
 * and the saved photo use): the presenter gets the entry's tool and parameters in the field that
 * EraserApplyRunnable picks the tool from, the slider gets the tab's default, and a render is
 * scheduled. The tools, by tab and list index:
 * - Trends (mode 0): the LUT thumbnails (*_lut) the LUT tool 48 with the LUT named after the
 *   thumbnail; the others the Trendy tool 43 with their levels.
 * - Color (1): 0 rainbow, 1 30s, 7 morning and 14 sunset by name; 9-12 the vintage steps (51);
 *   the LUT thumbnails as in Trends; the others the preset colours tool 14 (hue, saturation, value).
 * - Artistic (2): 0-6 water colour (18) variations 0-6, 7-11 sketch (19) variations 0-4.
 * - Gradient (3): the extra_* thumbnails the gradient trendy tool 45 with the thumbnail's
 *   variation; the others the gradient preset tool 49 with the mask named after the thumbnail.
 * - Unique (4): the index is the sub-mode and the step: 0-4 glitch (52), 5-7 fisheye (36), 8-10
 *   tiles (37), 11 and 13 mirror (35), 12, 14 and 15 the mirror with an orientation (46).
 */
public final class FilterSelectionListener implements FilterAdapter.FilterClickListener {
    /** Gradient trendy variations, by their thumbnails. */
    private static final List<String> GRADIENT_VARIATIONS = Arrays.asList("extra_zero", "extra_one", "extra_two", "extra_three", "extra_four");

    public final FilterActivity activity;

    public FilterSelectionListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        FilterActivity activity = this.activity;
        FilterPresenter presenter = activity.presenter;
        Filter filter = (Filter) presenter.filters.get(position);
        String thumbnail = activity.getResources().getResourceEntryName(filter.getResId());
        presenter.resetParams();
        presenter.selectedFilter = position;
        presenter.defaultFilter = position;
        presenter.initialMode = presenter.mode;
        // The defaults applyIntensity restores: the entry's own value in Trends and Color.
        int value = presenter.mode == 2 ? 90 : presenter.mode == 3 ? 30 : presenter.mode == 4 ? (position == 1 ? 100 : 50) : filter.getValue();
        presenter.intensity = value;
        presenter.currentIntensity = value;
        presenter.restoreSelection();
        switch (presenter.mode) {
            case 0:
                if (thumbnail.endsWith("_lut")) {
                    presenter.presetKey = thumbnail + ".png";
                    presenter.presetChanged = true;
                } else {
                    presenter.levels = trendsLevels(position);
                    presenter.levelsChanged = true;
                }
                break;
            case 1:
                if (position == 0 || position == 1 || position == 7 || position == 14) {
                    presenter.presetName = position == 0 ? "rainbow" : position == 1 ? "30s" : position == 7 ? "morning" : "sunset";
                } else if (position >= 9 && position <= 12) {
                    presenter.orientStep = position;
                    presenter.orientChanged = true;
                } else if (thumbnail.endsWith("_lut")) {
                    presenter.presetKey = thumbnail + ".png";
                    presenter.presetChanged = true;
                } else {
                    int[] colors = presetColors(position);
                    // Schedules the render itself.
                    presenter.setPendingParams(colors[0], colors[1], colors[2]);
                    return;
                }
                break;
            case 2:
                if (position <= 6) {
                    presenter.pendingSlot = position;
                } else {
                    presenter.pendingStep = position - 7;
                    presenter.opacityChanged = true;
                }
                break;
            case 3:
                if (GRADIENT_VARIATIONS.contains(thumbnail)) {
                    presenter.pendingMode = GRADIENT_VARIATIONS.indexOf(thumbnail);
                    presenter.intensityChanged = true;
                } else {
                    presenter.lutFile = thumbnail + ".png";
                    presenter.paramsChanged = true;
                }
                break;
            case 4:
                presenter.subMode = position;
                if (position <= 4) {
                    presenter.primaryStep = position;
                } else if (position <= 7) {
                    presenter.selectionChanged = true;
                } else if (position <= 10) {
                    presenter.kindStep = position;
                    presenter.kindChanged = true;
                } else if (position == 11 || position == 13) {
                    presenter.levelStep = position;
                    presenter.filterChanged = true;
                } else {
                    presenter.maskStep = position;
                    presenter.maskChanged = true;
                }
                break;
        }
        presenter.scheduleRender();
    }

    /** The Trendy levels of the Trends entries that have no LUT. */
    private static int[] trendsLevels(int position) {
        switch (position) {
            case 0: return trendy(5, 20, 25, 0, 0, 0);
            case 1: return trendy(10, 10, -15, 10, 0, 0);
            case 4: return trendy(0, 10, 30, 0, 0, 15);
            case 5: return trendy(-10, 20, 0, 0, -80, 0);
            case 6: return trendy(10, -5, 15, 0, 0, 0);
            case 7: return trendy(5, 15, -30, 40, 0, 0);
            case 8: return trendy(0, 0, 0, 100, 0, 0);
            case 9: return trendy(-5, 10, -10, 60, 0, 0);
            case 10: return trendy(0, 10, 10, 0, -50, 20);
            case 13: return trendy(5, -15, -20, 15, 0, 0);
            case 14: return trendy(0, 30, -100, 0, -30, 0);
            case 17: return trendy(0, 5, 10, 0, 0, 30);
            case 18: return trendy(0, 25, -100, 0, 0, 0);
            case 20: return trendy(0, 10, 0, 0, -50, -60);
            case 21: return trendy(0, 10, 0, 0, -50, 15);
            case 22: return trendy(-5, 10, 0, 0, -60, 0);
            case 23: return trendy(0, 0, 10, 0, 0, -40);
            default: return trendy(5, 0, 20, 0, 0, 40);
        }
    }

    /**
     * Levels in SetSliderValuesTask's order (saturation, sepia, vibrance, contrast, shadow,
     * brightness, edge darkness with its radii and transition, then hue, its saturation and value
     * and their blend).
     */
    private static int[] trendy(int brightness, int contrast, int saturation, int sepia, int edge, int hue) {
        return new int[]{saturation, sepia, 0, contrast, 0, brightness, edge, 60, 60, 30, hue, 0, 0, hue == 0 ? 0 : 50};
    }

    /** Hue, saturation and value of the Color entries drawn by the preset colours tool. */
    private static int[] presetColors(int position) {
        switch (position) {
            case 2: return new int[]{-5, 30, -5};
            case 3: return new int[]{5, -20, 15};
            case 4: return new int[]{25, 20, 0};
            case 5: return new int[]{55, 20, 0};
            case 6: return new int[]{10, 40, 10};
            case 8: return new int[]{-40, 25, -5};
            default: return new int[]{5, -40, -10};
        }
    }
}
