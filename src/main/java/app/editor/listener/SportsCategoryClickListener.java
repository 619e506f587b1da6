/*
 * Switches the sticker panel to the sports category. It stores the localized name, resets the icon
 * tints through tintIcons, and colors the sports icon blue. It then puts the name in the title and
 * loads that category's resources.
 */
package app.editor.listener;

import android.graphics.PorterDuff;
import android.view.View;

import com.melbeza.R;
import com.melbeza.videoEditor.fragments.StickersFragment;

public final class SportsCategoryClickListener implements View.OnClickListener {
    public final StickersFragment fragment;

    public SportsCategoryClickListener(StickersFragment stickersFragment) {
        this.fragment = stickersFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StickersFragment stickersFragment = this.fragment;
        stickersFragment.category = stickersFragment.getString(R.string.sports);
        // Because this call comes before setColorFilter, the sports icon ends up with the blue
        // filter.
        stickersFragment.tintIcons();
        stickersFragment.sports.setColorFilter(androidx.core.content.ContextCompat.getColor(stickersFragment.context, R.color.blue), PorterDuff.Mode.SRC_IN);
        stickersFragment.title.setText(stickersFragment.category);
        stickersFragment.loadResources(stickersFragment.category);
    }
}
