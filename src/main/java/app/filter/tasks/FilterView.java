/*
 * Screen contract the presenter calls through its listener. It exposes the intensity slider, value
 * label, filter-off icon and trends view, and takes the adapter, active index, enabled state,
 * preview bitmap and trends visibility.
 */
package app.filter.tasks;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import app.blur.util.Callback;
import app.common.list.FilterAdapter;

public interface FilterView
extends Callback {
    public AppCompatSeekBar getIntensitySlider();

    public ImageView getFilterOffIcon();

    public TextView getValueLabel();

    public View getTrendsView();

    public boolean isSliderVisible();

    public void onResume();

    public void setActiveIndex(int index);

    public void setFilterAdapter(FilterAdapter adapter);

    public void setFilterEnabled(boolean enabled);

    public void setPreviewBitmap(Bitmap bitmap);

    public void setTrendsVisible(boolean visible);
}
