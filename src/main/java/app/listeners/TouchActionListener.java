/*
 * TransformTouchListener calls these on long press, transform start and transform end.
 */
package app.listeners;

public interface TouchActionListener {
    void onLongPress();

    void onTransformStart();

    void onTransformEnd();
}
