/*
 * Hosts the flip screen. It binds its views, creates a FlipPresenter that points back at it,
 * starts a background bitmap load whose callback goes to that presenter, and wires the cancel,
 * done and two flip buttons to click handlers. The presenter holds the working bitmap and hands
 * images back through showBitmap. On destroy the activity recycles that bitmap and removes the
 * presenter's link back to itself.
 */
package com.melbeza.photoEdit.ui.flip;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melbeza.R;

import app.effects.MediaUtils;
import app.core.photo.ui.flip.FlipCancelClick;
import app.core.photo.ui.flip.FlipDoneClick;
import app.core.photo.ui.flip.FlipHFlipClick;
import app.core.photo.ui.flip.FlipLoadCallback;
import app.core.photo.ui.flip.FlipPresenter;
import app.core.photo.ui.flip.FlipVFlipClick;
import app.core.photo.ui.flip.FlipView;
import app.common.util.BitmapLoadTask;

public class FlipActivity extends AppCompatActivity implements FlipView {
    /**
     * Owns the working bitmap that onDestroy recycles, and is created fresh in each onCreate.
     */
    public FlipPresenter<FlipView> presenter;
    @BindView(R.id.cancel)
    public ImageView cancel;
    @BindView(R.id.done)
    public LinearLayout done;
    @BindView(R.id.h_flip)
    public ImageView hFlip;
    @BindView(R.id.photo)
    public ImageView photoView;
    @BindView(R.id.v_flip)
    public ImageView vFlip;

    @Override
    public void showBitmap(Bitmap bitmap) {
        this.photoView.setImageBitmap(bitmap);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_flip);
        // Binding must follow setContentView, because the views only exist once the layout is
        // inflated.
        ButterKnife.bind(this, getWindow().getDecorView());
        FlipPresenter<FlipView> flipPresenter = new FlipPresenter<>(this);
        this.presenter = flipPresenter;
        // The listener is set before the load task starts, so the presenter already has its view
        // when the load callback runs.
        flipPresenter.listener = this;
        new BitmapLoadTask(flipPresenter.activity, 0, new FlipLoadCallback(flipPresenter)).execute(new String[0]);
        MediaUtils.logImageEditStart(this, "flip");
        this.cancel.setOnClickListener(new FlipCancelClick(this));
        this.done.setOnClickListener(new FlipDoneClick(this));
        this.hFlip.setOnClickListener(new FlipHFlipClick(this));
        this.vFlip.setOnClickListener(new FlipVFlipClick(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bitmap is read from the presenter, which may still hold null if the load never
        // finished.
        Bitmap bitmap = this.presenter.bitmap;
        // The isRecycled check stops a second recycle of a bitmap already released elsewhere.
        if (bitmap != null && !bitmap.isRecycled()) {
            this.presenter.bitmap.recycle();
            this.presenter.bitmap = null;
        }
        System.gc();
        Runtime.getRuntime().gc();
        // Drops the presenter's reference to this activity, after the bitmap has been released.
        this.presenter.listener = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Only Back logs a cancel and finishes. False is returned for every key, so no key
        // is reported as consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MediaUtils.logImageEditCancel(this, "flip");
            finish();
        }
        return false;
    }
}
