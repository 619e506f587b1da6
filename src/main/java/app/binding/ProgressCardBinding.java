/*
 * Holds a ConstraintLayout card's image, ProgressBar and text label, each fixed once at
 * construction.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ProgressCardBinding {
  public final ConstraintLayout root;

  public final ImageView image;

  public final ProgressBar progress;

  public final TextView label;

  public ProgressCardBinding(ConstraintLayout root, ImageView image, ProgressBar progress,
      TextView title, ImageView logo, TextView name) {
    this.root = root;
    this.image = image;
    this.progress = progress;
    // The label field takes the argument named title, so callers read that text view as label
    // rather than title.
    this.label = title;
  }
}
