/*
 * Exposes a RelativeLayout root as its one final field, set once by the constructor.
 */
package app.binding;

import android.widget.RelativeLayout;

import com.woxthebox.draglistview.DragListView;

public final class RootOnlyBinding {
  public final RelativeLayout root;

  public RootOnlyBinding(RelativeLayout root, TitleBarBinding titleBar, DragListView list) {
    this.root = root;
  }
}
