package app.blur.util;

/**
 * AnimationView extends this, so every AnimationView implements both methods.
 */
public interface Callback {
    default void onSelectStart() {}

    default void onHide() {}
}
