/*
 * Handles clicks for the vignette screen, with each instance fixed to one action code: 0 cancels,
 * 1 applies the edit, 2 to 5 select a shape, and 6 to 8 reset one seek bar. The activity is held
 * as Any and cast to VignetteActivity on every click. The shape actions dereference
 * shapeController with !!, so they require showBitmap to have created it first.
 */
package com.melbeza.photoEdit.ui.vignette

import android.graphics.PorterDuff
import android.view.View

import androidx.core.content.ContextCompat

import com.melbeza.R
import com.melbeza.photoEdit.model.Photo

import app.effects.MediaUtils
import app.common.util.ImageUtils

/**
 * A code outside 0..8 throws NullPointerException when clicked, not when the listener is built.
 */
class VignetteClickListener(val action: Int, val activity: Any) :
        View.OnClickListener {
    override fun onClick(view: View?) {
        val activity = this.activity as VignetteActivity
        when (action) {
            0 -> {
                MediaUtils.logImageEditCancel(activity, "vignette")
                activity.finish()
            }
            // Applies the edit as a Photo tagged "VIGNETTE" through ImageUtils.applyPhoto; this
            // action does not call finish.
            1 -> {
                MediaUtils.logImageEditComplete(activity, "vignette", null)
                val photo = Photo()
                photo.setAction("VIGNETTE")
                ImageUtils.applyPhoto(activity, photo)
            }
            2 -> {
                // Whitens all four shape icons first, so only the selected one stays blue.
                VignetteActivity.resetIconTints(activity)
                activity.roundIcon.setColorFilter(ContextCompat.getColor(activity.applicationContext, R.color.blue), PorterDuff.Mode.SRC_IN)
                // Shape indexes 0 to 3 match the modes that blurListener uses to choose between
                // radius and rectangle geometry.
                activity.shapeController!!.selectShape(0)
            }
            3 -> {
                VignetteActivity.resetIconTints(activity)
                activity.squareIcon.setColorFilter(ContextCompat.getColor(activity.applicationContext, R.color.blue), PorterDuff.Mode.SRC_IN)
                activity.shapeController!!.selectShape(1)
            }
            4 -> {
                VignetteActivity.resetIconTints(activity)
                activity.rectangleIcon!!.setColorFilter(ContextCompat.getColor(activity.applicationContext, R.color.blue), PorterDuff.Mode.SRC_IN)
                activity.shapeController!!.selectShape(2)
            }
            5 -> {
                VignetteActivity.resetIconTints(activity)
                activity.ovalIcon!!.setColorFilter(ContextCompat.getColor(activity.applicationContext, R.color.blue), PorterDuff.Mode.SRC_IN)
                activity.shapeController!!.selectShape(3)
            }
            6 -> {
                val outerbar = activity.outBar
                var default = activity.outerDefault
                // Resets pass the default as a raw bar position with resetIcon true, which also
                // moves the bar and turns the reset icon on.
                activity.updateProgress(outerbar, default,true)
            }
            7 -> {
                val inner_bar = activity.innerBar
                val inner_default = activity.innerDefault
                activity.updateProgress(inner_bar, inner_default,true)
            }

            8 -> {
                val transition_bar = activity.transBar
                val transition_default = activity.transitionDefault
                activity.updateProgress(transition_bar, transition_default, true)
            }

            else -> throw NullPointerException()
        }
    }
}
