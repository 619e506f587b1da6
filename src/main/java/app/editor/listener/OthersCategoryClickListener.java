/*
 * Switches the sticker panel to the "others" category. It stores the localized category name on
 * the fragment, re-tints the icons, and colors the others icon blue. It then shows the name as the
 * title and loads that category's resources.
 */
package app.editor.listener;

import android.graphics.PorterDuff;
import android.view.View;

import com.melbeza.R;
import com.melbeza.videoEditor.fragments.StickersFragment;

public final class OthersCategoryClickListener implements View.OnClickListener {
    public final StickersFragment fragment;

    public OthersCategoryClickListener(StickersFragment stickersFragment) {
        this.fragment = stickersFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StickersFragment stickersFragment = this.fragment;
        stickersFragment.category = stickersFragment.getString(R.string.others);
        // tintIcons runs first, so the blue filter set on the next line is the last one applied to
        // this icon.
        stickersFragment.tintIcons();
        stickersFragment.others.setColorFilter(androidx.core.content.ContextCompat.getColor(stickersFragment.context, R.color.blue), PorterDuff.Mode.SRC_IN);
        stickersFragment.title.setText(stickersFragment.category);
        // loadResources gets the localized string, the same value stored in category and shown in
        // the title.
        stickersFragment.loadResources(stickersFragment.category);
    }
}
