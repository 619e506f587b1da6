/*
 * Runs the overlay editing screen. It loads the photo being edited in the background, shows a
 * horizontal list of overlay images for the chosen category, and lays a selected overlay over the
 * photo with adjustable opacity. OverlayPresenter is created in onCreate and drives the screen
 * through the OverlayView callbacks here (setAdapter, showBitmap, showNoNetwork, setLoading,
 * onHide), while separate click and touch listener objects each receive this activity. Opacity
 * state is shared: setOpacity keeps the opacity field, the label, the overlay's alpha and
 * presenter.overlayAlpha in step. An image picked in another screen comes back through
 * onActivityResult under request code 110 and is loaded as a large overlay.
 */
package com.melbeza.photoEdit.ui.overlay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melbeza.R;
import com.melbeza.photoEdit.model.DynamicResource;
import com.wang.avi.AVLoadingIndicatorView;

import app.effects.MediaUtils;
import app.common.list.OverlayAdapter;
import app.overlay.OverlayBitmapCallback;
import app.overlay.OverlayCanvasClick;
import app.overlay.OverlayCloseClick;
import app.overlay.OverlayCompareTouch;
import app.overlay.OverlayGrungeClick;
import app.overlay.OverlayLightsClick;
import app.overlay.OverlayOpacityClick;
import app.overlay.OverlayPatternsClick;
import app.overlay.OverlayPresenter;
import app.overlay.OverlayRefreshClick;
import app.overlay.OverlayResourceClick;
import app.overlay.OverlaySaveClick;
import app.overlay.OverlayView;
import app.common.util.BitmapLoadTask;
import app.common.util.ImageUtils;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Acts as its own view, seek bar listener and overlay list listener, so the presenter, the opacity
 * bar and the adapter all call back into this one object.
 */
public class OverlayActivity extends AppCompatActivity implements OverlayView, SeekBar.OnSeekBarChangeListener, OverlayAdapter.OverlayListener {
    /**
     * Starting opacity. onCreate also uses it as the seek bar maximum, so the bar runs 0–100 and
     * each bar value is scaled to the 0–255 range of setImageAlpha.
     */
    public int opacity = 100;
    /**
     * Created in onCreate and null before it, so setOpacity and onDestroy depend on onCreate
     * having run.
     */
    public OverlayPresenter<OverlayView> presenter;
    @BindView(R.id.list)
    public RecyclerView overlayList;
    @BindView(R.id.photo)
    public ImageView photoView;
    @BindView(R.id.overlay)
    public ImageView overlayView;
    @BindView(R.id.cancel)
    public ImageView cancel;
    @BindView(R.id.done)
    public LinearLayout done;
    @BindView(R.id.bar)
    public AppCompatSeekBar opacityBar;
    @BindView(R.id.progress)
    public TextView opacityProgress;
    @BindView(R.id.reset)
    public ImageView resetButton;
    @BindView(R.id.canvas)
    public ImageView canvas;
    @BindView(R.id.grunge)
    public ImageView grunge;
    @BindView(R.id.lights)
    public ImageView lights;
    @BindView(R.id.patterns)
    public ImageView patterns;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.list_progress)
    public AVLoadingIndicatorView listProgress;
    @BindView(R.id.overlay_progress)
    public AVLoadingIndicatorView overlayProgress;
    @BindView(R.id.opacity_title)
    public LinearLayout opacityTitle;
    @BindView(R.id.opacity_bar_area)
    public RelativeLayout opacityBarArea;
    @BindView(R.id.no_internet)
    public LinearLayout noInternet;
    @BindView(R.id.more)
    public ImageView more;
    @BindView(R.id.compare)
    public ImageView compare;

    /**
     * Name of the selected overlay category; onCreate starts it at the canvas string.
     */
    public String toolName;

    /**
     * Called when a category's overlays are ready. It shows again the opacity controls and list
     * that showNoNetwork hid, stops the list spinner and hides the no-internet panel. Setting
     * adapter.callback before attaching lets the adapter report picks back to this activity.
     */
    @Override
    public void setAdapter(OverlayAdapter adapter) {
        opacityTitle.setVisibility(View.VISIBLE);
        opacityBarArea.setVisibility(View.VISIBLE);
        overlayList.setVisibility(View.VISIBLE);
        onHide();
        noInternet.setVisibility(View.GONE);

        // The overlay list scrolls sideways and is not reversed.
        overlayList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter.callback = this;
        overlayList.setAdapter(adapter);
    }

    @Override
    public int getOverlayAlpha() {
        return opacity;
    }

    @Override
    public ImageView getImageView() {
        return overlayView;
    }

    /**
     * The photo view has no final size right after setImageBitmap, so fitting the views to the
     * image waits for the next global layout pass; the listener removes itself first so the fit
     * runs only once per call.
     */
    @Override
    public void showBitmap(final Bitmap bitmap) {
        photoView.setImageBitmap(bitmap);
        photoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                photoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                ImageUtils.fitViewToImage(photoView, bitmap, overlayView);
            }
        });
    }

    /**
     * INVISIBLE keeps the hidden controls' space in the layout; setAdapter and onSelectStart make
     * them visible again.
     */
    @Override
    public void showNoNetwork() {
        opacityTitle.setVisibility(View.INVISIBLE);
        opacityBarArea.setVisibility(View.INVISIBLE);
        overlayList.setVisibility(View.INVISIBLE);
        more.setVisibility(View.INVISIBLE);

        onHide();
        noInternet.setVisibility(View.VISIBLE);
    }

    /**
     * Start of a category load: clears the no-internet panel and shows the list spinner, which
     * onHide later hides.
     */
    @Override
    public void onSelectStart() {
        noInternet.setVisibility(View.GONE);
        listProgress.setVisibility(View.VISIBLE);
        more.setVisibility(View.VISIBLE);

    }

    /**
     * Spinner for loading a single overlay image, separate from the list spinner that onHide
     * controls.
     */
    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            overlayProgress.setVisibility(View.VISIBLE);
        } else {
            overlayProgress.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onHide() {
        listProgress.setVisibility(View.INVISIBLE);
    }

    /**
     * progress is a 0–100 bar value. The reset icon shows off by default and switches to on only
     * when resetProgress is true, which also moves the bar; user drags pass false because the bar
     * is already there. Alpha is scaled with integer math, e.g. 40 * 255 / 100 = 10200 / 100 =
     * 102, and 100 gives 255. The presenter gets the unscaled value.
     */
    public final void setOpacity(int progress, boolean resetProgress) {
        resetButton.setImageResource(R.drawable.ic_filter_off);
        if (resetProgress) {
            opacityBar.setProgress(progress);
            resetButton.setImageResource(R.drawable.ic_filter_on);
        }

        opacity = progress;
        opacityProgress.setText(String.valueOf(progress));
        overlayView.setImageAlpha(progress * 255 / 100);
        presenter.overlayAlpha = progress;
    }

    /**
     * SRC_IN keeps each icon's shape and replaces its colour, so all four category icons turn
     * plain white.
     */
    public final void tintToolIcons() {
        canvas.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white), PorterDuff.Mode.SRC_IN);
        grunge.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white), PorterDuff.Mode.SRC_IN);
        lights.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white), PorterDuff.Mode.SRC_IN);
        patterns.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white), PorterDuff.Mode.SRC_IN);
    }

    /**
     * Only request code 110 is handled. The returned URI string becomes the large URL of a new
     * DynamicResource, and the current opacity is reapplied with resetProgress true so bar, label
     * and alpha match before the overlay is shown and loaded. Any exception, including a
     * NullPointerException when data is null, is printed and otherwise ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 110) {
            try {
                DynamicResource resource = new DynamicResource();
                resource.setLargeUrl(data.getStringExtra("URI"));
                setOpacity(opacity, true);
                overlayView.setVisibility(View.VISIBLE);
                presenter.loadLargeImage(resource);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Views must be bound before any listener or presenter touches them, and the bar maximum is
     * read from opacity while it still holds 100. The presenter exists before the background photo
     * load and the category selection, both of which report back through it.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overlay);

        ButterKnife.bind(this, getWindow().getDecorView());

        opacityBar.setOnSeekBarChangeListener(this);
        opacityBar.setMax(opacity);

        presenter = new OverlayPresenter<>(this);
        presenter.listener = this;
        // Load the photo being edited in the background
        OverlayBitmapCallback callback = new OverlayBitmapCallback(presenter);
        // The loaded bitmap reaches the presenter through OverlayBitmapCallback, with
        // presenter.activity as the context.
        new BitmapLoadTask(presenter.activity, 1, callback).execute(new String[0]);

        MediaUtils.logImageEditStart(this, "overlay");

        cancel.setOnClickListener(new OverlayCloseClick(this));
        done.setOnClickListener(new OverlaySaveClick(this));
        canvas.setOnClickListener(new OverlayCanvasClick(this));
        grunge.setOnClickListener(new OverlayGrungeClick(this));
        lights.setOnClickListener(new OverlayLightsClick(this));
        patterns.setOnClickListener(new OverlayPatternsClick(this));
        more.setOnClickListener(new OverlayResourceClick(this));
        compare.setOnTouchListener(new OverlayCompareTouch(this));
        noInternet.setOnClickListener(new OverlayRefreshClick(this));
        resetButton.setOnClickListener(new OverlayOpacityClick(this));

        // The screen opens on the canvas category: tool name, title and presenter selection all
        // use the same string.
        toolName = getString(R.string.canvas);
        title.setText(getString(R.string.canvas));
        presenter.selectCategory(getString(R.string.canvas));

    }

    /**
     * The bitmap is recycled only if present and not yet recycled, avoiding a second recycle, then
     * nulled so nothing draws from it later. Clearing presenter.listener drops the presenter's
     * reference to this activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter.bitmap != null && !presenter.bitmap.isRecycled()) {
            presenter.bitmap.recycle();
            presenter.bitmap = null;
        }
        System.gc();
        Runtime.getRuntime().gc();
        presenter.listener = null;
    }

    /**
     * Back logs a cancelled overlay edit and finishes the screen; false is returned for every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MediaUtils.logImageEditCancel(this, "overlay");
            finish();
        }
        return false;
    }

    /**
     * Only user drags update opacity; setProgress calls made by setOpacity arrive with fromUser
     * false, so they do not loop back into it.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            setOpacity(progress, false);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
