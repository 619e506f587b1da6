/*
 * Bundles the views of a RelativeLayout screen: two images, a FrameLayout container, a
 * ProgressBar, a title, a Chronometer and a status text. The constructor takes them in the same
 * order as the fields and keeps each as a final public field, so callers use the widgets without
 * looking them up again.
 */
package app.binding;

import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ChronometerBinding {
  public final RelativeLayout root;

  public final ImageView image;

  public final ImageView icon;

  public final FrameLayout container;

  public final ProgressBar progress;

  public final TextView title;

  /**
   * The Chronometer counts elapsed time itself once started; this field only holds the reference
   * to it.
   */
  public final Chronometer timer;

  public final TextView status;

  public ChronometerBinding(RelativeLayout root, ImageView image, ImageView icon,
      FrameLayout container, ProgressBar progress, TextView title, Chronometer timer,
      TextView status) {
    this.root = root;
    this.image = image;
    this.icon = icon;
    this.container = container;
    this.progress = progress;
    this.title = title;
    this.timer = timer;
    this.status = status;
  }
}
