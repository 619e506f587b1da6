package app.filter.tasks;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.common.list.FilterAdapter;
import com.melbeza.R;
import com.melbeza.photoEdit.model.Filter;
import com.melbeza.photoEdit.ui.filters.FilterActivity;

/**
 * Switches to mode 3 with intensity 30 and rebuilds the list with 24 entries, GP1 to GP24.
 */
public final class GradientTabListener implements View.OnClickListener {
    public final FilterActivity activity;

    public GradientTabListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FilterActivity activity = this.activity;
        activity.setTrendsVisible(true);
        activity.tintToolIcons();
        activity.gradient.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.blue), PorterDuff.Mode.SRC_IN);

        FilterPresenter presenter = activity.presenter;
        presenter.mode = 3;
        // A saved selection comes back only in the mode the screen opened with. Any other mode
        // starts unselected at -1.
        presenter.selectedFilter = (3 == presenter.initialMode) ? presenter.defaultFilter : -1;
        presenter.intensity = 30;
        ((FilterView) presenter.view).setActiveIndex(3);

        FilterPresenter controller = activity.presenter;
        // Clearing first keeps entries from the previous tab out of the list. restoreSelection
        // needs the complete new list, so it comes after the last add and before the adapter is
        // built.
        controller.filters.clear();
        d.e.b.a.a.L("GP1", R.drawable.gp_two_zero, controller.filters);
        d.e.b.a.a.L("GP2", R.drawable.extra_one, controller.filters);
        d.e.b.a.a.M("GP3", R.drawable.gp_four_zero, true, controller.filters);
        d.e.b.a.a.L("GP4", R.drawable.gp_two_two, controller.filters);
        d.e.b.a.a.L("GP5", R.drawable.extra_three, controller.filters);
        d.e.b.a.a.L("GP6", R.drawable.extra_zero, controller.filters);
        d.e.b.a.a.M("GP7", R.drawable.gp_four_two, true, controller.filters);
        d.e.b.a.a.M("GP8", R.drawable.gp_four_three, true, controller.filters);
        d.e.b.a.a.M("GP9", R.drawable.extra_four, true, controller.filters);
        d.e.b.a.a.M("GP10", R.drawable.gp_three_four, true, controller.filters);
        d.e.b.a.a.L("GP11", R.drawable.gp_two_seven, controller.filters);
        d.e.b.a.a.L("GP12", R.drawable.gp_twelve, controller.filters);
        d.e.b.a.a.L("GP13", R.drawable.gp_thirteen, controller.filters);
        d.e.b.a.a.M("GP14", R.drawable.gp_fourteen, true, controller.filters);
        d.e.b.a.a.M("GP15", R.drawable.gp_fifteen, true, controller.filters);
        d.e.b.a.a.M("GP16", R.drawable.gp_sixteen, true, controller.filters);
        d.e.b.a.a.M("GP17", R.drawable.gp_seventeen, true, controller.filters);
        d.e.b.a.a.M("GP18", R.drawable.gp_eighteen, true, controller.filters);
        d.e.b.a.a.L("GP19", R.drawable.gp_nineteen, controller.filters);
        d.e.b.a.a.L("GP20", R.drawable.gp_twenty, controller.filters);
        d.e.b.a.a.M("GP21", R.drawable.gp_twentyo, true, controller.filters);
        d.e.b.a.a.M("GP22", R.drawable.gp_twentytw, true, controller.filters);
        d.e.b.a.a.L("GP23", R.drawable.gp_twtyt, controller.filters);
        controller.filters.add(new Filter("GP24", R.drawable.gp_twtf));
        controller.restoreSelection();
        controller.filterPanel = new FilterAdapter(controller.activity, controller.filters);
        ((FilterView) controller.view).setFilterAdapter(controller.filterPanel);
        activity.setActiveIndex(activity.presenter.mode);
    }
}
