/*
 * Switches to the Color category. It stores the localized label, resets the tab icons, sets the
 * Color tab's active drawable and title, and asks the presenter for that category.
 */
package app.poster;

import android.view.View;

import com.melbeza.R;
import com.melbeza.poster.PosterActivity;

public final class ColorClickListener implements View.OnClickListener {
    public final PosterActivity poster;

    public ColorClickListener(PosterActivity poster){
        this.poster = poster;
    }

    @Override
    public final void onClick(View view) {
        this.poster.colorLabel = this.poster.getString(R.string.color);
        this.poster.resetTabIcons();
        // This tab swaps its drawable, while the other category tabs apply a blue tint.
        this.poster.color.setImageResource(R.drawable.ic_color_active);
        this.poster.title.setText(this.poster.colorLabel);
        this.poster.presenter.selectCategory(this.poster.colorLabel);
    }
}
