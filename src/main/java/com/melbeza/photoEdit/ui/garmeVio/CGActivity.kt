/*
 * Shows a grid of coloured cells over a photo preview and sends the grid's colours, intensity and
 * transform to the rendering engine. The grid comes either from a horizontal list of fixed layouts
 * or from gradients saved in Realm. onCreate fills the presenter's cgFilters with nine layouts,
 * wires the views and listeners, and sends an engine message under the shared GL write lock.
 * onResume, on its first call, starts a GL sequence that loads the bitmap, builds the adapter and
 * applies the first layout or a preset. The presenter owns the colour array and cell views, while
 * cg keeps the selected position, rows, columns and intensity; transform changes go into the
 * parameters command buffer, followed by a delayed "slider" request tagged with the CounterLock
 * count.
 */
package com.melbeza.photoEdit.ui.garmeVio

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import androidx.transition.TransitionManager

import butterknife.BindView
import butterknife.ButterKnife

import com.melbeza.R
import app.effects.MediaUtils.logImageEditCancel
import app.effects.MediaUtils.logImageEditStart
import com.melbeza.photoEdit.adapters.CGAdapter
import com.melbeza.photoEdit.engine.Engine
import app.gesture.FlingTouchListener
import app.gesture.TransformTouchListener
import app.listeners.BitmapListener
import app.listeners.MediaSource
import app.listeners.TouchActionListener
import app.garmevio.listeners.ColorChangeListener
import app.garmevio.listeners.ColorItemClickListener
import app.garmevio.listeners.DelayedUpdateRunnable
import app.garmevio.listeners.GradientPresenter
import app.garmevio.listeners.GradientView
import app.garmevio.listeners.LoadColorsTransaction
import app.garmevio.listeners.SaveCgListener
import com.melbeza.photoEdit.model.CG
import com.melbeza.photoEdit.model.Filter
import com.melbeza.photoEdit.model.Photo
import com.melbeza.photoEdit.ui.customViews.ColorSeekBar
import com.melbeza.photoEdit.ui.glRender.ParameterOverlayView
import app.common.core.gl.sync.GlSyncState
import app.common.util.BitmapLoadTask
import com.melbeza.utils.ColorPickerCallback
import app.common.util.CommandBuffer
import app.common.util.CompareTouchListener
import app.common.util.CounterLock
import app.common.util.ImageUtils
import app.common.util.RunnableAuditTimer
import app.common.util.GlSequence.startSequence

import io.realm.Realm

import java.util.ArrayList
import java.util.Collections

import org.greenrobot.eventbus.EventBus

import top.defaults.colorpicker.ColorPickerPopup

/**
 * Handles the intensity seek bar's callbacks and the GradientView callbacks that the presenter
 * calls back into: views, renderer, refresh, showColors and the tip box.
 */
class CGActivity : AppCompatActivity(), SeekBar.OnSeekBarChangeListener, GradientView {

  /**
   * Holds the current selection: applyFilterAt writes position, row and col, and setIntensity
   * writes intensity.
   */
  var cg = CG()

  @BindView(R.id.bg) internal lateinit var bg: FrameLayout
  @BindView(R.id.parentPhoto) internal lateinit var parentPhoto: RelativeLayout
  @BindView(R.id.customContainerParent) internal lateinit var customContainerParent: LinearLayout
  @BindView(R.id.photoView) internal lateinit var photoView: ParameterOverlayView
  @BindView(R.id.colorArea) internal lateinit var colorArea: LinearLayout
  @BindView(R.id.colorSeekBar) internal lateinit var colorSeekBar: ColorSeekBar
  @BindView(R.id.list) internal lateinit var list: RecyclerView
  /**
   * Stays null until the first bitmap load in onResume creates it; showColors and showSavedList
   * skip the adapter update while it is null.
   */
  internal var adapter: CGAdapter? = null
  @BindView(R.id.tipArea) internal lateinit var tipArea: LinearLayout
  @BindView(R.id.tipAreaTwo) internal lateinit var tipAreaTwo: LinearLayout
  @BindView(R.id.noSaved) internal lateinit var noSaved: LinearLayout
  /**
   * The bitmap last passed to fitContainerTo; openSavedPresets reuses it to size the grid again.
   */
  internal var bitmap: Bitmap? = null
  @BindView(R.id.no) internal lateinit var no: TextView
  @BindView(R.id.save) internal lateinit var save: ImageView
  @BindView(R.id.saveBox) internal lateinit var saveBox: TextView
  @BindView(R.id.cancel) internal lateinit var cancel: ImageView
  @BindView(R.id.done) internal lateinit var done: LinearLayout
  @BindView(R.id.barArea) internal lateinit var barArea: RelativeLayout
  @BindView(R.id.bar) internal lateinit var bar: AppCompatSeekBar
  @BindView(R.id.title) internal lateinit var title: TextView
  @BindView(R.id.helpBg) internal lateinit var helpBg: FrameLayout
  @BindView(R.id.compare) internal lateinit var compare: ImageView
  @BindView(R.id.listArea) internal lateinit var listArea: LinearLayout
  @BindView(R.id.txtTapArea) internal lateinit var txtTapArea: TextView
  @BindView(R.id.grid) internal lateinit var grid: ImageView
  @BindView(R.id.gradient) internal lateinit var gradient: LinearLayout
  @BindView(R.id.gradientIcon) internal lateinit var gradientIcon: ImageView
  @BindView(R.id.savedList) internal lateinit var savedList: LinearLayout
  @BindView(R.id.savedIcon) internal lateinit var savedIcon: ImageView
  @BindView(R.id.help) internal lateinit var help: ImageView
  @BindView(R.id.resetButton) internal lateinit var resetButton: ImageView
  @BindView(R.id.intensity) internal lateinit var intensity: TextView
  @BindView(R.id.cgcontainer) internal lateinit var cgcontainer: LinearLayout
  @BindView(R.id.saveMessage) internal lateinit var saveMessage: LinearLayout
  @BindView(R.id.gestureDetector) internal lateinit var gestureDetector: FrameLayout
  /**
   * Set in onCreate before any listener is attached; most methods use it with !! and rely on that
   * order.
   */
  var cgPresenter: GradientPresenter<GradientView>? = null
  var deleteLayout: View? = null
  var deleteBodyText: TextView? = null
  var exitText: TextView? = null
  var cancelText: TextView? = null

  override fun getOverlayView(): ParameterOverlayView? {
    return photoView
  }

  override fun getColorContainer(): LinearLayout? {
    return cgcontainer
  }

  override fun getPreviewView(): View {
    return bg
  }

  /**
   * DEFAULT_MODE (0) shows the fixed layouts, and showSavedList sets 1; the mode picks which tip
   * area is shown and whether dragging the bar hides the grid.
   */
  internal var mode = DEFAULT_MODE

  var presetLabel: String? = null
  internal var tapAreaHidden = false
  /**
   * Filled from the "TRYNOW_ID" extra; when it is set, the first load opens the saved list and
   * selects the matching preset, and Back also posts a MediaSource event.
   */
  var presetId = ""
  var firstFilter: Filter? = null
  /**
   * showSavedList looks for the presetId match only while this is false.
   */
  var presetShown = false
  /**
   * Set by the first onResume, so the load sequence is started once per activity instance.
   */
  var loaded = false
  var hideGridWhileTracking = true

  private var touchListener: TransformTouchListener? = null

  /**
   * Receives "slider" requests from sendContainerTransform and refresh, each carrying the
   * CounterLock count at the time of the request.
   */
  private val stateMap = RunnableAuditTimer(1)
  /**
   * Returned as the preview renderer; sendContainerTransform writes int commands 1 to 5 into it,
   * and the load sequence flushes it.
   */
  val parameters = CommandBuffer()
  override fun getPreviewRenderer(): CommandBuffer {
    return parameters
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_cg)
    // Binding must come before any listener setup below, because those calls touch the bound
    // views.
    ButterKnife.bind(this, this.window.decorView)
    GlSyncState.gate.clearOwner()
    GlSyncState.sideGate.clearOwner()
    // onDestroy increments the counter again, so any request made during this screen's life
    // carries a count that differs from the count after destruction.
    CounterLock.increment()
    // presetId keeps its initial value when the extra is absent.
    if (intent.getStringExtra("TRYNOW_ID") != null) {
      presetId = intent.getStringExtra("TRYNOW_ID").toString()
    }

    // The presenter gets this activity as its listener, so it can call back through the
    // GradientView methods.
    val presenter = GradientPresenter<GradientView>(this)
    cgPresenter = presenter
    presenter.listener = this
    ImageUtils.prepare()
    // In each layout, the first two numbers multiplied give the length of its colour array, e.g. 5
    // and 5 give 25 colours here, 4 and 4 give 16 below.
    presenter.cgFilters.add(
        Filter(
            5,
            5,
            intArrayOf(
                presenter.getColor(R.color.custom_tsevent),
                presenter.getColor(R.color.custom_tone),
                presenter.getColor(R.color.custom_ttwo),
                presenter.getColor(R.color.custom_tthree),
                presenter.getColor(R.color.custom_tfour),
                presenter.getColor(R.color.custom_teightt),
                presenter.getColor(R.color.custom_tfive),
                presenter.getColor(R.color.custom_tsix),
                presenter.getColor(R.color.custom_tseven),
                presenter.getColor(R.color.custom_teight),
                presenter.getColor(R.color.custom_tninet),
                presenter.getColor(R.color.custom_tnine),
                presenter.getColor(R.color.custom_tten),
                presenter.getColor(R.color.custom_televen),
                presenter.getColor(R.color.custom_ttwl),
                presenter.getColor(R.color.custom_ttwenty),
                presenter.getColor(R.color.custom_ttrt),
                presenter.getColor(R.color.custom_tfourt),
                presenter.getColor(R.color.custom_tfifit),
                presenter.getColor(R.color.custom_tsixt),
                presenter.getColor(R.color.custom_ttwentyone),
                presenter.getColor(R.color.custom_ttwentytwo),
                presenter.getColor(R.color.custom_ttwentythree),
                presenter.getColor(R.color.custom_ttwentyfour),
                presenter.getColor(R.color.custom_ttwentyfive)
            )
        )
    )
    presenter.cgFilters.add(
        Filter(
            4,
            4,
            intArrayOf(
                presenter.getColor(R.color.custom_tone),
                presenter.getColor(R.color.custom_ttwo),
                presenter.getColor(R.color.custom_tthree),
                presenter.getColor(R.color.custom_tfour),
                presenter.getColor(R.color.custom_tfive),
                presenter.getColor(R.color.custom_tsix),
                presenter.getColor(R.color.custom_tseven),
                presenter.getColor(R.color.custom_teight),
                presenter.getColor(R.color.custom_tnine),
                presenter.getColor(R.color.custom_tten),
                presenter.getColor(R.color.custom_televen),
                presenter.getColor(R.color.custom_ttwl),
                presenter.getColor(R.color.custom_ttrt),
                presenter.getColor(R.color.custom_tfourt),
                presenter.getColor(R.color.custom_tfifit),
                presenter.getColor(R.color.custom_tsixt)
            )
        )
    )
    presenter.cgFilters.add(
        Filter(
            3,
            3,
            intArrayOf(
                presenter.getColor(R.color.custom_tone),
                presenter.getColor(R.color.custom_tthree),
                presenter.getColor(R.color.custom_tfour),
                presenter.getColor(R.color.custom_tsix),
                presenter.getColor(R.color.custom_tseven),
                presenter.getColor(R.color.custom_televen),
                presenter.getColor(R.color.custom_ttrt),
                presenter.getColor(R.color.custom_tfourt),
                presenter.getColor(R.color.custom_tfifit)
            )
        )
    )
    presenter.cgFilters.add(
        Filter(
            2,
            2,
            intArrayOf(
                presenter.getColor(R.color.custom_tsix),
                presenter.getColor(R.color.custom_tseven),
                presenter.getColor(R.color.custom_televen),
                presenter.getColor(R.color.custom_tfifit)
            )
        )
    )
    // This layout and the next use the same three colours, with the two dimensions swapped (1,3
    // and 3,1); the 1,2 and 2,1 pair below follows the same pattern.
    presenter.cgFilters.add(
        Filter(
            1,
            3,
            intArrayOf(
                presenter.getColor(R.color.custom_tsix),
                presenter.getColor(R.color.custom_tseven),
                presenter.getColor(R.color.custom_televen)
            )
        )
    )
    presenter.cgFilters.add(
        Filter(
            3,
            1,
            intArrayOf(
                presenter.getColor(R.color.custom_tsix),
                presenter.getColor(R.color.custom_tseven),
                presenter.getColor(R.color.custom_televen)
            )
        )
    )
    presenter.cgFilters.add(
        Filter(
            1,
            2,
            intArrayOf(presenter.getColor(R.color.custom_tthree), presenter.getColor(R.color.custom_tfour))
        )
    )
    presenter.cgFilters.add(
        Filter(
            2,
            1,
            intArrayOf(presenter.getColor(R.color.custom_tthree), presenter.getColor(R.color.custom_tfour))
        )
    )
    presenter.cgFilters.add(Filter(1, 1, intArrayOf(presenter.getColor(R.color.custom_tthree))))
    // Marks the 5×5 layout as selected up front; the load in onResume later calls markSelected(0)
    // on the same list.
    presenter.cgFilters[0].setState(true)

    // The engine message is sent with the write lock held and both gates cleared; the finally
    // block clears them again and always unlocks, even if SendMessage throws.
    GlSyncState.writeHolder.writeLock.lock()
    GlSyncState.gate.clearOwner()
    GlSyncState.sideGate.clearOwner()
    try {
      Engine.SendMessage(4, 53, 0)
    } finally {
      GlSyncState.gate.clearOwner()
      GlSyncState.sideGate.clearOwner()
      GlSyncState.writeHolder.writeLock.unlock()
    }

    logImageEditStart(this, "custom")

    // Stays disabled until the load sequence in onResume enables it, so intensity can't change
    // before the grid exists.
    bar.isEnabled = false

    val onTouchActionListener = object : TouchActionListener {

      // Opens a colour picker only when the presenter has a selected cell; otherwise a long press
      // does nothing.
      override fun onLongPress() {
        val presenter = cgPresenter!!
        if (presenter.selectedCell != null) {
          // Turns the 0–255 alpha into a 0–1 fraction for the picker, e.g. alpha 204 gives 0.8.
          val alpha = Color.alpha(presenter.colors[presenter.selectedIndex]).toDouble() / 255
          val cell = presenter.selectedCell
          val activity = presenter.activity
          val cgColorPickerListener = ColorChangeListener(presenter)
          val color = presenter.colors[presenter.selectedIndex]
          val previewView = presenter.listener!!.getPreviewView()
          // Previously used colours, offered in the picker
          val savedColors = ArrayList<Int>()
          // A Realm instance is opened only for the transaction that fills savedColors and is
          // closed before the picker is built.
          val realm = Realm.getDefaultInstance()
          realm.executeTransaction(LoadColorsTransaction(savedColors))
          realm.close()
          val builder = ColorPickerPopup.Builder(activity)
          builder.initialColor(color)
          builder.enableBrightness(true)
          builder.enableAlpha(true)
          builder.onlyUpdateOnTouchEventUp(true)
          builder.alpha(alpha.toFloat())
          builder.okTitle("")
          builder.cancelTitle("")
          builder.showIndicator(false)
          builder.showValue(false)
          builder.savedColors(savedColors)
          val picker = builder.build()
          // The preview view is made visible before the picker shows and is handed to
          // ColorPickerCallback together with the change listener.
          previewView.visibility = View.VISIBLE
          picker.show(cell, ColorPickerCallback(cgColorPickerListener, previewView))
          presenter.listener!!.hideTipBox()
        }
      }

      // Writes the final transform into the parameters before sending the engine message;
      // onTransformStart sends the matching start message.
      override fun onTransformEnd() {
        sendContainerTransform()
        Engine.SendMessage(4130, 4130, 0)
      }

      override fun onTransformStart() {
        Engine.SendMessage(4129, 4129, 0)
      }
    }

    touchListener = TransformTouchListener(0.5f, 1.5f, onTouchActionListener)
    cgcontainer.setOnTouchListener(touchListener)

    // These views belong to the delete dialog; its confirm and cancel texts get click listeners
    // further down.
    deleteLayout = findViewById(R.id.deleteLayout)

    deleteBodyText = findViewById<View>(R.id.textViewbody) as TextView?
    deleteBodyText?.setText(R.string.delete_body)
    deleteBodyText?.setPadding(15, 80, 15, 80)
    deleteBodyText?.textSize = 18.0f
    exitText = findViewById<View>(R.id.txtExit) as TextView?
    exitText?.setText(R.string.delete_allcaps)
    cancelText = findViewById(R.id.txtCancel)

    bar.setOnSeekBarChangeListener(this)
    // Intensity therefore runs from 0 to 100; applyFilterAt and a double click both reset it to
    // 40.
    bar.max = 100
    // Each view gets a CGActivityClickListener with its own number, together with this activity.
    cancel.setOnClickListener(CGActivityClickListener(5, this))
    done.setOnClickListener(CGActivityClickListener(6, this))
    save.setOnClickListener(CGActivityClickListener(7, this))
    grid.setOnClickListener(CGActivityClickListener(8, this))

    colorSeekBar.setOnColorChangeListener(object : ColorSeekBar.OnColorChangeListener {

      override fun onColorChanged(color: Int) {
        // Once the presenter reports a modification, a hue change only shows the save message and
        // leaves the colours unchanged.
        if (cgPresenter!!.modified) {
          saveMessage.visibility = View.VISIBLE
        } else {
          adapter?.setHue(color)
          val presenter = cgPresenter
          if (presenter != null) {
            try {
              // Keep saturation and value of every cell, take the hue of the picked colour
              for (i in presenter.colors.indices) {
                // Only the hue is replaced, e.g. a cell at HSV (120, 0.5, 0.8) with a picked hue
                // of 30 becomes (30, 0.5, 0.8).
                val hsv = floatArrayOf(0.0f, 0.0f, 0.0f)
                Color.colorToHSV(presenter.colors[i], hsv)
                val pickedHsv = floatArrayOf(0.0f, 0.0f, 0.0f)
                Color.colorToHSV(color, pickedHsv)
                hsv[0] = pickedHsv[0]
                presenter.colors[i] = Color.HSVToColor(hsv)
                // The cell view shows the new colour at alpha 80 of 255, about 31 % opaque, while
                // presenter.colors keeps the colour's own alpha.
                presenter.cellViews[i].setBackgroundColor(ColorUtils.setAlphaComponent(presenter.colors[i], 80))
              }
              presenter.refreshColors()
              presenter.listener!!.hideTipBox()
            } catch (e: Exception) {
              // the grid is not ready yet; the hue change is dropped
              return
            }
          }
        }
      }
    })
    resetButton.setOnClickListener(CGActivityClickListener(9, this))
    help.setOnClickListener(CGActivityClickListener(10, this))
    gradient.setOnClickListener(CGActivityClickListener(11, this))
    savedList.setOnClickListener(CGActivityClickListener(12, this))
    helpBg.setOnClickListener(CGActivityClickListener(0, this))
    saveBox.setOnClickListener(CGActivityClickListener(1, this))
    no.setOnClickListener(CGActivityClickListener(2, this))
    save.visibility = View.VISIBLE
    compare.visibility = View.VISIBLE
    compare.setOnTouchListener(CompareTouchListener(compare))

    // Each tip area gets a fling listener with its own action number, 0 or 1.
    FlingTouchListener(applicationContext, tipArea, CGActivityActionListener(0, this))
    FlingTouchListener(applicationContext, tipAreaTwo, CGActivityActionListener(1, this))
    exitText?.setOnClickListener(CGActivityClickListener(3, this))
    cancelText?.setOnClickListener(CGActivityClickListener(4, this))
    // Returning false leaves the touch unconsumed, so it still reaches other handlers after the
    // tip box is hidden.
    gestureDetector.setOnTouchListener { _, _ ->
      hideTipBox()
      false
    }
    // Keeps a reference to the 5×5 layout built above.
    firstFilter = cgPresenter!!.cgFilters[0]
    // With a preset the tip is skipped, and showTipBox(true) itself returns early once the tip has
    // been dismissed before.
    if (presetId.isEmpty()) {
      showTipBox(true)
    }
  }

  /** Selects the filter at [position] and lays out its colour grid. */
  fun applyFilterAt(position: Int, colors: IntArray) {
    // Every time a layout is applied, intensity goes back to 40 on both the label and the bar;
    // setting progress from code does not go through setIntensity, because onProgressChanged only
    // reacts to user changes.
    cg.position = position
    cg.row = cgPresenter!!.activeListFilters[position].row
    cg.col = cgPresenter!!.activeListFilters[position].col
    intensity.text = "Intensity 40"
    bar.progress = 40
    cgPresenter!!.setColorGrid(
        colors,
        cgPresenter!!.activeListFilters[position].row,
        cgPresenter!!.activeListFilters[position].col
    )
  }

  /** Sends the container's scale, position and rotation to the shader parameters. */
  fun sendContainerTransform() {
    cgcontainer.invalidate()
    // Scale is sent in hundredths, e.g. scaleX 1.25 becomes 125.
    val scaleY = cgcontainer.scaleY * 100
    val scaleX = cgcontainer.scaleX * 100
    // Position is sent as thousandths of the container's own size, e.g. x 54 with width 1080 gives
    // 50.
    val x = cgcontainer.x / cgcontainer.width * 1000
    val y = cgcontainer.y / cgcontainer.height * 1000
    val rotation = cgcontainer.rotation
    // Negative rotation is moved into the positive range, e.g. -30 becomes 330.
    val angle = if (rotation < 0) rotation + 360 else rotation
    // Command ids: 1 is scaleX, 2 is scaleY, 3 is x, 4 is y and 5 is the angle.
    parameters.setIntCommand(2, scaleY.toInt())
    parameters.setIntCommand(1, scaleX.toInt())
    parameters.setIntCommand(3, x.toInt())
    parameters.setIntCommand(4, y.toInt())
    parameters.setIntCommand(5, angle.toInt())
    val sequence = CounterLock.getCount()
    stateMap.request("slider", DelayedUpdateRunnable(this, sequence))
  }

  /**
   * Hides the tap hint and the grid, sizes the container to the stored bitmap if there is one,
   * then switches to the saved list.
   */
  fun openSavedPresets() {
    txtTapArea.visibility = View.INVISIBLE
    tapAreaHidden = true
    customContainerParent.visibility = View.INVISIBLE
    bitmap?.let { fitContainerTo(it) }
    showSavedList()
  }

  /**
   * Hands the current layout's row, col and colour array to AddCGFragment under the keys "row",
   * "col" and "ARRAY"; the save listener is attached right after show.
   */
  fun openAddGradient() {
    tapAreaHidden = true
    val row = cgPresenter!!.activeListFilters[cg.position].row
    val col = cgPresenter!!.activeListFilters[cg.position].col
    val colorArray = cgPresenter!!.activeListFilters[cg.position].colorArray
    val bundle = Bundle()
    bundle.putInt("row", row)
    bundle.putInt("col", col)
    bundle.putIntArray("ARRAY", colorArray)
    val fragment = AddCGFragment()
    fragment.arguments = bundle
    fragment.show(supportFragmentManager, AddCGFragment.TAG)
    fragment.saveListener = SaveCgListener(this)
  }

  /**
   * Increments CounterLock and stops rendering while holding the write lock; the lock is released
   * before super.onDestroy.
   */
  override fun onDestroy() {
    CounterLock.increment()
    GlSyncState.gate.clearOwner()
    GlSyncState.sideGate.clearOwner()
    val el = GlSyncState.writeHolder
    el.writeLock.lock()
    photoView.stopRender()
    el.writeLock.unlock()
    super.onDestroy()
  }

  override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
    // Back closes the screen and logs a cancel; with a preset id it also posts a MediaSource
    // event. Every key returns false.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (presetId.length > 0) {
        EventBus.getDefault().post(MediaSource(Photo(), "PHOTO_EDIT"))
      }
      logImageEditCancel(this, "custom")
      finish()
    }
    return false
  }

  /**
   * Pauses rendering while holding the same write lock as onResume and onDestroy.
   */
  override fun onPause() {
    super.onPause()
    val el = GlSyncState.writeHolder
    el.writeLock.lock()
    photoView.pauseRender(false)
    el.writeLock.unlock()
  }

  /**
   * Only changes made by the user reach setIntensity.
   */
  override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
    if (fromUser) {
      setIntensity(progress, false)
    }
  }

  /**
   * With fromDoubleClick the value is forced to 40 and the "on" icon is shown; otherwise the value
   * is used as given with the "off" icon, e.g. (75, false) sets cg.intensity to 75 and the label
   * to "Intensity 75".
   */
  fun setIntensity(i: Int, fromDoubleClick: Boolean) {
    var p = i
    compare.visibility = View.VISIBLE
    resetButton.setImageResource(R.drawable.ic_filter_off)
    if (fromDoubleClick) {
      p = 40
      bar.progress = 40
      resetButton.setImageResource(R.drawable.ic_filter_on)
    }
    cg.intensity = p
    intensity.text = "Intensity $p"
    cgPresenter?.updateIntensity(p)
  }

  /**
   * Resumes rendering and then sleeps 70 ms while still holding the write lock; an interrupt is
   * only printed, and the gates are cleared and the lock released either way.
   */
  override fun onResume() {
    super.onResume()
    val el = GlSyncState.writeHolder
    el.writeLock.lock()
    GlSyncState.gate.clearOwner()
    GlSyncState.sideGate.clearOwner()
    photoView.resumeRender()
    try {
      Thread.sleep(70)
    } catch (e: InterruptedException) {
      e.printStackTrace()
    }

    GlSyncState.gate.clearOwner()
    GlSyncState.sideGate.clearOwner()
    el.writeLock.unlock()
    // Runs only on the first resume; the runnable passed to startSequence flushes the parameters,
    // enables the bar and starts the bitmap load.
    if (!loaded) {
      startSequence(50,
          null, photoView, Runnable {
            parameters.flush()
            bar.isEnabled = true
            val onBitmapLoadListener = object : BitmapListener {
              override fun onBitmap(b: Bitmap?) {
                // Posted to the overlay view, so the sizing and view changes below run on the UI
                // thread.
                getOverlayView()!!.post {
                  var b = b
                  val dstSize = ImageUtils.getFitSize(b, getOverlayView()!!.measuredWidth.toDouble(),
                      getOverlayView()!!.measuredHeight)
                  // The bitmap is scaled only when getFitSize returns a size; otherwise the loaded
                  // bitmap is used as is.
                  if (dstSize.size > 0) {
                    val w = dstSize[0] as Int
                    val h = dstSize[1] as Int
                    b = Bitmap.createScaledBitmap(b!!, w, h, true)
                  }
                  list.layoutManager = LinearLayoutManager(
                      applicationContext,
                      LinearLayoutManager.HORIZONTAL,
                      false
                  )

                  // Resets the active list to the nine fixed layouts, then selects the first one.
                  cgPresenter!!.activeListFilters.clear()
                  cgPresenter!!.activeListFilters.addAll(cgPresenter!!.cgFilters)
                  markSelected(0)
                  // The adapter gets a copy of the list, so later changes to activeListFilters
                  // reach it only through updateFilters.
                  adapter = CGAdapter(
                      this@CGActivity,
                      cgPresenter!!.activeListFilters.clone() as MutableList<Filter>,
                      this@CGActivity
                  )
                  list.adapter = adapter
                  // Sets the view cache size to the number of items.
                  list.setItemViewCacheSize(cgPresenter!!.activeListFilters.size)
                  (list.adapter as CGAdapter).clickListener = ColorItemClickListener(this@CGActivity)
                  fitContainerTo(b!!)
                  // With a preset the saved list is opened; otherwise the first fixed layout is
                  // applied with its own colours.
                  if (presetId.length > 0) {
                    openSavedPresets()
                  } else {
                    applyFilterAt(
                        0,
                        cgPresenter!!.activeListFilters[0].colorArray
                    )
                  }
                }
              }
            }
            BitmapLoadTask(this@CGActivity, 1, onBitmapLoadListener).execute()
          }, CGActivityNoOpRunnable
      )
      // Set as soon as the sequence is started, not when it finishes, so a second resume never
      // starts a second load.
      loaded = true
    }
  }

  override fun onStartTrackingTouch(seekBar: SeekBar?) {
    // In the default mode the grid is hidden while the bar is dragged and shown again on release.
    if (hideGridWhileTracking && mode == DEFAULT_MODE) {
      customContainerParent.visibility = View.INVISIBLE
    }
  }

  override fun onStopTrackingTouch(seekBar: SeekBar?) {
    if (hideGridWhileTracking && mode == DEFAULT_MODE) {
      customContainerParent.visibility = View.VISIBLE
    }
  }

  /** Sizes the colour grid to the area the photo takes inside the preview. */
  fun fitContainerTo(source: Bitmap?) {
    bitmap = source
    // Posted so photoView has been measured; the container keeps its old layout unless both fitted
    // sizes are positive, and the new layout is centred in its parent.
    photoView.post {
      val size = ImageUtils.getFitSize(source, photoView.measuredWidth.toDouble(), photoView.measuredHeight)
      if (size[0] > 0 && size[1] > 0) {
        val width: Int = size[0]
        val height: Int = size[1]
        val params = RelativeLayout.LayoutParams(width, height)
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        customContainerParent.layoutParams = params
      }
    }
  }

  /** Marks only the filter at [selected] as chosen. */
  fun markSelected(selected: Int) {
    // Clears the state of every active filter and then sets the one at selected, which must be a
    // valid index.
    val range = cgPresenter?.activeListFilters?.indices
    for (i in range!!) {
      cgPresenter?.activeListFilters!![i].setState(false)
    }
    cgPresenter?.activeListFilters!![selected].setState(true)
  }

  /**
   * Makes the same "slider" request as the end of sendContainerTransform, without writing any
   * transform commands.
   */
  override fun refresh() {
    val el = CounterLock.getCount()
    val buffer = stateMap
    buffer.request(
        "slider", DelayedUpdateRunnable(
        this,
        el
    )
    )
  }

  /**
   * Stores the colours in the selected filter, then passes the adapter a fresh copy of the list.
   */
  override fun showColors(colors: IntArray) {
    cgPresenter!!.activeListFilters[cg.position].colorArray = colors
    val cgAdapter = adapter
    if (cgAdapter != null) {
      cgAdapter.updateFilters(cgPresenter!!.activeListFilters.clone() as ArrayList<Filter>)
    }
  }

  /** Switches to the list of gradients the user saved. */
  fun showSavedList() {
    // Sets mode to 1, which makes the tip box use tipAreaTwo and stops seek-bar dragging from
    // hiding the grid.
    txtTapArea.visibility = View.INVISIBLE
    save.visibility = View.GONE
    mode = 1
    gradientIcon.setColorFilter(ContextCompat.getColor(applicationContext, R.color.white), PorterDuff.Mode.SRC_IN)
    title.text = getString(R.string.my_own_cg)
    grid.visibility = View.GONE
    if (colorArea.visibility != View.GONE) {
      colorArea.visibility = View.GONE
    }
    savedIcon.setColorFilter(ContextCompat.getColor(applicationContext, R.color.blue), PorterDuff.Mode.SRC_IN)
    val realm = Realm.getDefaultInstance()
    // Reads every CG row whose "table" field is "CG", inside a transaction that is closed at the
    // end of the method.
    realm.executeTransaction { db ->
      val rows = db.where(CG::class.java).equalTo("table", "CG").findAll()
      // With no saved rows, the intensity, list and bar are hidden and the empty message is shown;
      // activeListFilters keeps its old contents.
      if (rows.size == 0) {
        intensity.visibility = View.GONE
        listArea.visibility = View.GONE
        barArea.visibility = View.GONE
        noSaved.visibility = View.VISIBLE
      } else {
        val list = ArrayList<Filter>()
        for (j in 0 until rows.size) {
          val colorArray = rows[j]?.colorArray
          // stored as a list text such as "[1, 2, 3]"
          val parts = colorArray!!.split(",")
          val colors = IntArray(parts.size)
          for (k in 0 until parts.size) {
            colors[k] = parts[k].replace("[", "").replace("]", "").replace(" ", "").toInt()
          }
          val filter = Filter()
          filter.setId(rows[j]!!.id)
          if (rows[j]!!.presetId != null) {
            filter.setPresetId(rows[j]!!.presetId)
            Log.wtf("presetId  : ", filter.presetId)
          }
          filter.setUserId(rows[j]!!.userId)
          filter.setName(rows[j]!!.name)
          filter.setRow(rows[j]!!.row)
          filter.setCol(rows[j]!!.col)
          filter.colorArray = colors
          filter.setDate(rows[j]!!.date)
          filter.setShareable(rows[j]!!.shareable)
          list.add(filter)
        }
        // Sorts by Filter's natural ordering and then adds the list reversed, so the newest-first
        // order depends on that ordering.
        if (list.size > 1) {
          Collections.sort(list)
        }
        cgPresenter!!.activeListFilters.clear()
        cgPresenter!!.activeListFilters.addAll(list.reversed())
        // Selects the first filter whose presetId matches; if none matches, no filter is applied.
        if (presetId.length > 0 && !presetShown) {
          for (i in 0 until cgPresenter!!.activeListFilters.size) {
            if (cgPresenter!!.activeListFilters[i].presetId == presetId) {
              cgPresenter!!.activeListFilters[i].setState(true)
              applyFilterAt(i, cgPresenter!!.activeListFilters[i].colorArray)
              break
            }
          }
        } else {
          markSelected(0)
          applyFilterAt(0, cgPresenter!!.activeListFilters[0].colorArray)
        }
        // Pushes the container transform after the selected layout is applied, then updates the
        // adapter with a copy and sends the engine message.
        sendContainerTransform()
        val cgAdapter = adapter
        if (cgAdapter != null) {
          cgAdapter.updateFilters(cgPresenter!!.activeListFilters.clone() as ArrayList<Filter>)
        }
        Engine.SendMessage(4130, 4130, 0)
      }
    }
    realm.close()
  }

  /**
   * With onlyOnce true, nothing happens once "tipBoxShown" is stored; with false the tip is shown
   * anyway.
   */
  override fun showTipBox(onlyOnce: Boolean) {
    val preferences = getPreferences(Context.MODE_PRIVATE)
    if (preferences.getBoolean("tipBoxShown", false) && onlyOnce) {
      return
    }
    txtTapArea.visibility = View.INVISIBLE
    // The default mode slides in tipArea and the saved list slides in tipAreaTwo, from the bottom
    // over 300 ms, with the dimmed helpBg shown behind it.
    val tip: View = if (mode == DEFAULT_MODE) tipArea else tipAreaTwo
    val slide = Slide(Gravity.BOTTOM)
    slide.setDuration(300L)
    slide.addTarget(tip)
    TransitionManager.beginDelayedTransition(parentPhoto, slide)
    tip.visibility = View.VISIBLE
    helpBg.visibility = View.VISIBLE
  }

  /**
   * Shows the message in the custom_toast layout instead of the default toast view.
   */
  fun showToast(message: String?) {
    val toast = Toast(applicationContext)
    toast.duration = Toast.LENGTH_SHORT
    val inflater = applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    val view = inflater.inflate(R.layout.custom_toast, null)
    val messageView = view.findViewById<View>(R.id.txtMessage)
    (messageView as TextView).text = message
    toast.view = view
    toast.show()
  }

  /**
   * The tap hint comes back only in the default mode.
   */
  override fun hideTipBox() {
    if (mode == DEFAULT_MODE) {
      txtTapArea.visibility = View.VISIBLE
    }
    val tip: View = if (mode == DEFAULT_MODE) tipArea else tipAreaTwo
    val slide = Slide(Gravity.BOTTOM)
    slide.setDuration(300L)
    slide.addTarget(tip)
    TransitionManager.beginDelayedTransition(parentPhoto, slide)
    tip.visibility = View.GONE
    helpBg.visibility = View.GONE
    // Stores "tipBoxShown" with commit, a synchronous write, so later showTipBox(true) calls
    // return early.
    val sp = getPreferences(Context.MODE_PRIVATE)
    val editor = sp.edit()
    editor.putBoolean("tipBoxShown", true)
    editor.commit()
  }

  /**
   * These GradientView callbacks do nothing on this screen.
   */
  override fun onSelectStart() {}

  override fun onHide() {}

  companion object {
    /**
     * Value of mode for the fixed-layout list; showSavedList switches to 1.
     */
    const val DEFAULT_MODE = 0
  }
}
