/*
 * Pairs a root FrameLayout with an inner FrameLayout, both kept as final fields.
 */
package app.binding;

import android.widget.FrameLayout;

public final class FramePairBinding {
  public final FrameLayout root;

  public final FrameLayout frame;

  public FramePairBinding(FrameLayout root, FrameLayout frame) {
    this.root = root;
    this.frame = frame;
  }
}
