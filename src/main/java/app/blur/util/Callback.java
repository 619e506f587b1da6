package app.blur.util;

/**
 * Screens that show a loader implement both methods; for the others they do nothing.
 */
public interface Callback {
    default void onSelectStart() {
    }

    default void onHide() {
    }
}
