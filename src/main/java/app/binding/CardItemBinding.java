/*
 * Holds a card item's ConstraintLayout root, its image and its title text, assigned once in the
 * constructor so callers read the three views straight from the fields.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CardItemBinding {
  public final ConstraintLayout root;

  public final ImageView image;

  public final TextView title;

  public CardItemBinding(ConstraintLayout root, CardView card, ImageView image, TextView title) {
    this.root = root;
    this.image = image;
    this.title = title;
  }
}
