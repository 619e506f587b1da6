/*
 * Declares a single callback that takes no arguments.
 */
package app.listeners;

public interface ActionListener {
    void onAction();
}
