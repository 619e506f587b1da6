/*
 * Shows the canvas panel of the video editor, with a horizontal list of aspect ratios, a list of
 * background fills and a zoom seek bar. A ratio pick calls Player and posts a canvas_adjust
 * PlayerEvent on the EventBus. A zoom change posts canvas_scale, and a background pick calls
 * Player only. The starting zoom, ratio and background come from arguments in onCreate and are
 * applied in onViewCreated, and the done button posts the current positions back. The companion
 * canvasType, set by background picks, decides whether a later ratio pick re-applies blur.
 */
package com.melbeza.videoEditor.fragments

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ColorPanelBinding
import app.binding.TitleBarBinding
import app.effects.MediaUtils
import app.editor.adapters.BackgroundAdapter
import app.editor.adapters.CanvasAdapter
import app.editor.callback.CanvasActionListener
import app.editor.events.PlayerEvent
import app.editor.models.CanvasRatio
import app.editor.models.CanvasBackground
import com.melbeza.R
import com.melbeza.videoEditor.Player

/**
 * The fragment is the listener for both adapters and for its own zoom seek bar, so list selections
 * arrive in onCanvasChanged and onBackgroundChanged.
 */
class CanvasFragment : Fragment(), CanvasActionListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists, which getBinding relies on.
     */
    private var binding: ColorPanelBinding? = null

    lateinit var colorAdapter: BackgroundAdapter
    lateinit var canvasAdapter: CanvasAdapter

    /**
     * Starting positions read from arguments in onCreate; they index ratioItems and colorItems, so
     * reordering either list changes what a passed-in index selects.
     */
    var initialRatio: Int = 0
    var initialBackground: Int = 0

    /**
     * Both lists are appended to in onViewCreated and never cleared, and their positions are what
     * the adapters and the canvas_pop event use.
     */
    val ratioItems = arrayListOf<CanvasRatio>()
    val colorItems = arrayListOf<CanvasBackground>()

    /**
     * Current selections, updated by the adapter callbacks and sent when done is pressed.
     */
    var backgroundIndex: Int = 0
    var ratioIndex: Int = 0
    /**
     * The default of 1 holds only when the fragment has no arguments bundle.
     */
    var zoomScale = 1F
    var analyticsEnabled = true
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The layout root must be a RelativeLayout, because it is cast to one when the binding is
        // built.
        val view = inflater.inflate(R.layout.fragment_canvas, container, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.btn_background
        val id = view.findViewById<ImageView>(R.id.btn_background)


        // Each lookup records its id in missingId before searching, so when a view is absent the
        // exception names the first one that was not found.
        if (id != null) {
            missingId = R.id.btn_canvas
            val id2 = view.findViewById<ImageView>(R.id.btn_canvas)
            if (id2 != null) {
                missingId = R.id.header
                val id3 = view.findViewById<View>(R.id.header)
                if (id3 != null) {
                    val bind = TitleBarBinding.bind(id3)
                    missingId = R.id.rv_canvas
                    val id4 = view.findViewById<RecyclerView>(R.id.rv_canvas)
                    if (id4 != null) {
                        missingId = R.id.zoomBar
                        val id5 = view.findViewById<AppCompatSeekBar>(R.id.zoomBar)
                        if (id5 != null) {
                            missingId = R.id.zoomLabel
                            val id6 = view.findViewById<TextView>(R.id.zoomLabel)
                            if (id6 != null) {
                                binding =
                                    ColorPanelBinding(view as RelativeLayout, id, id2, bind, id4, id5,
                                        id6)
                                return getBinding().root
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any getBinding call throws until a new view is created.
        binding = null

    }

    override fun onPause() {
        super.onPause()
        if(analyticsEnabled) {
            MediaUtils.logVideoEditCancel(requireContext(), "canvas")
        }
    }

    /**
     * Called by CanvasAdapter when a ratio is picked. Choosing None removes the canvas and resets
     * canvasType to BLUR, so a later real ratio re-applies blur; a COLOR or NONE background chosen
     * earlier is not re-applied here. Width and height are the ratio parts, e.g. 4:5 posts width 4
     * and height 5, and None posts 0 and 0.
     */
    override fun onCanvasChanged(index: Int, w: Int, h: Int, name: String) {
        ratioIndex = index

        if (name == "None"){
            Player.removeCanvas()
            canvasType = "BLUR"
        }else if (canvasType == "BLUR") {
            Player.setCanvasBlur()
        }

        org.greenrobot.eventbus.EventBus.getDefault().post(
            PlayerEvent("canvas_adjust").apply {
                this.height = h
                this.width = w

            }
        )

    }

    companion object {
        /**
         * Kept in the companion, so it is shared by every CanvasFragment instance and outlives
         * each one; onBackgroundChanged writes it and onCanvasChanged reads it.
         */
        var canvasType: String = "BLUR"

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MediaUtils.logVideoEditStart(requireContext(), "canvas")
        backgroundIndex = initialBackground
        ratioIndex = initialRatio
        // Progress is the scale times 100, e.g. 1.5 gives 150 and the label Zoom 1.5; it is set
        // before the listener is attached, so no canvas_scale event fires during setup.
        getBinding().seekBar.progress = (zoomScale * 100).toInt()
        getBinding().toolbar.title.setText(R.string.canvas)
        getBinding().label.text = "Zoom ${getBinding().seekBar.progress / 100F}"
        getBinding().seekBar.setOnSeekBarChangeListener(this)
        ratioItems.apply {
            add(CanvasRatio("None", 0, 0))
            add(CanvasRatio("1:1", 1, 1))
            add(CanvasRatio("4:5", 4, 5))
            add(CanvasRatio("4:3", 4, 3))
            add(CanvasRatio("9:16", 9, 16))
            add(CanvasRatio("16:9", 16, 9))
            add(CanvasRatio("3:4", 3, 4))
            // Stored as 239 and 100 so the 2.39:1 ratio stays in integers.
            add(CanvasRatio("2.39:1", 239, 100))
        }

        // The ratio list is shown first, which is why secondIcon is tinted as selected below.
        canvasAdapter = CanvasAdapter(ratioItems, this)
        canvasAdapter.selectedPosition = initialRatio
        getBinding().list.run {
            adapter = canvasAdapter
        }
        MediaUtils.setTintColor(getBinding().secondIcon, R.color.selected_canvas_color)
        // Index 0 is no background and index 1 is blur; their RGB values go unused, since
        // onBackgroundChanged passes r, g and b on only for COLOR.
        colorItems.add(CanvasBackground(255, 255, 255, "NONE", "NONE"))
        colorItems.add(CanvasBackground(-1, -1, -1, "BLUR", "Blur"))



        colorItems.add(CanvasBackground(252, 142, 172, "COLOR", "Pink"))
        colorItems.add(CanvasBackground(227, 115, 131, "COLOR", "Watermelon"))
        colorItems.add(CanvasBackground(255, 105, 180, "COLOR", "Hot Pink"))
        colorItems.add(CanvasBackground(169, 64, 100, "COLOR", "Rouge"))

        colorItems.add(CanvasBackground(241, 76, 76, "COLOR", "Sunset"))
        colorItems.add(CanvasBackground(220, 20, 60, "COLOR", "Crimson"))

        colorItems.add(CanvasBackground(179, 15, 15, "COLOR", "Vennetian"))
        colorItems.add(CanvasBackground(128, 0, 0, "COLOR", "Maroon"))

        colorItems.add(CanvasBackground(0, 255, 255, "COLOR", "Aqua"))
        colorItems.add(CanvasBackground(0, 191, 255, "COLOR", "DeepSky"))
        colorItems.add(CanvasBackground(65, 105, 225, "COLOR", "Royal Blue"))
        colorItems.add(CanvasBackground(25, 25, 112, "COLOR", "MidnightBlue"))



        colorItems.add(CanvasBackground(255, 255, 240, "COLOR", "Ivory"))
        colorItems.add(CanvasBackground(255, 220, 163, "COLOR", "Frangipani"))
        colorItems.add(CanvasBackground(218, 165, 32, "COLOR", "Goldenrod"))
        colorItems.add(CanvasBackground(255, 205, 0, "COLOR", "Tangerine"))


        colorItems.add(CanvasBackground(152, 251, 152, "COLOR", "PaleGreen"))
        colorItems.add(CanvasBackground(64, 224, 208, "COLOR", "Turquoise"))
        colorItems.add(CanvasBackground(0, 128, 128, "COLOR", "Teal"))
        colorItems.add(CanvasBackground(34, 139, 34, "COLOR", "Forest Green"))

        colorItems.add(CanvasBackground(245, 245, 245, "COLOR", "White Smoke"))
        colorItems.add(CanvasBackground(192, 192, 192, "COLOR", "Silver"))
        colorItems.add(CanvasBackground(105, 105, 105, "COLOR", "DimGray"))
        colorItems.add(CanvasBackground(0, 0, 0, "COLOR", "Black"))


        // Built here but attached to the list only when firstIcon is tapped.
        colorAdapter = BackgroundAdapter(colorItems, this)
        colorAdapter.selectedPosition = initialBackground


        // Position codes: 0 done, 1 cancel, 2 ratio tab, 3 background tab.
        getBinding().toolbar.done.setOnClickListener(ClickListener(0, this))
        getBinding().toolbar.cancel.setOnClickListener(ClickListener(1, this))
        getBinding().secondIcon.setOnClickListener(ClickListener(2, this))
        getBinding().firstIcon.setOnClickListener(ClickListener(3, this))
    }

    /**
     * Throws NullPointerException if called before onCreateView or after onDestroyView.
     */
    private fun getBinding() = binding!!

    // Handles the header buttons and the ratio/background tab buttons, chosen by position
    private class ClickListener(var position: Int, var activity: CanvasFragment) :
        View.OnClickListener {

        override fun onClick(v: View?) {
            when (position) {
                0 -> {
                    // Done sends the chosen ratio and background positions together in one
                    // canvas_pop event.
                    org.greenrobot.eventbus.EventBus.getDefault().post(PlayerEvent("canvas_pop").apply {
                        canvasSize = activity.ratioIndex; canvasBackground = activity.backgroundIndex })
                }
                1 -> {
                    // Cancel only posts BACK; nothing here restores a ratio or background already
                    // applied through Player.
                    org.greenrobot.eventbus.EventBus.getDefault().post(PlayerEvent("BACK"))
                }
                2 -> {
                    // Switching tabs detaches the current adapter, installs a fresh horizontal
                    // LinearLayoutManager, then attaches canvasAdapter; the tints then mark the
                    // ratio tab as selected.
                    activity.getBinding().list.setAdapter(null)
                    activity.getBinding().list.layoutManager = LinearLayoutManager(activity.requireContext(), RecyclerView.HORIZONTAL, false)
                    activity.getBinding().list.run {
                        adapter = activity.canvasAdapter

                    }
                    activity.getBinding().firstIcon.setColorFilter(Color.WHITE)
                    activity.getBinding().secondIcon.setColorFilter(ContextCompat.getColor(activity.requireContext(), R.color.selected_canvas_color))

                }
                3 -> {
                    // Same sequence as the ratio tab, but attaches colorAdapter and swaps the two
                    // icon tints.
                    activity.getBinding().list.setAdapter(null)
                    activity.getBinding().list.layoutManager = LinearLayoutManager(activity.requireContext(), RecyclerView.HORIZONTAL, false)

                    activity.getBinding().list.run {
                        adapter = activity.colorAdapter


                    }
                    activity.getBinding().firstIcon.setColorFilter(ContextCompat.getColor(activity.requireContext(), R.color.selected_canvas_color))
                    activity.getBinding().secondIcon.setColorFilter(Color.WHITE)

                }
            }

        }
    }

    /**
     * fromUser is not checked, so every progress change posts an event; e.g. progress 75 gives
     * scale 0.75 and the label Zoom 0.75.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        val scale = progress / 100F
        getBinding().label.text = "Zoom $scale"
        org.greenrobot.eventbus.EventBus.getDefault().post(
            PlayerEvent("canvas_scale").apply {
                this.scale = scale

            }
        )

    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }

    /**
     * Called by BackgroundAdapter; the type string picks the Player call, and r, g and b matter
     * only for COLOR. The type is stored in the shared canvasType even when it matches none of the
     * four branches, in which case the canvas is left as it was.
     */
    override fun onBackgroundChanged(index: Int, type: String, r: Int, g: Int, b: Int) {
        backgroundIndex = index
        canvasType = type
        if (canvasType == "BLUR"){
            Player.setCanvasBlur()
        }else if (canvasType == "image"){
            Player.setCanvasImg(R.drawable.trendy)
        }else if (canvasType == "COLOR"){
            Player.setCanvasColor(r,g,b)
        }else if (canvasType == "NONE"){
            Player.removeCanvas()
        }
    }

    /**
     * Runs before onViewCreated, so these values are in place when the panel is filled. When a
     * bundle is present, any missing key reads as 0, so zoomScale becomes 0 if extra_scale was not
     * set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            zoomScale = bundle.getFloat("extra_scale")
            initialRatio = bundle.getInt("extra_sze")
            initialBackground = bundle.getInt("extra_bg")
        }
    }
}
