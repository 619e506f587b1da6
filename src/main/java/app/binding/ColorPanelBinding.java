/*
 * Holds a RelativeLayout panel's views: two icons, a nested TitleBarBinding, a RecyclerView list,
 * an AppCompatSeekBar and a text label. Each reference is assigned once from the matching
 * constructor argument and never changes, so the panel's views are reached without further
 * lookups.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

public final class ColorPanelBinding {
  public final RelativeLayout root;

  public final ImageView firstIcon;

  public final ImageView secondIcon;

  public final TitleBarBinding toolbar;

  public final RecyclerView list;

  public final AppCompatSeekBar seekBar;

  public final TextView label;

  public ColorPanelBinding(RelativeLayout root, ImageView firstIcon, ImageView secondIcon,
      TitleBarBinding toolbar, RecyclerView list, AppCompatSeekBar seekBar, TextView label) {
    this.root = root;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.toolbar = toolbar;
    this.list = list;
    this.seekBar = seekBar;
    this.label = label;
  }
}
