/*
 * A callback pair for reacting when something is shown or hidden.
 */
package app.gallery.util.scroll

interface ScrollerCallback {
    fun onShow()

    fun onHide()
}
