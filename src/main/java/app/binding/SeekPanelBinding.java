/*
 * Holds a LinearLayout panel with a nested TitleBarBinding, an AppCompatSeekBar and a text label,
 * each assigned once from the matching constructor argument.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

public final class SeekPanelBinding {
  public final LinearLayout root;

  public final TitleBarBinding toolbar;

  public final AppCompatSeekBar seekBar;

  public final TextView label;

  public SeekPanelBinding(LinearLayout root, TitleBarBinding toolbar, AppCompatSeekBar seekBar,
      TextView label) {
    this.root = root;
    this.toolbar = toolbar;
    this.seekBar = seekBar;
    this.label = label;
  }
}
