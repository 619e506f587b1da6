/*
 * Holds a LinearLayout panel's nested TitleBarBinding, an icon, an AppCompatSeekBar and a text
 * label. Each constructor argument is stored in the final field of the same name, so callers read
 * the views directly.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

public final class ToolbarSeekBinding {
  public final LinearLayout root;

  public final TitleBarBinding toolbar;

  public final ImageView icon;

  public final AppCompatSeekBar seekBar;

  public final TextView label;

  public ToolbarSeekBinding(LinearLayout root, TitleBarBinding toolbar, ImageView icon,
      AppCompatSeekBar seekBar, TextView label) {
    this.root = root;
    this.toolbar = toolbar;
    this.icon = icon;
    this.seekBar = seekBar;
    this.label = label;
  }
}
