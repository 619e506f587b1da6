/*
 * Declares a single callback that is handed one int value.
 */
package app.listeners;

public interface ValueListener {
    void onValue(int value);
}
