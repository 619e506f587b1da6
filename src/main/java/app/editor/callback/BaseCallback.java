package app.editor.callback;

/**
 * Declares no methods, so implementing it puts no obligation on a class.
 */
public interface BaseCallback {

  /** The transition between clip index and the next one was tapped. */
  void onTransitionChange(int index);

}
