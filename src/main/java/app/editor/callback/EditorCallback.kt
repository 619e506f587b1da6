package app.editor.callback

/**
 * Declares no methods, so implementing it adds no obligations.
 */
interface EditorCallback {

}
