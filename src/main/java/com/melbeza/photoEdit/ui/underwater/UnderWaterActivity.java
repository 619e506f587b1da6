/*
 * Runs the underwater-effect editing screen. onCreate builds a three-entry filter list with the
 * first entry marked selected, gives it to a presenter, prepares the engine, and wires the seek
 * bar and buttons to listeners from another package. Slider moves made by the user go through
 * updateIntensity, which updates the label and forwards the value to the engine. A start runnable
 * is posted 800 ms after creation. The photo view's rendering follows the lifecycle: it resumes in
 * onResume, pauses in onPause and stops in onDestroy.
 */
package com.melbeza.photoEdit.ui.underwater;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melbeza.R;
import com.melbeza.photoEdit.engine.Engine;
import com.melbeza.photoEdit.model.Filter;
import com.melbeza.photoEdit.ui.glRender.ParameterOverlayView;
import com.wang.avi.AVLoadingIndicatorView;

import app.common.list.FilterAdapter;
import app.underwater.ApplyClickListener;
import app.underwater.CloseClickListener;
import app.underwater.CompareClickListener;
import app.underwater.FilterItemClickListener;
import app.underwater.UnderWaterPresenter;
import app.underwater.UnderWaterStartRunnable;
import app.underwater.UnderWaterView;
import app.effects.MediaUtils;
import app.common.util.ImageUtils;

public class UnderWaterActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener, UnderWaterView {

    @BindView(R.id.cancel)
    public ImageView cancel;
    @BindView(R.id.done)
    public LinearLayout done;
    @BindView(R.id.photo)
    public ParameterOverlayView photo;
    @BindView(R.id.intensity)
    public TextView intensity;
    @BindView(R.id.list)
    public RecyclerView list;
    @BindView(R.id.bar)
    public AppCompatSeekBar bar;
    @BindView(R.id.reset)
    public ImageView resetButton;
    @BindView(R.id.photo_progress)
    public AVLoadingIndicatorView photoProgress;
    @BindView(R.id.hover)
    public FrameLayout hover;
    @BindView(R.id.compare)
    public ImageView compare;

    /**
     * Created in onCreate with its listener pointing back at this activity, so calls the presenter
     * makes on its listener land in the methods below.
     */
    public UnderWaterPresenter<UnderWaterView> presenter;

    /**
     * Progress display methods
     */
    @Override
    public void onSelectStart() {
        // Shows the overlay and the spinner together; onHide hides the same pair, so the two
        // always change visibility at the same time.
        hover.setVisibility(View.VISIBLE);
        photoProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void setAdapter(FilterAdapter adapter) {
        // Each call sets a new horizontal layout manager and replaces the adapter's item click
        // listener with one tied to this activity.
        list.setLayoutManager(new LinearLayoutManager(UnderWaterActivity.this, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        adapter.itemClickListener = new FilterItemClickListener(this);
    }

    @Override
    public void onHide() {
        photoProgress.setVisibility(View.GONE);
        hover.setVisibility(View.GONE);
    }


    /**
     * Shows the intensity, sends it to the engine and, on a reset,
     * also moves the bar to the given value.
     */
    public void updateIntensity(boolean reset, int value) {
        // The icon is set to the off state first and switched to the on state only for a reset, so
        // a plain slider move always leaves the off icon. Example: updateIntensity(true, 50) moves
        // the bar to 50, shows the on icon, sets the label to "Intensity 50" and sends 50.
        resetButton.setImageResource(R.drawable.ic_filter_off);
        int progress = value;
        if (reset) {
            // A programmatic setProgress reaches onProgressChanged with fromUser false, so it does
            // not call back into this method.
            bar.setProgress(value);
            resetButton.setImageResource(R.drawable.ic_filter_on);
        }
        intensity.setText("Intensity " + progress);
        // The value is sent on every call, whether or not it is a reset.
        Engine.SendMessage(5, 0, progress);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_under_water);
        ButterKnife.bind(this, getWindow().getDecorView());
        presenter = new UnderWaterPresenter<>(this);
        presenter.listener = this;

        /**
         * Filter label data for effect filter list
         */
        presenter.filters.clear();
        // Only this first entry is marked selected before it is added.
        Filter filter = new Filter("UW1", R.drawable.uw_one);
        filter.setState(true);
        presenter.filters.add(filter);
        presenter.filters.add(new Filter("UW2", R.drawable.uw_two));
        presenter.filters.add(new Filter("UW3", R.drawable.uw_three));
        // The adapter is stored on the presenter and then handed to setAdapter through
        // presenter.listener, which is this activity, so the list is attached before onCreate
        // continues.
        FilterAdapter adapter = presenter.adapter = new FilterAdapter(presenter.activity, presenter.filters);
        presenter.listener.setAdapter(adapter);

        ImageUtils.prepare();

        // Sent after ImageUtils.prepare, and the codes are passed exactly as written.
        Engine.SendMessage(4, 34, 0);

        MediaUtils.logImageEditStart(this, "under_water");

        /**
         * Listen for bar changes to update parameters
         */
        bar.setOnSeekBarChangeListener(this);

        cancel.setOnClickListener(new CloseClickListener(this));

        done.setOnClickListener(new CompareClickListener(this));

        resetButton.setOnClickListener(new ApplyClickListener(this));

        ImageUtils.setupCompare(compare);

        // A Handler made without a Looper uses the current thread's looper, here the main thread.
        // The runnable fires 800 ms later, while the compare button is shown at once.
        new Handler().postDelayed(new UnderWaterStartRunnable(this), 800);
        compare.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        photo.stopRender();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags by the user update the intensity. Programmatic changes arrive with fromUser
        // false and are ignored.
        if (fromUser) {
            updateIntensity(false, progress);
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
        photo.resumeRender();
    }

    @Override
    public void onPause() {
        super.onPause();
        photo.pauseRender(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back logs a cancel and finishes the activity. The method returns false for every key,
        // back included, so the event is never reported as consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MediaUtils.logImageEditCancel(this, "under_water");
            finish();
        }
        return false;
    }
}
