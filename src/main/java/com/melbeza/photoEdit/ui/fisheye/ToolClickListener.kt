/*
 * Handles clicks for every tool button of the fisheye screen, choosing the action from the index
 * given at construction: 0 cancels, 1 applies, 2 to 4 switch mode, and 5 resets. A mode switch
 * re-tints the icons, sets the title and rescales the bar from the stored value, then refreshes
 * compare visibility. Switching is skipped while the progress indicator shows or when that mode is
 * already active.
 */
package com.melbeza.photoEdit.ui.fisheye

import android.graphics.PorterDuff
import android.view.View

import androidx.core.content.ContextCompat

import com.melbeza.R
import com.melbeza.photoEdit.model.Photo

import app.common.util.ImageUtils
import app.effects.MediaUtils

class ToolClickListener(private val index: Int, private val host: FisheyeActivity) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                MediaUtils.logImageEditCancel(host, "fisheye")
                host.finish()
                return
            }
            // Logs completion and hands a Photo with the fisheye action to ImageUtils.applyPhoto,
            // without finishing here.
            1 -> {
                MediaUtils.logImageEditComplete(host, "fisheye", null)
                val photo = Photo()
                photo.action = "FISH_EYE"
                ImageUtils.applyPhoto(host, photo)
                return
            }
            2 -> {
                if (host.progress.getVisibility() == View.VISIBLE) {
                    return
                }
                if (host.mode != 0) {
                    FisheyeActivity.tintToolIconsWhite(host)
                    host.intensity.setColorFilter(
                        ContextCompat.getColor(host.applicationContext, R.color.blue),
                        PorterDuff.Mode.SRC_IN
                    )
                    host.title.setText(host.getString(R.string.intensity))
                    host.blurProgress.setText(host.intensityValue.toString())
                    host.bar.setMax(200)
                    // An intensity of -30 gives a progress of 70. Because the change comes from
                    // code, onProgressChanged does not resend it.
                    host.bar.setProgress(host.intensityValue + 100)
                    host.mode = 0
                    host.updateCompareVisibility(0)
                    return
                }
                return
            }
            3 -> {
                if (host.progress.getVisibility() == View.VISIBLE) {
                    return
                }
                if (host.mode != 1) {
                    FisheyeActivity.tintToolIconsWhite(host)
                    host.radius.setColorFilter(
                        ContextCompat.getColor(host.applicationContext, R.color.blue),
                        PorterDuff.Mode.SRC_IN
                    )
                    host.title.setText(host.getString(R.string.radius))
                    host.blurProgress.setText(host.radiusValue.toString())
                    // Radius uses the raw 0..100 bar with no offset.
                    host.bar.setMax(100)
                    host.bar.setProgress(host.radiusValue)
                    host.mode = 1
                    host.updateCompareVisibility(1)
                    return
                }
                return
            }
            4 -> {
                if (host.progress.getVisibility() == View.VISIBLE) {
                    return
                }
                if (host.mode != 2) {
                    FisheyeActivity.tintToolIconsWhite(host)
                    host.rotation.setColorFilter(
                        ContextCompat.getColor(host.applicationContext, R.color.blue),
                        PorterDuff.Mode.SRC_IN
                    )
                    host.title.setText(host.getString(R.string.rotation))
                    host.blurProgress.setText(host.rotationValue.toString())
                    host.bar.setMax(200)
                    // Rotation uses the same offset of 100 as intensity, so 0 sits mid-bar.
                    host.bar.setProgress(host.rotationValue + 100)
                    host.mode = 2
                    host.updateCompareVisibility(2)
                    return
                }
                return
            }
            5 -> {
                // Has no progress check of its own, but applyParameterValue returns early while
                // the indicator is visible.
                host.applyParameterValue(0, true)
                return
            }
            else -> throw NullPointerException()
        }
    }
}
