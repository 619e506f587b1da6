/*
 * The contract that text tools cast the presenter's listener to. They use it to reach the canvas
 * layout that holds the text views, to pass item props to the controls, to show the toolbar or a
 * bitmap, and to clear the controls when no text remains.
 */
package app.text;

import android.graphics.Bitmap;
import android.widget.RelativeLayout;

import com.melbeza.photoEdit.model.DrawnViewProps;

import app.blur.util.Callback;
import app.common.list.ResourceAdapter;

public interface TextEditorView extends Callback {
    void addDrawnViewProps(DrawnViewProps drawnViewProps);

    void refresh();

    void clearTextControls();

    RelativeLayout getCanvasLayout();

    void setPhotoListener(ResourceAdapter adapter);

    void showBitmap(Bitmap bitmap);

    void showToolbar();
}
