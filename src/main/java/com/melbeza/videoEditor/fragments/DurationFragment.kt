/*
 * Shows a duration panel with one seek bar and a value label, seeded from the durationValue given
 * to the constructor. onViewCreated maps that value to a seek position and then hands drag, done
 * and cancel to DurationSeekListener, DurationOkListener and DurationBackListener. The seek and
 * done listeners receive the same binding, and all three receive this fragment. Opening the panel
 * always logs an edit start, and pausing logs a cancel only while analyticsEnabled is true.
 */
package com.melbeza.videoEditor.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.fragment.app.Fragment
import app.binding.SeekPanelBinding
import app.binding.TitleBarBinding
import app.effects.MediaUtils
import app.editor.listener.DurationBackListener
import app.editor.listener.DurationOkListener
import app.editor.listener.DurationSeekListener
import com.melbeza.R

class DurationFragment(
    val durationType: Int,
    val durationValue: Float,
) : Fragment() {
    private var binding: SeekPanelBinding? = null
    /**
     * The seek bar spans 0 to 140; under the mapping in onViewCreated, a value of 15.0 lands at
     * 140.
     */
    var maxProgress = 140
    /**
     * Subtracted after scaling by 10, so a value of 1.0 sits at progress 0.
     */
    var minDuration = 10
    var analyticsEnabled = true


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The layout root must be a LinearLayout, because it is cast to one for the binding.
        val view = inflater.inflate(R.layout.fragment_duration, container, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.header
        val id = view.findViewById<View>(R.id.header)
        // missingId is updated before each lookup, so the exception names the first view that was
        // not found.
        if (id != null) {
            val bind = TitleBarBinding.bind(id)
            missingId = R.id.sb_duration
            val id2 = view.findViewById<AppCompatSeekBar>(R.id.sb_duration)
            if (id2 != null) {
                missingId = R.id.tv_duration_value
                val id3 = view.findViewById<TextView>(R.id.tv_duration_value)
                if (id3 != null) {
                    binding = SeekPanelBinding(view as LinearLayout, bind, id2, id3)
                    return getBinding().root
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(
            missingId)}")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        if(analyticsEnabled) {
            MediaUtils.logVideoEditCancel(requireContext(), "duration")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MediaUtils.logVideoEditStart(requireContext(), "duration")

        val binding = getBinding()
        // The max is set before the progress, because a SeekBar clamps progress to its current
        // max.
        binding.seekBar.max = maxProgress
        // A zero value skips seeding, so the label and seek bar keep their layout defaults. For
        // example, 2.5 gives 25 minus 10, progress 15; 0.5 gives -5, clamped to 0; and 1.25 gives
        // 2.5, truncated to 2.
        if (durationValue != 0F) {
            binding.label.text = durationValue.toString()
            val progress = (durationValue * 10) - minDuration
            if (progress < 0) {
                binding.seekBar.progress = 0
            } else {
                binding.seekBar.progress = progress.toInt()
            }

        }
        // The listeners are attached after seeding, so the initial progress does not reach
        // DurationSeekListener.
        binding.seekBar.setOnSeekBarChangeListener(DurationSeekListener(binding, this))
        binding.toolbar.done.setOnClickListener(DurationOkListener(binding, this))
        binding.toolbar.cancel.setOnClickListener(DurationBackListener(this))
    }

    /**
     * Throws NullPointerException if called before onCreateView or after onDestroyView.
     */
    private fun getBinding() = binding!!
}
