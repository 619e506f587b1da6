/*
 * Switches to the Love category. It stores the localized label, resets the tab icons, highlights
 * the tab, sets the title and asks the presenter to load that category.
 */
package app.poster;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.melbeza.R;
import com.melbeza.poster.PosterActivity;

public final class LoveClickListener implements View.OnClickListener {
    public final PosterActivity poster;

    public LoveClickListener(PosterActivity poster){
        this.poster = poster;
    }

    @Override
    public final void onClick(View view) {
        this.poster.colorLabel = this.poster.getString(R.string.love);
        this.poster.resetTabIcons();
        // Tinted after resetTabIcons, so this tint is the last change applied to the icons.
        this.poster.love.setColorFilter(ContextCompat.getColor(this.poster.getApplicationContext(), R.color.blue), PorterDuff.Mode.SRC_IN);
        this.poster.title.setText(this.poster.colorLabel);
        this.poster.presenter.selectCategory(this.poster.colorLabel);
    }
}
