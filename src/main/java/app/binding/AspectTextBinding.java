/*
 * Holds a ConstraintLayout root and the AspectRatioTextView inside it, both set once by the
 * constructor and read directly as final fields.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melbeza.videoEditor.widgets.AspectRatioTextView;

public final class AspectTextBinding {
  public final ConstraintLayout root;

  public final AspectRatioTextView text;

  public AspectTextBinding(ConstraintLayout root, AspectRatioTextView text) {
    this.root = root;
    this.text = text;
  }
}
