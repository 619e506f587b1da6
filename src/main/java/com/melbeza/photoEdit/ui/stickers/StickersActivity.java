/*
 * Runs the sticker editing screen: it shows a background photo, lets the user add stickers picked
 * in StickerResourcesActivity, and adjusts the opacity and size of the selected stickers. onCreate
 * binds the views, wires the seek bars and click listeners, creates the presenter, starts loading
 * the background bitmap and at once opens the sticker picker with request code 110. The picker's
 * result comes back through onActivityResult and is added to the presenter. Seek bar moves go
 * through applyAdjustment, which changes every selected entry in the presenter's stickers map. The
 * tune area is detached from layoutContainer whenever nothing is selected and attached again by
 * setSelectionActive(true).
 */
package com.melbeza.photoEdit.ui.stickers;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melbeza.R;
import com.melbeza.photoEdit.model.DrawnViewProps;
import com.melbeza.photoEdit.model.DynamicResource;
import com.melbeza.photoEdit.ui.resource.StickerResourcesActivity;
import com.wang.avi.AVLoadingIndicatorView;

import app.effects.MediaUtils;
import app.sticker.listener.BackClickListener;
import app.sticker.listener.BackgroundBitmapListener;
import app.sticker.listener.BackgroundLayoutListener;
import app.sticker.listener.ClearSelectionClickListener;
import app.sticker.listener.CloseClickListener;
import app.sticker.listener.HideWarningClickListener;
import app.sticker.listener.LargeSizeClickListener;
import app.sticker.listener.OpenStickerResourcesClickListener;
import app.sticker.listener.SaveClickListener;
import app.sticker.listener.SmallSizeClickListener;
import app.sticker.listener.StickersPresenter;
import app.sticker.listener.StickersView;
import app.common.list.StickerAdapter;
import app.common.util.BitmapLoadTask;
import app.common.util.ImageUtils;

import androidx.appcompat.app.AppCompatActivity;

public class StickersActivity extends AppCompatActivity implements StickersView, StickerAdapter.StickerClickListener, SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.canvas)
    public RelativeLayout canvas;

    @BindView(R.id.cancel)
    public ImageView cancel;

    @BindView(R.id.photo)
    public ImageView photoView;

    @BindView(R.id.done)
    public LinearLayout done;

    @BindView(R.id.sticker_progress)
    public AVLoadingIndicatorView stickerProgress;

    @BindView(R.id.tune_area)
    public FrameLayout tuneArea;

    @BindView(R.id.opacity_area)
    public LinearLayout opacityArea;

    @BindView(R.id.size_area)
    public LinearLayout sizeArea;

    @BindView(R.id.more)
    public ImageView more;

    @BindView(R.id.warn_dialog)
    public FrameLayout warnDialog;

    @BindView(R.id.exit)
    public TextView exit;

    @BindView(R.id.cancel_warn)
    public TextView cancelWarn;

    /**
     * Owns the sticker map, the background bitmap and a listener reference, which is set back to
     * this activity and cleared in onDestroy.
     */
    public StickersPresenter<StickersView> presenter;

    public TextView opacityTitle;
    public AppCompatSeekBar opacityBar;
    public ImageView opacityReset;

    public TextView sizeTitle;
    public AppCompatSeekBar sizeBar;
    public ImageView sizeReset;

    /**
     * Holds the last bitmap passed to setBackgroundBitmap.
     */
    public Bitmap photoBitmap;

    public LinearLayout layoutContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stickers);
        // ButterKnife finds StickersActivity_ViewBinding for this class and fills the annotated
        // fields from the decor view; this must run before the lookups below, which read
        // opacityArea and sizeArea.
        ButterKnife.bind(this, getWindow().getDecorView());

        // Both areas hold children with the same ids (title, bar, reset), so each child is looked
        // up inside its own area rather than from the activity.
        opacityTitle = opacityArea.findViewById(R.id.title);
        sizeTitle = sizeArea.findViewById(R.id.title);

        opacityBar = opacityArea.findViewById(R.id.bar);
        // The tags let onProgressChanged tell the two bars apart, since they share one listener.
        opacityBar.setTag(getString(R.string.opacity));

        sizeBar = sizeArea.findViewById(R.id.bar);
        sizeBar.setTag(getString(R.string.size));

        opacityReset = opacityArea.findViewById(R.id.reset);
        sizeReset = sizeArea.findViewById(R.id.reset);

        layoutContainer = findViewById(R.id.layoutContainer);


        opacityTitle.setText("Opacity 0");
        sizeTitle.setText("Size 0");

        opacityBar.setOnSeekBarChangeListener(this);
        sizeBar.setOnSeekBarChangeListener(this);

        presenter = new StickersPresenter<>(this);
        presenter.listener = this;

        // Loads the background bitmap off the main thread; the result is handled by a listener
        // bound to the presenter.
        new BitmapLoadTask(presenter.activity, 1, new BackgroundBitmapListener(presenter)).execute(new String[0]);

        MediaUtils.logImageEditStart(this,"sticker");

        Intent startIntent = new Intent(this, StickerResourcesActivity.class);
        startIntent.putExtra("Type", "STICKERS");
        String tabTitle = getString(R.string.trending);
        // Takes the first word of the trending label; split with limit 2 returns the whole string
        // when it has no space.
        startIntent.putExtra("Category", tabTitle.split(" ", 2)[0]);

        // Request code 110 must match the check in onActivityResult; the "more" button reuses the
        // same intent, so later picks land there too.
        startActivityForResult(startIntent, 110);

        cancel.setOnClickListener(new BackClickListener(this));
        // The tune area starts detached and only returns when a selection becomes active.
        layoutContainer.removeView(tuneArea);
        cancelWarn.setOnClickListener(new HideWarningClickListener(this));
        exit.setOnClickListener(new CloseClickListener(this));

        done.setOnClickListener(new SaveClickListener(this));

        more.setOnClickListener(new OpenStickerResourcesClickListener(this, startIntent));

        opacityReset.setOnClickListener(new LargeSizeClickListener(this));
        sizeReset.setOnClickListener(new SmallSizeClickListener(this));

        photoView.setOnClickListener(new ClearSelectionClickListener(this));
    }

    @Override
    public void setLoading(boolean loading) {

        if (loading) {
            stickerProgress.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the indicator's space in the layout, so nothing around it shifts.
            stickerProgress.setVisibility(View.INVISIBLE);
        }
    }



    @Override
    public void setSelectionActive(boolean selectionActive) {

        if (selectionActive) {
            // Removing first avoids adding a view that already has a parent, which would throw;
            // removeView does nothing if it is not a child, and re-adding places it last in the
            // container.
            layoutContainer.removeView(tuneArea);
            layoutContainer.addView(tuneArea);
            tuneArea.setVisibility(View.VISIBLE);
        } else {
            tuneArea.setVisibility(View.INVISIBLE);
            layoutContainer.removeView(tuneArea);
        }

        // Each call registers another layout listener so the background is handled again after the
        // container changes.
        photoView.getViewTreeObserver().addOnGlobalLayoutListener(new BackgroundLayoutListener(this));
    }

    @Override
    public void showStickerControls(DrawnViewProps drawnViewProps) {

        opacityTitle.setText("Opacity " + drawnViewProps.getOpacity());
        opacityBar.setProgress(drawnViewProps.getOpacity());

        // Converts scale to bar progress. For example, a size of 0.5 gives 40.
        int sizeProgress = Math.round(drawnViewProps.getSize() * 100f) - 10;

        // Adding the 10 back shows the scale as a percentage, so 0.5 is titled "Size 50".
        sizeTitle.setText("Size " + (sizeProgress + 10));

        sizeBar.setProgress(sizeProgress);
    }


    @Override
    public RelativeLayout getStickerContainer() {
        return canvas;
    }

    @Override
    public void setBackgroundBitmap(Bitmap bitmap) {
        photoBitmap = bitmap;
        photoView.setImageBitmap(bitmap);

        photoView.getViewTreeObserver().addOnGlobalLayoutListener(new BackgroundLayoutListener(this));
    }

    @Override
    public void onStickerSelected(View view, DynamicResource resource) {

        // Skips adding when the activity is finishing or gone, as a selection can arrive after the
        // screen closes.
        if (ImageUtils.isActivityAlive(this)) {
            presenter.addSticker(resource);
        }
    }

    /**
     * adjustmentIndex 0 changes opacity, 1 changes size, and any other value does nothing. With
     * updateBar false, as from the seek bars, the reset icon is left "off"; with true the bar is
     * moved to progress and the icon set "on".
     */
    public final void applyAdjustment(int progress, boolean updateBar, int adjustmentIndex) {
        if (adjustmentIndex == 0) {

            opacityReset.setImageResource(R.drawable.ic_filter_off);
            if (updateBar) {
                opacityBar.setProgress(progress);
                opacityReset.setImageResource(R.drawable.ic_filter_on);
            }

            opacityTitle.setText("Opacity " + progress);


            // Maps 0–100 to 0–255 and then back to 0–1, so 50 gives 127.5 and an alpha of 0.5.
            float alpha = progress * 2.55f;
            if (presenter.stickers.size() > 0) {
                for (Object key : presenter.stickers.keySet()) {
                    DrawnViewProps props = presenter.stickers.get(key);
                    // Only selected stickers change; the alpha goes on the inner sticker image,
                    // not the whole sticker view.
                    if (props.isSelected()) {
                        ((ImageView) props.getView().findViewById(R.id.sticker)).setAlpha(alpha / 255f);
                        props.setOpacity(progress);
                    }
                }
            }
        } else if (adjustmentIndex == 1) {

            sizeReset.setImageResource(R.drawable.ic_filter_off);
            if (updateBar) {
                sizeBar.setProgress(progress);
                sizeReset.setImageResource(R.drawable.ic_filter_on);
            }

            // The bar's 0 maps to a scale of 0.1, so a sticker never shrinks to zero; bar 40 gives
            // 50 and scale 0.5.
            int finalProgress = 10 + progress;

            sizeTitle.setText("Size " + finalProgress);


            float size = (finalProgress) / 100f;

            if (presenter.stickers.size() > 0) {
                for (Object key : presenter.stickers.keySet()) {
                    DrawnViewProps props = presenter.stickers.get(key);
                    if (props.isSelected()) {
                        // Both axes use one value, so the sticker keeps its aspect ratio.
                        props.getView().setScaleX(size);
                        props.getView().setScaleY(size);
                        props.setSize(size);
                    }
                }
            }
        }
    }



    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags are applied; setProgress calls from showStickerControls and
        // applyAdjustment arrive with fromUser false, which prevents feedback loops.
        if (fromUser && seekBar.getTag().equals(getString(R.string.opacity))) {
            applyAdjustment(progress, false, 0);
        } else if (fromUser && seekBar.getTag().equals(getString(R.string.size))) {
            applyAdjustment(progress, false, 1);
        }

    }


    public void onStartTrackingTouch(SeekBar seekBar) {

    }


    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result code is not checked; when the picker returns no data, getStringExtra throws
        // on the null intent, the exception is caught and printed, and no sticker is added.
        if (requestCode == 110) {
            try {

                DynamicResource resource = new DynamicResource();
                resource.setLargeUrl(data.getStringExtra("URI"));
                presenter.addSticker(resource);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the tune area; only a second press with it hidden logs the cancel and
        // closes the screen.
        if (tuneArea.getVisibility() == View.VISIBLE) {
            tuneArea.setVisibility(View.INVISIBLE);
            layoutContainer.removeView(tuneArea);
        } else {
            MediaUtils.logImageEditCancel(this, "sticker");
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Recycles the presenter's background bitmap only once, guarded by the null and isRecycled
        // checks, then drops the reference.
        if (presenter.backgroundBitmap != null && !presenter.backgroundBitmap.isRecycled()) {
            presenter.backgroundBitmap.recycle();
            presenter.backgroundBitmap = null;
        }
        System.gc();
        Runtime.getRuntime().gc();
        // Clears the presenter's reference to this activity as a listener.
        presenter.listener = null;

    }
}
