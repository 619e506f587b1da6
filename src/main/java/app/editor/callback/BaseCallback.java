package app.editor.callback;

/**
 * Declares no methods, so implementing it puts no obligation on a class.
 */
public interface BaseCallback {

}
