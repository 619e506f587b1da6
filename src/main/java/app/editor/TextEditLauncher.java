/*
 * Sticker gesture callbacks for a text sticker. A long press does nothing. A tap highlights the
 * sticker if it is not already flipped, then opens a TextFragment dialog that carries the
 * sticker's props and is flagged as an update.
 */
package app.editor;

import android.os.Bundle;

import com.melbeza.photoEdit.model.DrawnViewProps;
import com.melbeza.videoEditor.fragments.textFragment.TextFragment;

import app.gesture.StickerTouchListener;
import androidx.appcompat.app.AppCompatActivity;

public class TextEditLauncher implements StickerTouchListener.StickerCallbacks {

    public final StickerEditorController editor;
    public final String stickerId;
    public final DrawnViewProps props;

    public TextEditLauncher(StickerEditorController editor, String stickerId, DrawnViewProps props) {
        this.editor = editor;
        this.stickerId = stickerId;
        this.props = props;
    }

    @Override
    public void onLongPress() {

    }

    @Override
    public void onTap() {

        // The map entry for stickerId must exist. An already flipped sticker skips
        // highlightSticker, so the other stickers keep their current highlight state.
        if (!StickerEditorController.stickers.get("" + stickerId).flipped)

            editor.highlightSticker("" + stickerId);

        final Bundle args = new Bundle();
        args.putBoolean("is_updated", true);
        args.putParcelable("extra_text_obj", props);

        final TextFragment frag = new TextFragment();
        frag.setArguments(args);
        // The controller's activity must be an AppCompatActivity for the support fragment manager
        // cast to succeed.
        frag.show(((AppCompatActivity) editor.activity).getSupportFragmentManager(), "TextDialog");

    }


}
