/*
 * Opens StickerResourcesActivity for a result with request code 110. The extras ask for stickers,
 * the Trending category and animation. The outcome is returned to this fragment's
 * onActivityResult.
 */
package app.editor.listener;

import android.content.Intent;
import android.view.View;

import com.melbeza.photoEdit.ui.resource.StickerResourcesActivity;
import com.melbeza.videoEditor.fragments.StickersFragment;

public final class StickerStoreClickListener implements View.OnClickListener {
    public final StickersFragment fragment;

    public StickerStoreClickListener(StickersFragment stickersFragment) {
        this.fragment = stickersFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StickersFragment stickersFragment = this.fragment;
        Intent intent = new Intent(stickersFragment.requireContext(), StickerResourcesActivity.class);
        intent.putExtra("Type", "STICKERS");
        // "Trending" contains no space, so the split returns it unchanged as element 0.
        intent.putExtra("Category", "Trending".split(" ", 2)[0]);
        intent.putExtra("ANIMATION", true);
        stickersFragment.startActivityForResult(intent, 110);
    }
}
