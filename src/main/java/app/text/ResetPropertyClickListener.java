/*
 * Resets the property that belongs to the current toolbar mode on the selected item, moves the
 * slider through applyBarValue, and reloads the controls. Nothing happens without a selected item.
 */
package app.text;

import android.view.View;

import com.melbeza.photoEdit.model.DrawnViewProps;
import com.melbeza.photoEdit.ui.text.TextActivity;

public final class ResetPropertyClickListener implements View.OnClickListener {
    public final TextActivity activity;

    public ResetPropertyClickListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TextActivity activity = this.activity;
        DrawnViewProps drawnViewProps = activity.selectedProps;
        if (drawnViewProps != null) {
            // Mode 2 (size) resets to 10, mode 3 (opacity) to 100, mode 4 (shadow) stores 0 and
            // applies bar value 1, and mode 5 (stroke) to 0. Modes 0 and 1 change no value and
            // only reload the props.
            int i = activity.mode;
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i == 5) {
                            drawnViewProps.setStokeSize(0);
                            activity.applyBarValue(0, true);
                        }
                    } else {
                        drawnViewProps.setShadow(0);
                        activity.applyBarValue(1, true);
                    }
                } else {
                    drawnViewProps.setOpacity(100);
                    activity.applyBarValue(100, true);
                }
            } else {
                drawnViewProps.setSizeBarValue(10);
                activity.applyBarValue(10, true);
            }
            activity.loadSelectedProps();
        }
    }
}
