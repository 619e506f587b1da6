/*
 * Turns text confirmed in the add dialog into a new draggable text item on the canvas. It inflates
 * an item view, wires one touch listener for selection and another for dragging and tapping, and
 * stores a DrawnViewProps under a new key in the presenter's drawnViews map. If any items exist,
 * the new item copies the style of the selected one; otherwise it gets default values. The props
 * must be stored before the listener, typeface and selection calls, because each of them reads the
 * entry back from drawnViews by key.
 */
package app.text;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melbeza.R;
import com.melbeza.photoEdit.model.DrawnViewProps;
import com.melbeza.photoEdit.ui.text.AddTextView.AddTextFragment;
import com.melbeza.photoEdit.ui.text.AddTextView.AutoResizeTextView;
import com.melbeza.photoEdit.ui.text.TextActivity;

import app.gesture.StickerTouchListener;

import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public final class AddTextResultListener implements AddTextFragment.OnTextDoneListener {
    public final TextActivity activity;

    public AddTextResultListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextDone(String text, boolean bold, boolean italic, int textSize) {
        TextActivity activity = this.activity;
        // Whitespace-only input adds nothing and leaves the delete button as it was.
        if (text.trim().length() > 0) {
            activity.delete.setVisibility(View.VISIBLE);
            final FontPresenter fontPresenter = activity.presenter;
            Objects.requireNonNull(fontPresenter);
            if (text.length() > 0) {
                // The key is the current time in milliseconds as a double string. It is also the
                // sort key when the items are saved. Two adds in the same millisecond would
                // produce the same key, and the later put would replace the earlier entry.
                String key = Double.toString(System.currentTimeMillis());
                int black = ContextCompat.getColor(fontPresenter.activity, R.color.black);
                // Inflated with no parent; the view is attached to the canvas layout only after
                // its props are stored and selected.
                View inflate = fontPresenter.activity.getLayoutInflater().inflate(R.layout.item_text_view, null);
                AutoResizeTextView autoResizeTextView = (AutoResizeTextView) inflate.findViewById(R.id.text);
                autoResizeTextView.setText(text);
                autoResizeTextView.setTextColor(black);
                // The dialog size is multiplied by scaledDensity, so size 20 on a screen with
                // scaledDensity 2.0 is passed as 40.
                autoResizeTextView.setTextSize(fontPresenter.activity.getResources().getDisplayMetrics().scaledDensity * ((float) textSize));
                // Touching the text itself selects this key. The StickerTouchListener on the
                // enclosing view handles the drag gestures and taps.
                autoResizeTextView.setOnTouchListener(new SelectTextTouchListener(fontPresenter, key));
                StickerTouchListener stickerTouchListener = new StickerTouchListener(false, 0.3f, 5.0f, null);
                // The callbacks get the key, the item view and the text view, so a tap can reopen
                // the editor for this item.
                stickerTouchListener.callbacks = new TextEditCallback(fontPresenter, key, inflate, autoResizeTextView);
                inflate.setOnTouchListener(stickerTouchListener);
                if (fontPresenter.drawnViews.size() > 0) {
                    // Copy the style of the currently selected text to the new one
                    ConcurrentHashMap<String, DrawnViewProps> concurrentHashMap = fontPresenter.drawnViews;
                    TextView textView = (TextView) inflate.findViewById(R.id.text);
                    DrawnViewProps drawnViewProps = new DrawnViewProps(key, textView.getText().toString(), inflate);
                    Iterator<String> it = fontPresenter.drawnViews.keySet().iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        String next = it.next();
                        // Only the first selected entry found is copied, and it is deselected so
                        // the new item can take the selection. If nothing is selected, the new
                        // props keep whatever the three-argument constructor sets, and the
                        // dialog's bold and italic values are not stored on this path.
                        if (fontPresenter.drawnViews.get(next).isSelected()) {
                            drawnViewProps.setFont(fontPresenter.drawnViews.get(next).getFont());
                            drawnViewProps.setColor(fontPresenter.drawnViews.get(next).getColor());
                            drawnViewProps.setSizeBarValue(fontPresenter.drawnViews.get(next).getSizeBarValue());
                            drawnViewProps.setTextSize(fontPresenter.drawnViews.get(next).getTextSize());
                            drawnViewProps.setOpacity(fontPresenter.drawnViews.get(next).getOpacity());
                            drawnViewProps.setShadow(fontPresenter.drawnViews.get(next).getShadow());
                            drawnViewProps.setStokeSize(fontPresenter.drawnViews.get(next).getStokeSize());
                            drawnViewProps.setStokeColor(fontPresenter.drawnViews.get(next).getStokeColor());
                            drawnViewProps.setBold(fontPresenter.drawnViews.get(next).isBold());
                            drawnViewProps.setItalic(fontPresenter.drawnViews.get(next).isItalic());
                            fontPresenter.drawnViews.get(next).setSelected(false);
                            break;
                        }
                    }
                    concurrentHashMap.put(key, drawnViewProps);
                    autoResizeTextView.setTextColor(fontPresenter.drawnViews.get(key).getColor());
                    autoResizeTextView.setTextSize(((float) textSize) * fontPresenter.activity.getResources().getDisplayMetrics().scaledDensity);
                    autoResizeTextView.setShadowLayer((float) fontPresenter.drawnViews.get(key).getShadow(), 0.0f, 0.0f, -16777216);
                    autoResizeTextView.setOutlineColor(fontPresenter.drawnViews.get(key).getStokeColor());
                    autoResizeTextView.setOutlineSize(fontPresenter.drawnViews.get(key).getStokeSize());
                    // Opacity is kept on a 0 to 100 scale, so 100 × 2.55 / 255 gives alpha 1.0,
                    // and 50 gives 0.5.
                    autoResizeTextView.setAlpha(((float) (fontPresenter.drawnViews.get(key).getOpacity() * 2.55)) / 255.0f);
                } else {
                    // Defaults are no font, black text and stroke colour, opacity 100, shadow 0
                    // and stroke size 0. The dialog's size, bold and italic are kept.
                    DrawnViewProps drawnViewProps2 = new DrawnViewProps(key, inflate, null, autoResizeTextView.getText().toString(), black, true, 100, 0, 0, black, textSize, bold, italic);
                    // A size bar value of 10 is the same value the reset button restores in size
                    // mode.
                    drawnViewProps2.setSizeBarValue(10);
                    fontPresenter.drawnViews.put(key, drawnViewProps2);
                }
                ((TextEditorView) fontPresenter.listener).addDrawnViewProps(fontPresenter.drawnViews.get(key));
                DrawnViewProps drawnViewProps3 = fontPresenter.drawnViews.get(key);
                Objects.requireNonNull(drawnViewProps3);
                fontPresenter.applyTypeface(drawnViewProps3);
                fontPresenter.selectItem(key);
                ((TextEditorView) fontPresenter.listener).getCanvasLayout().addView(inflate);
                try {
                    // Posting delays the centering until the view has been attached and measured,
                    // so its width and height are not zero when CenterViewRunnable reads them.
                    inflate.post(new CenterViewRunnable(fontPresenter, inflate));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
