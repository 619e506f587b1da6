/*
 * Cancellation marker that GateLock sets when a newer owner replaces it.
 */
package app.common.util;

public class CancelFlag {
    public boolean cancelled = false;
}
