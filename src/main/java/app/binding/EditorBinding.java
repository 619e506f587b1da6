/*
 * Collects the views of a RelativeLayout editing screen: a title, three labels, a hint, an
 * EditText inside its own layout, a FrameLayout, an image, a RecyclerView, three icons and an
 * AppCompatSeekBar, plus a nested FramePairBinding. Arguments are assigned by position, so a
 * caller must follow the exact parameter order.
 */
package app.binding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

public final class EditorBinding {
  public final RelativeLayout root;

  public final TextView title;

  /**
   * Nested binding, so the pair's root and inner frame are read through toolbar.root and
   * toolbar.frame.
   */
  public final FramePairBinding toolbar;

  public final ImageView icon;

  public final TextView startLabel;

  public final TextView centerLabel;

  public final TextView endLabel;

  public final TextView hint;

  public final RelativeLayout inputLayout;

  public final EditText input;

  public final FrameLayout frame;

  public final ImageView image;

  public final RecyclerView list;

  public final ImageView iconA;

  public final ImageView iconB;

  public final ImageView iconC;

  public final AppCompatSeekBar seekBar;

  public EditorBinding(RelativeLayout root, TextView title, FramePairBinding toolbar,
      ImageView icon, TextView startLabel, TextView centerLabel, TextView endLabel, TextView hint,
      RelativeLayout inputLayout, EditText input, FrameLayout container, RelativeLayout progress,
      ImageView background, AVLoadingIndicatorView loading, TextView title2, RelativeLayout toolbar2,
      RecyclerView location, ImageView singLive, ImageView nextLine, ImageView direct,
      AppCompatSeekBar rotation) {
    this.root = root;
    this.title = title;
    this.toolbar = toolbar;
    this.icon = icon;
    this.startLabel = startLabel;
    this.centerLabel = centerLabel;
    this.endLabel = endLabel;
    this.hint = hint;
    this.inputLayout = inputLayout;
    this.input = input;
    // From here the fields take other names than their parameters: container becomes frame,
    // background becomes image, location becomes list, singLive, nextLine and direct become iconA
    // to iconC, and rotation becomes seekBar.
    this.frame = container;
    this.image = background;
    this.list = location;
    this.iconA = singLive;
    this.iconB = nextLine;
    this.iconC = direct;
    this.seekBar = rotation;
  }
}
