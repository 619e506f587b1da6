package app.editor.ui.list.callback;

/**
 * Marks the holder of a list's screen; the adapter casts it back to reach that screen.
 */
public interface ItemCallback {
}
