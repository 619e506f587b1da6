/*
 * Groups the views of a trimming screen: a RelativeLayout root, a text label, a nested
 * TitleBarBinding whose cancel, done and title are reached through toolbar, and an
 * AudioTrimmerView, all fixed at construction.
 */
package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melbeza.videoEditor.widgets.AudioTrimmerView;

public final class AudioTrimmerBinding {
  public final RelativeLayout root;

  public final TextView label;

  public final TitleBarBinding toolbar;

  public final AudioTrimmerView trimmer;

  public AudioTrimmerBinding(RelativeLayout root, TextView label, TitleBarBinding toolbar,
      AudioTrimmerView trimmer) {
    this.root = root;
    this.label = label;
    this.toolbar = toolbar;
    this.trimmer = trimmer;
  }
}
