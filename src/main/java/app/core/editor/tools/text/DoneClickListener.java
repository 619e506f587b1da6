package app.core.editor.tools.text;

import android.view.View;

import com.melbeza.photoEdit.model.DrawnViewProps;
import com.melbeza.videoEditor.fragments.textFragment.TextFragment;

import org.greenrobot.eventbus.EventBus;

import app.editor.events.PlayerEvent;
import app.effects.MediaUtils;

/**
 * The text dialog's add/update button (add_text): the text with its colour, size, font and style
 * goes to the editor as ADD_TEXT, or UPDATE_TEXT for the text being edited, and the dialog closes.
 */
public final class DoneClickListener implements View.OnClickListener {
    public final TextFragment fragment;

    public DoneClickListener(TextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        DrawnViewProps props = fragment.isUpdating ? fragment.drawnViewProps : new DrawnViewProps();
        props.setText(fragment.views.input.getText().toString());
        props.setColor(fragment.textColor);
        props.setSize(fragment.textSize);
        props.setSizeBarValue(fragment.views.seekBar.getProgress());
        props.setFont(fragment.font);
        props.setBold(fragment.bold);
        props.setItalic(fragment.italic);
        PlayerEvent event = new PlayerEvent(fragment.isUpdating ? "UPDATE_TEXT" : "ADD_TEXT");
        event.textProps = props;
        fragment.saveOnDismiss = false;
        MediaUtils.logVideoEditComplete(view.getContext(), "text", null);
        fragment.inputMethodManager.hideSoftInputFromWindow(fragment.views.input.getWindowToken(), 0);
        EventBus.getDefault().post(event);
        fragment.dismiss();
    }
}
