/*
 * Pairs a LinearLayout root with a RecyclerView, stored as list from the recycler argument, and a
 * nested TitleBarBinding.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerListBinding {
  public final LinearLayout root;

  public final RecyclerView list;

  public final TitleBarBinding toolbar;

  public RecyclerListBinding(LinearLayout root, RecyclerView recycler, TitleBarBinding toolbar) {
    this.root = root;
    this.list = recycler;
    this.toolbar = toolbar;
  }
}
