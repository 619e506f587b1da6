package app.underwater;

import android.os.Handler;
import android.view.View;

import com.melbeza.photoEdit.ui.underwater.UnderWaterActivity;

import app.common.list.FilterAdapter;

public final class FilterItemClickListener implements FilterAdapter.FilterClickListener {
    public final UnderWaterActivity activity;

    public FilterItemClickListener(UnderWaterActivity underWaterActivity) {
        this.activity = underWaterActivity;
    }

    @Override // app.common.list.FilterAdapter.FilterClickListener
    public void onItemClick(View view, int i) {
        UnderWaterActivity underWaterActivity = this.activity;
        // Taps are dropped while photoProgress is visible. Otherwise this runs the start sequence,
        // with the tapped position as the effect index.
        if (underWaterActivity.photoProgress.getVisibility() != View.VISIBLE) {
            UnderWaterPresenter presenter = underWaterActivity.presenter;
            ((UnderWaterView) presenter.listener).onSelectStart();
            new Handler().postDelayed(new EngineMessageRunnable(presenter, i), 800L);
            underWaterActivity.updateIntensity(true, 75);
        }
    }
}
