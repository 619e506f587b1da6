/*
 * Declares a single callback that is handed a float scale.
 */
package app.listeners;

public interface ScaleListener {
    void onScale(float scale);
}
