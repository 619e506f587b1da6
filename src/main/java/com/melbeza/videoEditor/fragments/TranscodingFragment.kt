/*
 * Runs a VideoTranscodeTask over the media items passed in the arguments and shows its progress in
 * a full-screen transparent dialog. onViewCreated builds the task and registers this fragment as
 * its TranscodeListener, whose onProgress and onFinished update the bar and publish the result. It
 * then queues the items and starts at index 0. activeTask ties the task to the view lifecycle, so
 * destroying the view cancels the running future. Both the close button and completion report to
 * the player through EventBus events before dismissing the dialog.
 */
package com.melbeza.videoEditor.fragments

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.binding.ProgressCardBinding
import app.editor.events.PlayerEvent
import app.common.util.VideoTranscodeTask
import app.gallery.model.MediaItem
import com.melbeza.R
import com.otaliastudios.transcoder.resize.AtMostResizer
import com.otaliastudios.transcoder.resize.MultiResizer
import com.otaliastudios.transcoder.strategy.DefaultVideoStrategy
import org.greenrobot.eventbus.EventBus

class TranscodingFragment : DialogFragment(), VideoTranscodeTask.TranscodeListener {

    private var binding: ProgressCardBinding? = null

    private lateinit var mediaList: List<MediaItem>

    private var activeTask: VideoTranscodeTask? = null

    /**
     * progress is read as a fraction: 0.42 becomes 42 on the 0 to 100 bar and "42%" in the label.
     * The label reads the value back from the bar, and updates that arrive after the view is
     * destroyed are ignored.
     */
    override fun onProgress(progress: Double, index: Int) {
        if (binding != null) {
            binding!!.progress.progress = (progress * 100).toInt()
            binding!!.label.text = "${binding!!.progress.progress}%"
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.layout_video_optmizer, container, false)

        // Updated before each lookup, so the exception names the first of the five views that is
        // missing.
        var missingId = R.id.close_button
        val imageView = v.findViewById<ImageView>(R.id.close_button)
        if (imageView != null) {
            missingId = R.id.optimizing_progress
            val progressBar = v.findViewById<ProgressBar>(R.id.optimizing_progress)
            if (progressBar != null) {
                missingId = R.id.progress_perc
                val percentageText = v.findViewById<TextView>(R.id.progress_perc)
                if (percentageText != null) {
                    missingId = R.id.trans_icon
                    val transcodingIcon = v.findViewById<ImageView>(R.id.trans_icon)
                    if (transcodingIcon != null) {
                        missingId = R.id.trans_label
                        val transcodingText = v.findViewById<TextView>(R.id.trans_label)
                        if (transcodingText != null) {
                            binding = ProgressCardBinding(
                                v as ConstraintLayout, imageView, progressBar, percentageText, transcodingIcon, transcodingText
                            )
                            return v
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels with interruption so a running transcode stops with the view. The task is
        // dropped before the binding that onProgress checks.
        activeTask?.transcodeFuture?.cancel(true)
        activeTask = null
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // Stretches the dialog window to full screen with a transparent background, so only
            // the inflated layout is visible.
            dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val transcodeTask = VideoTranscodeTask(context)
        activeTask = transcodeTask
        transcodeTask.listener = this

        binding!!.progress.max = 100

        // Throws if the arguments or the key_video_list entry are missing.
        mediaList = arguments?.getParcelableArrayList<MediaItem>(
            "key_video_list"
        )!!

        // Cleared first, so the new task queues only this dialog's items.
        transcodeTask.pendingItems.clear()
        transcodeTask.pendingItems.addAll(mediaList)

        // Fixed output settings for the transcoded videos
        val resizer = MultiResizer()
        // Limits both sides of the output to at most 720 pixels.
        resizer.addResizer(AtMostResizer(720, 720))
        val videoOptions = DefaultVideoStrategy.Builder()
        videoOptions.addResizer(resizer)
        videoOptions.frameRate(30)
        videoOptions.bitRate(Long.MIN_VALUE)
        videoOptions.keyFrameInterval(3.0f)
        // Produces H.264 output at 30 frames per second with a key frame every 3 seconds.
        videoOptions.mimeType("video/avc")

        // The options and starting index must be set before transcodeCurrent begins work on the
        // first queued item.
        transcodeTask.options = videoOptions.build()
        transcodeTask.index = DEFAULT_VALUE
        transcodeTask.transcodeCurrent()

        val imageView: ImageView = binding!!.image
        imageView.setOnClickListener{
            // The cancel event is posted before the future is cancelled and the dialog is closed.
            EventBus.getDefault().post(PlayerEvent("CANCEL_TRANSCODING"))
            transcodeTask.transcodeFuture?.cancel(true)
            dismiss()
        }
    }

    override fun onFinished(items: ArrayList<MediaItem>) {
        // Uses a Handler on the calling thread's looper to wait 1500 ms before posting the result
        // items and closing.
        val timer = Handler()
        timer.postDelayed({
            val playerEvent = PlayerEvent("COMPLETE_TRANSCODING")
            playerEvent.mediaList = items
            EventBus.getDefault().post(playerEvent)
            // Allows dismissal even if the fragment's state was saved during the delay.
            dismissAllowingStateLoss()
        }, 1500)
    }

    companion object {
        /**
         * The queue index at which transcoding starts.
         */
        private const val DEFAULT_VALUE = 0
    }
}
