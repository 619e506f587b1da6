package com.melbeza.videoEditor.widgets

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.util.AttributeSet
import app.timeline.ui.TrimmerView
import com.melbeza.R

/** The audio trimmer's range: a TrimmerView showing the track's music icon and name. */
class AudioTrimmerView(context: Context, attrs: AttributeSet?) : TrimmerView(context, attrs) {

    fun setAudioUri(uri: Uri?) {
        if (uri == null) return
        var name = uri.lastPathSegment ?: ""
        try {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                if (it.moveToFirst()) name = it.getString(0) ?: name
            }
        } catch (e: Exception) {
        }
        setDrawableICon(R.drawable.ic_music)
        setTextLabel(name)
        invalidate()
    }

    /** The only range of its screen, shown selected as it is: there is no slider list around it to select it in. */
    override fun setSliderSelected(isSelected: Boolean) {
    }
}
