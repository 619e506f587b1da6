/*
 * Hosts a glow-effect editor: onCreate wires a presenter that loads the photo, a horizontal preset
 * list, a color bar and an intensity slider. Picking a preset blocks touches, runs an EffectTask
 * for it, resets intensity to 80 and sets the preset's color on the bar shortly afterwards. Slider
 * and color changes write into the shared glowParams buffer and queue an ActivityApplyTask through
 * sliderThrottle under the "slider" key. Each task carries the current CounterLock count, which
 * onCreate, onBackPressed and onDestroy each increment.
 */
package com.melbeza.photoEdit.ui.velveVex

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melbeza.R
import com.melbeza.photoEdit.model.VelveVex
import com.melbeza.photoEdit.model.Photo
import com.melbeza.photoEdit.ui.customViews.ColorSeekBar
import com.melbeza.photoEdit.ui.glRender.ParameterOverlayView

import app.velvevex.view.ActivityApplyTask
import app.velvevex.view.BitmapScaleCallback
import app.velvevex.view.VelveVexView
import app.velvevex.view.SurfaceResizeTask
import app.velvevex.view.VelveVexPresenter
import app.velvevex.view.VelveVexPresenter.EffectTask
import app.common.core.gl.sync.GlSyncState
import app.common.list.VelveVexAdapter
import app.common.util.BitmapLoadTask
import app.common.util.CommandBuffer
import app.common.util.CounterLock
import app.common.util.ImageUtils
import app.common.util.RunnableAuditTimer
import app.effects.MediaUtils


import java.util.ArrayList

/**
 * Each accessor calls findViewById on every read, so these are lookups, not cached fields, and are
 * only valid after setContentView in onCreate.
 */
private val VelveVexActivity.photo get() = findViewById<ParameterOverlayView>(R.id.photo)
private val VelveVexActivity.loader get() = findViewById<View>(R.id.loader)
private val VelveVexActivity.header get() = findViewById<View>(R.id.header)
private val VelveVexActivity.list get() = findViewById<RecyclerView>(R.id.list)
private val VelveVexActivity.color_bar get() = findViewById<ColorSeekBar>(R.id.color_bar)
private val VelveVexActivity.intensity_bar get() = findViewById<SeekBar>(R.id.intensity_bar)
private val VelveVexActivity.intensity_text get() = findViewById<android.widget.TextView>(R.id.intensity_text)
private val VelveVexActivity.reset get() = findViewById<ImageView>(R.id.reset)

class VelveVexActivity : AppCompatActivity(), VelveVexView,
		VelveVexAdapter.VelveVexClickListener,
		ColorSeekBar.OnColorChangeListener, SeekBar.OnSeekBarChangeListener {
	
	// Assigned in onCreate before selectGlow(0) reads it; reading it earlier throws
	// UninitializedPropertyAccessException.
	lateinit var velveVexPresenter: VelveVexPresenter<VelveVexView>
	
	// Color and intensity changes both request under the same "slider" key, so the two kinds of
	// update share one throttle entry.
	val sliderThrottle = RunnableAuditTimer(130)
	// Slot 0 holds the intensity and slot 3 the RGB triple; both handlers write slot 0, so the
	// buffer always holds the latest intensity.
	val glowParams = CommandBuffer()
	
	var velveVexList = ArrayList<VelveVex>()
	// Mirrors the seek bar progress; at 0 the Done button closes without applying anything.
	var intensity:Int = 0

	// The alpha channel is dropped, and the current intensity is written again alongside the new
	// color.
	override fun onColorChanged(color: Int) {
		val red = Color.red(color)
		val green = Color.green(color)
		val blue = Color.blue(color)
		
		glowParams.setArrayCommand(3, intArrayOf(red, green, blue))
		glowParams.setIntCommand(0, this.intensity)
		
		val atomicCounter = CounterLock.getCount()
		sliderThrottle.request("slider",ActivityApplyTask(this, atomicCounter))
	}
	
	override fun showBitmap(bitmap: Bitmap?) {
		// The non-null assertion throws if the presenter passes null; posting to the view queues
		// the resize on its UI thread.
		photo.post(SurfaceResizeTask(this, bitmap!!))
	}
	
	override fun getOverlayView(): ParameterOverlayView {
		return photo
	}
	
	// Block touches while an effect is being prepared
	override fun onSelectStart() {
		window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
		loader.visibility = View.VISIBLE
	}
	
	override fun onHide() {
		window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
		loader.visibility = View.GONE
	}
	
	override fun onBackPressed() {
		// Back resets ImageCleanup, logs a cancel and then closes the activity through super.
		CounterLock.increment()
		MediaUtils.logImageEditCancel(this, "velvevex")
		super.onBackPressed()
	}
	
	// kind 0 is cancel, 1 is done and 2 is reset, matching the three setOnClickListener calls in
	// onCreate.
	class ButtonClickListener(
			private val kind: Int,
			private val target: VelveVexActivity
	) : View.OnClickListener {
		override fun onClick(v: View) {
			when (kind) {
				0 -> {
					MediaUtils.logImageEditCancel(target, "velvevex")
					target.finish()
				}
				1 -> {
					// Zero intensity means no visible glow, so the activity finishes without
					// logging completion or applying the photo.
					if (target.intensity == 0){
						target.finish()
					}else{
						MediaUtils.logImageEditComplete(target, "velvevex",null)
						val photo = Photo()
						photo.action = "NEON_GLOW"
						ImageUtils.applyPhoto(target,photo)
					}
				}
				2 -> {
					// Setting progress triggers onProgressChanged, which shows ic_filter_off, so
					// the icon is switched back on only after this line.
					target.intensity_bar.progress = 80
					target.reset.setImageResource(R.drawable.ic_filter_on)
				}
			}
		}
	}
	
	override fun onCreate(bundle: Bundle?) {
		super.onCreate(bundle)
		setContentView(R.layout.activity_neon)
		
		// Owners are cleared and the counter bumped before the presenter starts, so tasks created
		// here see the new count.
		GlSyncState.gate.clearOwner()
		GlSyncState.sideGate.clearOwner()
		CounterLock.increment()
		
		// The listener is set first because the next steps reach the activity through it.
		velveVexPresenter = VelveVexPresenter<VelveVexView>(this).apply {
			listener = this@VelveVexActivity
			ImageUtils.prepare()
			applyEffect()
			listener.onSelectStart()
			BitmapLoadTask(
					activity,
					1,
					BitmapScaleCallback(this)
			).execute()
		}
		
		MediaUtils.logImageEditStart(this, "velvevex")
		
		header.findViewById<ImageView>(R.id.cancel).setOnClickListener(ButtonClickListener(0, this))
		
		header.findViewById<ImageView>(R.id.compare).visibility = View.VISIBLE
		ImageUtils.setupCompare(header.findViewById<ImageView>(R.id.compare))
		header.findViewById<LinearLayout>(R.id.done).setOnClickListener(ButtonClickListener(1, this))
		
		// Each preset's fourth argument is the color string that selectGlow parses into the color
		// bar.
		velveVexList = arrayListOf(
				VelveVex("Glow",R.drawable.neon_glow,14,"#FFC230FF",0,100,0,80),
				VelveVex("Pacific",R.drawable.neon_pacific,20,"#ff7491ff",1,35,0,80),
				VelveVex("Summer",R.drawable.neon_summer,14,"#FFD5FF4C",1,100,1,80),
				VelveVex("Emerald",R.drawable.neon_emerald,5,"#ff19ff00",1,80,0,80),
				VelveVex("Bolt",R.drawable.neon_bolt,12,"#FF833C00",1,70,0,80),
				VelveVex("Ocean",R.drawable.neon_ocean,14,"#FF003BFF",0,20,1,80),
				VelveVex("Vibrant",R.drawable.neon_vibrant,20,"#FFFF0000",1,25,1,80),
				VelveVex("Crisp",R.drawable.neon_crisp,12,"#FFFF00D6",0,55,1,80),
				VelveVex("Maya",R.drawable.neon_maya,11,"#FF44FFE6",0,40,0,80),
				VelveVex("Forest",R.drawable.neon_forest,5,"#FF337028",0,75,1,80),
				VelveVex("Tropical",R.drawable.neon_tropical,5,"#FFFF9700",1,100,1,80),
				VelveVex("Stroke",R.drawable.neon_stroke,11,"#785F2E5F",0,60,1,80)
		)
		
		// Marks the first preset selected to match the selectGlow(0) call at the end of onCreate.
		velveVexList[0].isState = true
		
		val adapter = VelveVexAdapter(this, velveVexList)
		adapter.callback = this
		
		list.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
		list.adapter = adapter
		
		color_bar.setOnColorChangeListener(this)
        intensity_bar.setOnSeekBarChangeListener(this)
        
        reset.setOnClickListener(ButtonClickListener(2, this))
		
		onSelectStart()
		selectGlow(0)
	}
	
	override fun onDestroy() {
		super.onDestroy()
		// Bumping the counter here means ActivityApplyTask instances created before destruction
		// hold an older count than the current one.
		CounterLock.increment()
		GlSyncState.gate.clearOwner()
		GlSyncState.sideGate.clearOwner()
		
		// Stop rendering while holding the GL lock
		with(GlSyncState.writeHolder) {
			
			writeLock.lock()
			photo.stopRender()
			writeLock.unlock()
		}
	}
	
	override fun onPause() {
		super.onPause()
		photo.pauseRender(false)
	}
	
	// Fires for programmatic changes as well, such as the reset to 80, so those also queue an
	// apply.
	override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
		if (seekBar.id == R.id.intensity_bar) {
			reset.setImageResource(R.drawable.ic_filter_off)
			intensity = progress
			intensity_text.text = "Intensity $progress"
 
			this.glowParams.setIntCommand(0, progress)
			
			val atomicCounter = CounterLock.getCount()
			sliderThrottle.request("slider",ActivityApplyTask(this, atomicCounter))
		}
	}
	
	override fun onResume() {
		super.onResume()
		photo.resumeRender()
	}
	
	override fun onStartTrackingTouch(seekBar: SeekBar) {}
	
	override fun onStopTrackingTouch(seekBar: SeekBar) {}
	
	override fun onItemClick(view: View, position: Int) {
		selectGlow(position)
	}
	
	fun selectGlow(position: Int) {

		onSelectStart()

		// A position outside the twelve presets throws IndexOutOfBoundsException.
		val g = velveVexList[position]
		velveVexPresenter.applyEffect()
		EffectTask(
				velveVexPresenter.listener,
				g
		).execute()
	
		// This goes through onProgressChanged, which stores 80 in glowParams and queues an apply
		// before the new color arrives.
		intensity_bar.progress = 80
	
		reset.setImageResource(R.drawable.ic_filter_on)
		
		// For "#FFC230FF", the channels below are red 194, green 48 and blue 255; for "#785F2E5F",
		// the 0x78 alpha is discarded because Color.rgb rebuilds an opaque color.
		val glwColor = Color.parseColor(velveVexList[position].defColor)
		
		val red = Color.red(glwColor)
		val green = Color.green(glwColor)
		val blue = Color.blue(glwColor)
		
		// The no-argument Handler posts to the current (main) thread's looper, so the bar changes
		// 40 ms later, after selectGlow has returned.
		Handler().postDelayed({
			color_bar.setColor(Color.rgb(red, green, blue))
		},40)
	
	}
}
