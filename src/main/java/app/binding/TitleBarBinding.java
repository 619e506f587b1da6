/*
 * Binds a title bar's FrameLayout root to its cancel and done icons and its title text. bind looks
 * up each child by id in that order; at the first one not found it throws with that id's resource
 * name instead of returning a partial binding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbeza.R;

public final class TitleBarBinding {
  public final FrameLayout root;

  public final ImageView cancel;

  public final ImageView done;

  public final TextView title;

  public TitleBarBinding(FrameLayout rootView, ImageView cancel, ImageView done, TextView title) {
    this.root = rootView;
    this.cancel = cancel;
    this.done = done;
    this.title = title;
  }

  public static TitleBarBinding bind(View rootView) {
    int id;
    // The labeled block lets every failed lookup break to one shared error path, and id always
    // holds the id searched last, which is the missing one.
    missingId: {
      id = R.id.cancel;
      ImageView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.done;
      ImageView done = rootView.findViewById(id);
      if (done == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires rootView to be a FrameLayout; any other view type throws
      // ClassCastException here.
      return new TitleBarBinding((FrameLayout) rootView, cancel, done, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
