package app.listeners;

/**
 * Told the state of a touch gesture: 1 when it starts, 2 when it ends.
 */
public interface StateListener {
    void onState(int state);
}
