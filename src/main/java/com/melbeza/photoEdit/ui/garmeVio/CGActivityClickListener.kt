/*
 * Routes clicks on CGActivity's controls to one action, chosen by the integer type fixed at
 * construction, and reads or changes the activity's fields and its cgPresenter directly. Several
 * branches index cgPresenter.activeListFilters by cg.position, so that list must hold that index
 * before the click arrives. Type 3 deletes a preset by name in a Realm transaction and refreshes
 * colors 400 ms later. Type 6 applies the active filter through ImageUtils. Types 11 and 12 switch
 * the filter list shown and apply colors at a position.
 */
package com.melbeza.photoEdit.ui.garmeVio

import android.graphics.PorterDuff
import android.os.Handler
import android.view.View

import androidx.core.content.ContextCompat

import com.melbeza.R
import com.melbeza.photoEdit.model.CgFilter
import com.melbeza.photoEdit.model.Photo

import app.effects.MediaUtils.logImageEditCancel
import app.effects.MediaUtils.logImageEditComplete
import app.listeners.MediaSource
import app.garmevio.listeners.DeleteCgByName
import app.garmevio.listeners.UpdateColorsRunnable
import app.common.util.ImageUtils

import io.realm.Realm

import org.greenrobot.eventbus.EventBus

/**
 * Click Listeners
 */

class CGActivityClickListener(
	private val type: Int,
	private val obj: CGActivity
) : View.OnClickListener {
	/**
	 * type selects the action; a type outside 0 to 12 does nothing.
	 */
	override fun onClick(view: View) {
		when (type) {
			0 -> obj.hideTipBox()
			1 -> {
				// Resets the modified flag and hides saveMessage before opening the add-gradient
				// view; type 2 does the same reset without opening it.
				obj.cgPresenter!!.modified = false
				obj.saveMessage.visibility = View.GONE
				obj.openAddGradient()
			}
			2 -> {
				obj.cgPresenter!!.modified = false
				obj.saveMessage.visibility = View.GONE
			}
			3 -> {
				// presetLabel must be set before this click, or the !! throws.
				val name = obj.presetLabel!!
				// A Handler built with no Looper uses the calling thread's Looper, which is the UI
				// thread for a click.
				val handler = Handler()
				val realm: Realm = Realm.getDefaultInstance()
				realm.executeTransaction(DeleteCgByName(name))
				// The transaction runs synchronously, so the instance can be closed here before
				// the delayed refresh runs.
				realm.close()
				handler.postDelayed(UpdateColorsRunnable(obj), 400)
				val message: String = obj.resources.getString(R.string.delete_toast)
				obj.showToast(message)
				obj.deleteLayout?.visibility = View.GONE
			}
			4 -> {
				obj.deleteLayout?.visibility = View.GONE
				obj.presetLabel = null
			}
			5 -> {
				// The Photo with default fields is posted only when a preset id is held; the
				// activity finishes either way.
				if (obj.presetId.isNotEmpty()) EventBus.getDefault().post(
					MediaSource(
						Photo(),
						"PHOTO_EDIT"
					)
				)
				logImageEditCancel(obj, "custom")
				obj.finish()
			}
			6 -> {
				logImageEditComplete(obj, "custom", null)
				// apply active preset filter
				if (obj.cgPresenter!!.activeListFilters[obj.cg.position].presetId == null && obj.presetId.isNotEmpty()) {
					// The active filter has no presetId but the activity holds one, so an empty
					// preset id string is passed.
					ImageUtils.applyCgPreset(obj, "", obj.cgPresenter!!.activeListFilters[obj.cg.position])
				} else if (obj.cgPresenter!!.activeListFilters[obj.cg.position].presetId != null && obj.presetId.isNotEmpty()) {
					ImageUtils.applyCgPreset(
						obj,
						obj.presetId,
						obj.cgPresenter!!.activeListFilters[obj.cg.position]
					)
				} else {
					// Reached when the activity's presetId is empty. The Photo carries either the
					// filter's preset reference (presetId, userId as id, shareable set to true) or
					// its full grid data.
					val photo = Photo()
					photo.action = "CG"
					val cf = CgFilter()
					if (obj.cgPresenter!!.activeListFilters[obj.cg.position].presetId != null) {
						cf.presetId = obj.cgPresenter!!.activeListFilters[obj.cg.position].presetId
						cf.id = obj.cgPresenter!!.activeListFilters[obj.cg.position].userId
						cf.shareable = true
						photo.setCgData(cf)
					} else {
						cf.id = obj.cgPresenter!!.activeListFilters[obj.cg.position].id
						cf.name = obj.cgPresenter!!.activeListFilters[obj.cg.position].name
						cf.row = obj.cgPresenter!!.activeListFilters[obj.cg.position].row
						cf.col = obj.cgPresenter!!.activeListFilters[obj.cg.position].col
						cf.colorArray = obj.cgPresenter!!.activeListFilters[obj.cg.position].colorArray
						cf.shareable = obj.cgPresenter!!.activeListFilters[obj.cg.position].shareable
						photo.setCgData(cf)
					}
					ImageUtils.applyPhoto(obj, photo)
				}
			}
			7 -> {
				obj.openAddGradient()
			}
			8 -> {
				obj.hideTipBox()
				when {
					// Toggles hideGridWhileTracking, and the tap hint, grid icon and container
					// visibility follow the new state.
					obj.hideGridWhileTracking -> {
						obj.txtTapArea.visibility = View.INVISIBLE
						obj.hideGridWhileTracking = false
						obj.grid.setImageResource(R.drawable.ic_grid_off)
						obj.customContainerParent.visibility = View.INVISIBLE
					}
					else -> {
						obj.txtTapArea.visibility = View.VISIBLE
						obj.hideGridWhileTracking = true
						obj.grid.setImageResource(R.drawable.ic_grid_on)
						obj.customContainerParent.visibility = View.VISIBLE
					}
				}
			}
			9 -> {
				obj.setIntensity(40, true)
			}
			10 -> {
				// Toggles the tip: if either tip area is visible it is hidden, otherwise
				// showTipBox(false) shows it.
				if (obj.tipAreaTwo.visibility == View.VISIBLE || obj.tipArea.visibility == View.VISIBLE) {
					obj.hideTipBox()
				} else {
					obj.showTipBox(false)
				}
			}
			11 -> {
				if (obj.hideGridWhileTracking) {
					obj.txtTapArea.visibility = View.VISIBLE
				} else {
					obj.txtTapArea.visibility = View.INVISIBLE
				}
				obj.save.visibility = View.VISIBLE
				obj.compare.visibility = View.VISIBLE
				obj.tapAreaHidden = false
				obj.mode = 0
				obj.gradientIcon.setColorFilter(
					ContextCompat.getColor(obj.applicationContext,R.color.white),
					PorterDuff.Mode.SRC_IN
				)
				obj.savedIcon.setColorFilter(
					ContextCompat.getColor(obj.applicationContext, R.color.white),
					PorterDuff.Mode.SRC_IN
				)
				obj.grid.visibility = View.VISIBLE
				obj.colorArea.visibility = View.VISIBLE
				obj.intensity.visibility = View.VISIBLE
				obj.listArea.visibility = View.VISIBLE
				obj.barArea.visibility = View.VISIBLE
				obj.noSaved.visibility = View.GONE
				if (obj.hideGridWhileTracking) {
					obj.customContainerParent.visibility = View.VISIBLE
				}
				obj.hideTipBox()
				obj.title.text = obj.getString(R.string.custom)
				// This second color filter replaces the white one set above, so gradientIcon ends
				// blue while savedIcon stays white.
				obj.gradientIcon.setColorFilter(
					ContextCompat.getColor(obj.applicationContext, R.color.blue),
					PorterDuff.Mode.SRC_IN
				)
				val active = obj.cgPresenter!!.activeListFilters[obj.cg.position]
				var position = 0
				// Takes the first cgFilters entry whose row and col match the active filter and
				// puts the active object in its place, so blanking the name also changes that
				// object. If nothing matches, position stays 0.
				for (i in obj.cgPresenter!!.cgFilters.indices) {
					if (obj.cgPresenter!!.cgFilters[i].row == active.row && obj.cgPresenter!!.cgFilters[i].col == active.col) {
						obj.cgPresenter!!.cgFilters[i] = active
						obj.cgPresenter!!.cgFilters[i].name = ""
						obj.cgPresenter!!.cgFilters[i].isState = true
						position = i
						break
					}
				}
				// Clearing before addAll keeps the list from holding cgFilters twice; the adapter
				// gets its own ArrayList copy.
				obj.cgPresenter!!.activeListFilters.clear()
				obj.cgPresenter!!.activeListFilters.addAll(obj.cgPresenter!!.cgFilters)
				obj.markSelected(position)
				obj.adapter?.updateFilters(ArrayList(obj.cgPresenter!!.activeListFilters))
				obj.list.scrollToPosition(position)
				if (obj.bitmap != null) obj.fitContainerTo(obj.bitmap!!)
				val colors: IntArray =
					obj.cgPresenter!!.activeListFilters[position].colorArray
				obj.applyFilterAt(position, colors)
			}
			12 -> {
				obj.openSavedPresets()
				// Applies the first filter after switching to saved presets; this throws if
				// activeListFilters is empty at that point.
				val FILTER_INDEX = 0
				val colors: IntArray =
					obj.cgPresenter!!.activeListFilters[FILTER_INDEX].colorArray
				obj.applyFilterAt(FILTER_INDEX, colors)
			}
		}
	}
}
