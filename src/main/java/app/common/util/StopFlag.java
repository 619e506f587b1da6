/*
 * Stop marker set by RunnableDebouncer once a newer post replaces it.
 */
package app.common.util;

public class StopFlag {
    public boolean stopped = false;
}
