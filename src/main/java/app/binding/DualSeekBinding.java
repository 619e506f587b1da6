/*
 * Holds two AppCompatSeekBar and TextView pairs from a LinearLayout screen. The constructor maps
 * loadingMask and maskProgress to the first pair and loadingEffect and effectProgress to the
 * second, so callers must pass the bars and labels in that order.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

public final class DualSeekBinding {
  public final AppCompatSeekBar firstSeekBar;

  public final TextView firstLabel;

  public final AppCompatSeekBar secondSeekBar;

  public final TextView secondLabel;

  public DualSeekBinding(LinearLayout rootView, AppCompatSeekBar loadingMask,
      TextView maskProgress, AppCompatSeekBar loadingEffect, TextView effectProgress) {
    this.firstSeekBar = loadingMask;
    this.firstLabel = maskProgress;
    this.secondSeekBar = loadingEffect;
    this.secondLabel = effectProgress;
  }
}
