package app.listeners;

import com.melbeza.photoEdit.model.CircleBlur;
import com.melbeza.photoEdit.model.LineBLur;

/**
 * Told the blur shape after each change; the flag is true while the shape is still being dragged.
 */
public interface BlurListener {
    void onLineBlur(int mode, boolean dragging, LineBLur line);

    void onCircleBlur(int mode, boolean dragging, CircleBlur circle);
}
