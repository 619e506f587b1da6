/*
 * Keeps a stack of RangeSlider rows, one per sticker, text or audio item, each keyed by its unique
 * id stored as the view tag. Only one TrackType lives here at a time, so adding a slider of
 * another type clears every existing row first. Re-adding an id removes the old row through
 * deleteSliderById and inserts the new one at the same index, otherwise it is appended. Each new
 * slider copies trackView, listener, frameWidth, scaleTime and tickCount at creation, so
 * setTrackView must run before any add (trackView is lateinit) and the other values should be set
 * first too.
 */
package com.melbeza.videoEditor.widgets

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.editor.props.ItemState
import app.editor.callback.EditorCallback
import app.timeline.ui.TrackType
import app.timeline.ui.TrackView
import com.melbeza.R
import java.util.Locale

class SliderLayout(context: Context?, attributeSet: AttributeSet?) :
    LinearLayout(context, attributeSet) {
    private lateinit var trackView: TrackView
    var sliderChangeListener: EditorCallback? = null
    var mSliderType: TrackType? = null

    var tickCount: Long = 0
    var frameWidth: Float = 0f

    var scaleTime = 1f


    fun setOnRangerSliderChangeListener(listener: EditorCallback) {
        sliderChangeListener = listener
    }

    fun setTrackView(trackView: TrackView) {
        this.trackView = trackView
    }

    fun addStickerSlider(uniqueId: String, sticker: ItemState) {
        // A sticker row cannot share the layout with audio rows, so a type switch wipes all
        // children before this one is added.
        if (mSliderType != null && mSliderType != TrackType.STICKER) {
            removeAllViews()
        }
        mSliderType = TrackType.STICKER
        // isAdd = true keeps the replaced row's position; -1 means the id was not present and the
        // slider is appended at the end.
        var index = deleteSliderById(uniqueId, isAdd = true)

        if (index == -1) index = childCount
        // Inflated without a parent, so its size comes only from the LayoutParams built below.
        val slider = LayoutInflater.from(context)
            .inflate(R.layout.layout_range_slider, null) as RangeSlider

        slider.tag = uniqueId
        slider.setTrackView(trackView)
        slider.setSliderType(mSliderType!!)
        slider.setOnStickerSliderChangedListener(sliderChangeListener)
        slider.setFrameWidth(frameWidth)
        slider.setScaleTime(scaleTime)
        slider.setTickCount(tickCount)

        // Thumbs are moved only when both values fall inside the slider's tick range; otherwise
        // the slider keeps its inflated thumb positions.
        if (sticker.rotation >= slider.tickStart && sticker.duration <= slider.tickEnd) {
            slider.setThumbIndices(sticker.rotation.toInt(), sticker.duration.toInt())
        }

        // Rows are 30dp high with a 12dp bottom gap; at a density of 2.0 that is 60px and 24px.
        val lParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            dpToPx(TypedValue.COMPLEX_UNIT_DIP, 30f).toInt()
        )
        lParams.setMargins(0, 0, 0, dpToPx(TypedValue.COMPLEX_UNIT_DIP, 12f).toInt())
        addView(slider, index, lParams)
        Log.d("AlTrackView", "addNewStickerSlider: $childCount")

        // label must be non-null here; a case-insensitive match on "text" gives a text row with
        // the sticker's text, and anything else gives an image row drawn from its bitmap.
        if (sticker.label!!.lowercase(Locale.getDefault()) == "text") {
            slider.setTrackColor(resources.getColor(R.color.text_slider_color))
            slider.unselectedBgColor = resources.getColor(R.color.unselected_text_slider_color)
            val text = sticker.props?.text ?: ""
            slider.setTextLabel(text)
        } else {
            slider.setBitmap(sticker.bitmap)
            slider.setTrackColor(resources.getColor(R.color.sticker_slider_color))
            slider.unselectedBgColor = resources.getColor(R.color.unselected_sticker_slider_color)
        }
        slider.invalidate()
        // The newly added row is always left selected.
        slider.setSliderSelected(true)
    }

    fun addAudioSlider(
        uniqueId: String,
        audioName: String,
        thumbStart: Float,
        thumbEnd: Float,
        isRecording: Boolean,
    ) {
        if (mSliderType != null && mSliderType != TrackType.AUDIO) {
            removeAllViews()
        }
        mSliderType = TrackType.AUDIO
        var index = deleteSliderById(uniqueId, isAdd = true)

        if (index == -1) index = childCount
        val slider = LayoutInflater.from(context)
            .inflate(R.layout.layout_range_slider, null) as RangeSlider

        slider.tag = uniqueId
        slider.setTrackView(trackView)
        slider.setTrackColor(resources.getColor(R.color.audio_slider_color))
        slider.setSliderType(mSliderType!!)
        // Recordings and music files share this path and differ only by icon.
        slider.setDrawableICon(if (isRecording)
            R.drawable.ic_recording_audio
        else
            R.drawable.ic_music)
        slider.setTextLabel(audioName)
        slider.unselectedBgColor = resources.getColor(R.color.unselected_audio_slider_color)
        slider.invalidate()

        slider.setOnStickerSliderChangedListener(sliderChangeListener)

        slider.setFrameWidth(frameWidth)
        slider.setScaleTime(scaleTime)
        slider.setTickCount(tickCount)
        // Same range guard as for stickers, with the Float positions truncated to Int.
        if (thumbStart >= slider.tickStart && thumbEnd <= slider.tickEnd) {
            slider.setThumbIndices(thumbStart.toInt(), thumbEnd.toInt())
        }

        val lParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            dpToPx(TypedValue.COMPLEX_UNIT_DIP, 30f).toInt()
        )
        lParams.setMargins(0, 0, 0, dpToPx(TypedValue.COMPLEX_UNIT_DIP, 12f).toInt())
        addView(slider, index, lParams)
        Log.d("AlTrackView", "addNewStickerSlider: $childCount")

        slider.setSliderSelected(true)
    }

    /**
     * Converts value in the given TypedValue unit to pixels. System resources are used when there
     * is no context.
     */
    fun dpToPx(unit: Int, value: Float): Float {
        val resources = if (context == null) Resources.getSystem() else context.resources

        return TypedValue.applyDimension(unit, value, resources.displayMetrics)
    }


    fun deleteSliderById(uniqueId: String, isAdd: Boolean): Int {
        // Finds the row by its tag; returns the removed row's old index, or -1 when no row has
        // this id.
        val slider = findViewWithTag<RangeSlider>(uniqueId)
        val index = if (slider != null) {
            val viewIndex = indexOfChild(slider)
            removeView(slider)
            // When called from an add and rows remain, a neighbour is selected: the row above if
            // the removed one was not first, otherwise the row that slid into index 0. Example:
            // rows [a,b,c], removing b selects a and returns 1; removing a selects b and returns
            // 0.
            if (childCount > 0 && isAdd) {
                if (viewIndex != 0) {
                    val previousChild: RangeSlider? =
                        getChildAt(viewIndex - 1) as RangeSlider?
                    previousChild!!.setSliderSelected(true)
                } else {
                    Log.d("removeAudio", "deleteSliderByID: $childCount ")
                    val nextChild: RangeSlider? =
                        getChildAt(viewIndex) as RangeSlider?
                    nextChild!!.setSliderSelected(true)
                }
            }

            Log.d("removeAudio", "deleteSliderByID: $viewIndex ")
            viewIndex
        } else {
            -1
        }
        return index
    }

    fun unselectAllSliders() {
        for (i in 0 until childCount) {
            // Every child is cast to RangeSlider, so this layout must hold only RangeSlider
            // children.
            val child = getChildAt(i) as RangeSlider
            child.setSliderSelected(false)
        }
    }

    fun selectSliderById(selectedId: String) {
        for (i in 0 until childCount) {
            val child = getChildAt(i) as RangeSlider
            // The matching row's selection state is left as it was; it is not selected here.
            if (selectedId == child.tag.toString()) {
                //do nothing in case of selection sticker slider
            } else {
                child.setSliderSelected(false)
            }
        }
    }
}
