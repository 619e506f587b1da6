/*
 * Clears the fast scroller's animating flag when an attached animation either ends or is
 * cancelled, so the scroller stops counting itself as mid-animation.
 */
package app.gallery.util.scroll

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.picker.gallery.utils.scroll.FastScroller

internal class ScrollerHideListener(private val scroller: FastScroller) : AnimatorListenerAdapter() {

    override fun onAnimationCancel(animation: Animator) {
        super.onAnimationCancel(animation)
        scroller.isAnimating = false
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        scroller.isAnimating = false
    }

}
