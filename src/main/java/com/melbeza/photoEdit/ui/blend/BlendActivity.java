/*
 * Runs the blend screen: it loads the base photo, lets the user pick a second image, choose one of
 * the listed blend modes and set its opacity, then apply or cancel. The presenter holds the shared
 * blend state (the chosen image, preview and result bitmaps) and calls back into this activity
 * through its listener field to show bitmaps and reset the view. Views must be bound and the
 * presenter created in onCreate before any other method here runs. The opacity bar stays disabled
 * until an image comes back from the picker, and each opacity change reapplies the blend once a
 * preview bitmap exists.
 */
package com.melbeza.photoEdit.ui.blend;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melbeza.R;
import com.melbeza.photoEdit.model.Blend;
import com.melbeza.photoEdit.model.BlendState;

import app.effects.MediaUtils;
import app.gesture.FlingTouchListener;
import app.common.list.BlendModesAdapter;
import app.blend.listener.ApplyBlendClickListener;
import app.blend.listener.BlendCallbackHolder;
import app.blend.listener.BlendExitClickListener;
import app.blend.listener.BlendPresenter;
import app.blend.listener.BlendResultCallback;
import app.blend.listener.BlendViewHost;
import app.blend.listener.CompareTouchListener;
import app.blend.listener.ImageRequiredClickListener;
import app.blend.listener.PickImageClickListener;
import app.blend.listener.ProcessClickListener;
import app.blend.listener.TipAreaToggleListener;
import app.blend.listener.TutorialToggleListener;
import app.common.util.BitmapLoadTask;
import app.common.util.ImageUtils;

import java.util.ArrayList;

/**
 * Serves as the presenter's view host and as the opacity bar's change listener; click and touch
 * handling lives in separate listener objects that each get this activity.
 */
public class BlendActivity extends AppCompatActivity
    implements BlendViewHost, SeekBar.OnSeekBarChangeListener {
  @BindView(R.id.photo)
  public ImageView photoView;
  @BindView(R.id.cancel)
  public ImageView cancel;
  @BindView(R.id.done)
  public LinearLayout done;
  @BindView(R.id.canvas)
  public RelativeLayout canvas;
  @BindView(R.id.add)
  public ImageView add;
  @BindView(R.id.modes_list)
  public RecyclerView modesList;
  @BindView(R.id.bar)
  public AppCompatSeekBar opacityBar;
  @BindView(R.id.progress)
  public TextView opacityProgress;
  @BindView(R.id.reset)
  public ImageView resetButton;
  @BindView(R.id.compare)
  public ImageView compare;
  @BindView(R.id.tip_area)
  public LinearLayout tipArea;
  @BindView(R.id.first_step)
  public LinearLayout firstStep;
  @BindView(R.id.second_step)
  public LinearLayout secondStep;
  @BindView(R.id.tutorial_text)
  public TextView tutorialText;
  @BindView(R.id.parent_photo)
  public RelativeLayout parentPhoto;
  @BindView(R.id.help)
  public ImageView help;
  /**
   * Upper end of the opacity bar, so bar progress maps one to one onto opacity values 0 to 100.
   */
  public int opacityMax = 100;
  public BlendModesAdapter modesAdapter;
  /**
   * Shared with the modes adapter, so an entry's position here is its position in the list.
   */
  public ArrayList<BlendState> blendStates;
  /**
   * Position in blendStates of the chosen mode, or -1 when no mode is selected.
   */
  public int selectedModeIndex = -1;
  public BlendPresenter<BlendViewHost> presenter;
  public boolean isReady = false;

  /**
   * Builds the 20 blend modes, all unselected, before any view exists, so the adapter can be given
   * them in onCreate.
   */
  public BlendActivity() {
    ArrayList<BlendState> list = new ArrayList<>();
    list.add(new BlendState("Dissolve", false, R.drawable.dissolve));
    list.add(new BlendState("Add", false, R.drawable.add_blend));
    list.add(new BlendState("Multiply", false, R.drawable.multiply));
    list.add(new BlendState("Overlay", false, R.drawable.overlay));
    list.add(new BlendState("Lighten", false, R.drawable.lighten));
    list.add(new BlendState("Darken", false, R.drawable.darken));
    list.add(new BlendState("Color Burn", false, R.drawable.colorburn));
    list.add(new BlendState("Color Dodge", false, R.drawable.colordodge));
    list.add(new BlendState("Screen", false, R.drawable.screen));
    list.add(new BlendState("Difference", false, R.drawable.difference));
    list.add(new BlendState("Subtract", false, R.drawable.subtract));
    list.add(new BlendState("Exclusion", false, R.drawable.exclusion));
    list.add(new BlendState("Hard Light", false, R.drawable.hardlight));
    list.add(new BlendState("Soft Light", false, R.drawable.softlight));
    list.add(new BlendState("Color", false, R.drawable.color));
    list.add(new BlendState("Hue", false, R.drawable.hue));
    list.add(new BlendState("Saturation", false, R.drawable.saturation));
    list.add(new BlendState("Luminosity", false, R.drawable.luminosity));
    list.add(new BlendState("Linear Burn", false, R.drawable.linearburn));
    list.add(new BlendState("Chroma", false, R.drawable.chroma));
    blendStates = list;
  }

  @Override
  public void showBitmap(final Bitmap bitmap) {
    photoView.setImageBitmap(bitmap);
    // Fitting waits for a layout pass so the views have real sizes; the listener removes itself
    // first, so each showBitmap call fits only once.
    photoView.getViewTreeObserver()
        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override
          public void onGlobalLayout() {
            photoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            ImageUtils.fitViewToImage(photoView, bitmap, canvas);
          }
        });
  }

  @Override
  public ViewGroup getContainer() {
    return canvas;
  }

  @Override
  public void resetView() {
    // Puts opacity back to full (100) and moves the bar there with it.
    setOpacityProgress(100, true);
  }

  /**
   * Callers must wait until onCreate has set the presenter, which is dereferenced below. Passing
   * true also moves the bar and shows the "on" reset icon; the bar's own callback passes false, so
   * only the text and the blend update. Example: resetView sends 100 and true, so the bar goes to
   * 100, the text reads "100", and if a preview exists the blend gets opacity 100 and is
   * reapplied.
   */
  public final void setOpacityProgress(int progress, boolean fromBar) {
    resetButton.setImageResource(R.drawable.ic_filter_off);
    if (fromBar) {
      opacityBar.setProgress(progress);
      resetButton.setImageResource(R.drawable.ic_filter_on);
    }

    opacityProgress.setText(String.valueOf(progress));
    BlendPresenter<BlendViewHost> presenter = this.presenter;
    float opacity = progress;
    opacityBar.getMax();
    // Opacity only applies once a blend image has been loaded
    if (presenter.previewBitmap != null) {
      presenter.blend.setOpacity(opacity);
      presenter.applyBlend();
    }
  }

  @Override
  @SuppressLint("ClickableViewAccessibility")
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_blend);
    // Binding has to come first, since every later step touches bound views.
    ButterKnife.bind(this, getWindow().getDecorView());
    presenter = new BlendPresenter<>(this);
    presenter.listener = this;
    new BitmapLoadTask(presenter.activity, 1, new BlendResultCallback(presenter)).execute();
    MediaUtils.logImageEditStart(this, "blend");
    opacityBar.setOnSeekBarChangeListener(this);
    opacityBar.setMax(opacityMax);
    // The listener is already attached, but a programmatic setProgress reports fromUser as false,
    // so onProgressChanged ignores it.
    opacityBar.setProgress(100);
    // Stays disabled until onActivityResult receives an image to blend with.
    opacityBar.setEnabled(false);
    cancel.setOnClickListener(new BlendExitClickListener(this));
    done.setOnClickListener(new ApplyBlendClickListener(this));
    photoView.setOnClickListener(new ProcessClickListener(this));
    add.setOnClickListener(new PickImageClickListener(this));
    resetButton.setOnClickListener(new ImageRequiredClickListener(this));
    compare.setOnTouchListener(new CompareTouchListener(this));
    tutorialText.setOnClickListener(new TutorialToggleListener(this));
    help.setOnClickListener(new TipAreaToggleListener(this));
    // hideTipArea is passed as the callback for flings on the tip area.
    new FlingTouchListener(getApplicationContext(), tipArea, this::hideTipArea);
    modesList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    modesList.setHasFixedSize(true);
    // The adapter shares the blendStates list, so selection flags set here are what it shows.
    modesAdapter = new BlendModesAdapter(this, blendStates);
    modesAdapter.listener = new BlendCallbackHolder(this);
    modesList.setAdapter(modesAdapter);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Only the result bitmap is recycled, and it is cleared so nothing reads a recycled bitmap.
    Bitmap b = presenter.resultBitmap;
    if (b != null && !b.isRecycled()) {
      b.recycle();
      presenter.resultBitmap = null;
    }

    System.gc();
    Runtime.getRuntime().gc();
    // Clearing the listener keeps the presenter from calling back into a destroyed activity.
    presenter.listener = null;
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back logs a cancel and closes without applying.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      MediaUtils.logImageEditCancel(this, "blend");
      finish();
    }

    // Returns false for every key, so the event is never marked as consumed, even after finishing
    // on back.
    return false;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromBar) {
    // Programmatic changes are skipped here, which keeps setOpacityProgress from calling itself
    // through setProgress.
    if (fromBar) {
      setOpacityProgress(progress, false);
    }
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public void onSelectStart() {

  }

  public void showTipArea() {
    // The transition must begin before the visibility change so that change slides in from the
    // bottom over 600 ms.
    Slide slide = new Slide(Gravity.BOTTOM);
    slide.addTarget(tipArea);
    slide.setDuration(600L);
    TransitionManager.beginDelayedTransition(parentPhoto, slide);
    tipArea.setVisibility(View.VISIBLE);
  }

  public void hideTipArea() {
    // Same slide as showTipArea, run in the opposite direction by hiding the view.
    Slide slide = new Slide(Gravity.BOTTOM);
    slide.addTarget(tipArea);
    slide.setDuration(600L);
    TransitionManager.beginDelayedTransition(parentPhoto, slide);
    tipArea.setVisibility(View.GONE);
  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 1 is handled; a null intent throws inside the try and is caught and
    // printed before any state changes.
    if (requestCode == 1) {
      try {
        Uri source = data.getData();
        // Clears any earlier mode choice so a newly picked image starts with no mode selected.
        if (selectedModeIndex > -1) {
          blendStates.get(selectedModeIndex).setState(false);
          modesAdapter.unselect(selectedModeIndex);
          selectedModeIndex = -1;
        }
        // A fresh Blend replaces the previous one, so earlier settings do not carry over to the
        // new image.
        presenter.blend = new Blend();
        presenter.blend.setUri(source.toString());
        presenter.new ImageLoadTask().execute();
        // Opacity returns to full before the bar is enabled, so the first value the user sees is
        // 100.
        setOpacityProgress(100, true);
        opacityBar.setEnabled(true);
        compare.setVisibility(View.VISIBLE);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
