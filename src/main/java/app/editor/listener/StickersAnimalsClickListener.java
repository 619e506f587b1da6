/*
 * Handles the animals tab on the stickers screen: it stores the localized animals title as the
 * category, tints this tab blue after tintIcons, shows the title, and loads resources for it.
 */
package app.editor.listener;

import android.graphics.PorterDuff;
import android.view.View;

import com.melbeza.R;
import com.melbeza.videoEditor.fragments.StickersFragment;

public final class StickersAnimalsClickListener implements View.OnClickListener{

    public final StickersFragment fragment;

    public StickersAnimalsClickListener(StickersFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view){
        // category holds the whole title; only its first word is the load key, e.g. "A" from "A
        // B", and a title without a space passes whole.
        fragment.category = fragment.getString(R.string.animals);
        fragment.tintIcons();
        fragment.animals.setColorFilter(androidx.core.content.ContextCompat.getColor(fragment.context, R.color.blue),
                PorterDuff.Mode.SRC_IN);
        fragment.title.setText(fragment.category);
        // the first word of the category title selects what gets loaded
        fragment.loadResources(fragment.category.split(" ", 2)[0]);
    }

}
