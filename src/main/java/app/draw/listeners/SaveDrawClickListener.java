/*
 * Commits the drawing on click. It logs completion, then packs the drawn strokes and the drawing
 * view's width and height into a Photo tagged DRAW. It then frees the session bitmap, posts the
 * Photo on the default EventBus through AnalyticsTracker and finishes the session's activity.
 */
package app.draw.listeners;

import android.graphics.Bitmap;
import android.view.View;

import com.melbeza.photoEdit.model.Photo;
import com.melbeza.photoEdit.ui.draw.DrawActivity;

import java.util.Stack;

import app.ui.brush.listeners.BrushStroke;
import app.effects.MediaUtils;
import app.analytics.AnalyticsTracker;

public final class SaveDrawClickListener implements View.OnClickListener {
    public final DrawActivity activity;
    public SaveDrawClickListener(DrawActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        MediaUtils.logImageEditComplete(activity, "draw", null);
        DrawSession s = activity.presenter;
        Stack<BrushStroke> stack = activity.drawingView.getmDrawnPaths();
        Photo p = new Photo();
        p.setPath(stack);
        p.setcWidth(((DrawHost) s.listener).getDrawingView().getWidth());
        p.setcHeight(((DrawHost) s.listener).getDrawingView().getHeight());
        p.setAction("DRAW");
        Bitmap bmp = s.bitmap;
        // A null bitmap is skipped; otherwise it is recycled and the field nulled, so later code
        // cannot reach a recycled bitmap through the session.
        if (bmp != null) {
            bmp.recycle();
            s.bitmap = null;
        }
        AnalyticsTracker.postEvent(p, org.greenrobot.eventbus.EventBus.getDefault());
        s.activity.finish();
    }
}
