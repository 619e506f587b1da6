/*
 * Holds a RelativeLayout panel's AppCompatSeekBar, nested TitleBarBinding, FrameLayout container,
 * icon and two text views. Each constructor argument goes to the field of the same name and stays
 * fixed for the binding's life, so callers reach the views without lookups.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

public final class SeekBarPanelBinding {
  public final RelativeLayout root;

  public final AppCompatSeekBar seekBar;

  public final TitleBarBinding toolbar;

  public final FrameLayout container;

  public final ImageView icon;

  public final TextView label;

  public final TextView text;

  public SeekBarPanelBinding(RelativeLayout root, AppCompatSeekBar seekBar, TitleBarBinding toolbar,
      FrameLayout container, ImageView icon, TextView label, TextView text) {
    this.root = root;
    this.seekBar = seekBar;
    this.toolbar = toolbar;
    this.container = container;
    this.icon = icon;
    this.label = label;
    this.text = text;
  }
}
