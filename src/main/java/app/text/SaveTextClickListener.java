/*
 * Saves all text items as a Photo with action "TEXT" and posts it on the default EventBus, then
 * closes the activity. For each item it takes its position relative to the canvas, its rotation,
 * size, scale and style, packed into one DrawnViewHolder. The canvas width and height go with
 * them, so the receiver can map positions to another size.
 */
package app.text;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import app.analytics.AnalyticsTracker;
import app.common.util.ImageUtils;
import app.effects.MediaUtils;
import com.melbeza.photoEdit.model.DrawnViewHolder;
import com.melbeza.photoEdit.model.DrawnViewProps;
import com.melbeza.photoEdit.model.Photo;
import com.melbeza.photoEdit.ui.text.TextActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.TreeMap;

public final class SaveTextClickListener implements View.OnClickListener {
    public final TextActivity activity;

    public SaveTextClickListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TextActivity activity = this.activity;
        MediaUtils.logImageEditComplete(activity, "text", null);
        FontPresenter presenter = activity.presenter;
        Objects.requireNonNull(presenter);
        Photo photo = new Photo();
        ArrayList<DrawnViewHolder> arrayList = new ArrayList<>();
        // Copying into a TreeMap orders the items by key string, which sets the order of the saved
        // list.
        TreeMap<String, DrawnViewProps> sortedViews = new TreeMap<>(presenter.drawnViews);
        Iterator<String> it = sortedViews.keySet().iterator();
        while (it.hasNext()) {
            DrawnViewProps drawnViewProps = sortedViews.get(it.next());
            int[] viewLocation = new int[2];
            drawnViewProps.getView().getLocationInWindow(viewLocation);
            int[] canvasLocation = new int[2];
            ((TextEditorView) presenter.listener).getCanvasLayout().getLocationInWindow(canvasLocation);
            // Subtracting both window positions gives the item's offset inside the canvas,
            // whatever the canvas's own position on screen.
            float x = (float) (viewLocation[0] - canvasLocation[0]);
            float y = (float) (viewLocation[1] - canvasLocation[1]);
            // This width and height include the view's scale and are used only for the rotated
            // position. The holder receives the unscaled size and the scale factors separately.
            float width = ((float) drawnViewProps.getView().getWidth()) * drawnViewProps.getView().getScaleX();
            float height = ((float) drawnViewProps.getView().getHeight()) * drawnViewProps.getView().getScaleY();
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append(drawnViewProps.getView().getScaleX());
            sb.append(drawnViewProps.getView().getScaleY());
            Log.d("thisthis---", sb.toString());
            // The offset, scaled size and rotation go through ImageUtils.getRotatedPosition, and
            // its first two values, truncated to int, become the stored x and y.
            double[] position = ImageUtils.getRotatedPosition((double) x, (double) y, (double) width, (double) height, (double) drawnViewProps.getView().getRotation());
            // The stroke size is capped by a limit taken from the size bar value, with 2 used when
            // that value is 0 or less. The first division is integer division. Size bar 10 gives
            // 1000/55 = 18, then 0.18 × 55 = 9.9, truncated to 9. Size bar 2 gives 3, then 1.65,
            // which becomes 1. The saved stroke is the smaller of that limit and getStokeSize.
            DrawnViewHolder drawnViewHolder = new DrawnViewHolder((int) position[0], (int) position[1], drawnViewProps.getView().getWidth(), drawnViewProps.getView().getHeight(), ((TextEditorView) presenter.listener).getCanvasLayout().getWidth(), ((TextEditorView) presenter.listener).getCanvasLayout().getHeight(), drawnViewProps.getView().getRotation(), drawnViewProps.getFont(), drawnViewProps.getText(), drawnViewProps.getColor(), drawnViewProps.getOpacity(), drawnViewProps.getShadow(), Math.min((int) ((drawnViewProps.getSizeBarValue() <= 0 ? 2 : drawnViewProps.getSizeBarValue()) * 100 / 55 / 100.0 * 55.0), drawnViewProps.getStokeSize()), drawnViewProps.getStokeColor(), drawnViewProps.getTextSize(), drawnViewProps.isBold(), drawnViewProps.isItalic(), drawnViewProps.getView().getScaleX(), drawnViewProps.getView().getScaleY());
            arrayList.add(drawnViewHolder);
        }
        photo.setDrawnViewList(arrayList);
        photo.setcWidth(((TextEditorView) presenter.listener).getCanvasLayout().getWidth());
        photo.setcHeight(((TextEditorView) presenter.listener).getCanvasLayout().getHeight());
        photo.setAction("TEXT");
        Bitmap previewBitmap = presenter.previewBitmap;
        // The preview bitmap is recycled and the field set to null before finishing, so it cannot
        // be recycled a second time.
        if (previewBitmap != null) {
            previewBitmap.recycle();
            presenter.previewBitmap = null;
        }
        AnalyticsTracker.postEvent(photo, EventBus.getDefault());
        presenter.activity.finish();
    }
}
