/*
 * Declares two callbacks that each receive a name: one on selection, one on clearing.
 */
package app.editor.callback;

public interface TextCallback {

  void onNameSelected(String name);

  void onNameCleared(String name);
}
