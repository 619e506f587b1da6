/*
 * Touch handler for a compare button. On press, the icon switches to its active drawable and one
 * engine message is sent. On release or cancel, the normal icon comes back and a second message is
 * sent.
 */
package app.common.util;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.melbeza.R;
import com.melbeza.photoEdit.engine.Engine;

public final class CompareTouchListener implements View.OnTouchListener {
    public final ImageView imageView;

    public CompareTouchListener(ImageView imageView) {
        this.imageView = imageView;
    }

    // Swaps the compare icon and notifies the engine on press and on release.
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            imageView.setImageResource(R.drawable.ic_compare_active);
            Engine.SendMessage(4129, 4129, 0);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            imageView.setImageResource(R.drawable.ic_compare);
            Engine.SendMessage(4130, 4130, 0);
        }
        // Consuming every event, ACTION_DOWN included, keeps the later UP or CANCEL coming to this
        // listener.
        return true;
    }
}
