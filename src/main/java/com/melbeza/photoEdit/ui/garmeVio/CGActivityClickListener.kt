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
	private val obj: Any
) : View.OnClickListener {
	/**
	 * type selects the action; obj must be a CGActivity for every type or the cast throws, and a
	 * type outside 0 to 12 does nothing.
	 */
	override fun onClick(view: View) {
		when (type) {
			0 -> (obj as CGActivity).dismissDialog()
			1 -> {
				(obj as CGActivity).presenter!!.modified = false
				obj.saveMessage.visibility = View.GONE
				obj.openAddGradient()
			}
			2 -> {
				(obj as CGActivity).presenter!!.modified = false
				obj.saveMessage.visibility = View.GONE
			}
			3 -> {
				// presetLabel must be set here; type 4 clears it when the delete prompt is closed.
				val name = (obj as CGActivity).presetLabel!!
				val handler = Handler()
				val realm: Realm = Realm.getDefaultInstance()
				realm.executeTransaction(DeleteCgByName(name))
				realm.close()
				// The colour refresh runs 400 ms after the delete call, on the looper of the
				// thread handling the click.
				handler.postDelayed(UpdateColorsRunnable(obj), 400)
				val message: String = obj.resources.getString(R.string.delete_toast)
				obj.showToast(message)
				obj.deleteLayout?.visibility = View.GONE
			}
			4 -> {
				(obj as CGActivity).deleteLayout?.visibility = View.GONE
				obj.presetLabel = null
			}
			5 -> {
				// The event is posted only when a preset id is set, and before the screen
				// finishes.
				if ((obj as CGActivity).presetId.isNotEmpty()) EventBus.getDefault().post(
					MediaSource(
						Photo(),
						"PHOTO_EDIT"
					)
				)
				logImageEditCancel(obj, "custom")
				obj.finish()
			}
			6 -> {
				logImageEditComplete(obj as CGActivity, "custom", null)
				// apply active preset filter
				if (obj.presenter!!.activeListFilters[obj.cg.position].presetId == null && obj.presetId.isNotEmpty()) {
					ImageUtils.applyCgPreset(obj, "", obj.presenter!!.activeListFilters[obj.cg.position])
				} else if (obj.presenter!!.activeListFilters[obj.cg.position].presetId != null && obj.presetId.isNotEmpty()) {
					ImageUtils.applyCgPreset(
						obj,
						obj.presetId,
						obj.presenter!!.activeListFilters[obj.cg.position]
					)
				} else {
					val photo = Photo()
					photo.action = "CG"
					val cf = CgFilter()
					// A shared preset keeps only its preset id and owner id and is always
					// shareable; an own filter copies its grid size and colours.
					if (obj.presenter!!.activeListFilters[obj.cg.position].presetId != null) {
						cf.presetId = obj.presenter!!.activeListFilters[obj.cg.position].presetId
						cf.id = obj.presenter!!.activeListFilters[obj.cg.position].userId
						cf.shareable = true
						photo.setCgData(cf)
					} else {
						cf.id = obj.presenter!!.activeListFilters[obj.cg.position].id
						cf.name = obj.presenter!!.activeListFilters[obj.cg.position].name
						cf.row = obj.presenter!!.activeListFilters[obj.cg.position].row
						cf.col = obj.presenter!!.activeListFilters[obj.cg.position].col
						cf.colorArray = obj.presenter!!.activeListFilters[obj.cg.position].colorArray
						cf.shareable = obj.presenter!!.activeListFilters[obj.cg.position].shareable
						photo.setCgData(cf)
					}
					ImageUtils.applyPhoto(obj, photo)
				}
			}
			7 -> {
				(obj as CGActivity).openAddGradient()
			}
			8 -> {
				(obj as CGActivity).dismissDialog()
				when {
					obj.tipEnabled -> {
						obj.getTxtTapArea().visibility = View.INVISIBLE
						obj.tipEnabled = false
						obj.grid.setImageResource(R.drawable.ic_grid_off)
						obj.getCustomContainerParent().visibility = View.INVISIBLE
					}
					else -> {
						obj.getTxtTapArea().visibility = View.VISIBLE
						obj.tipEnabled = true
						obj.grid.setImageResource(R.drawable.ic_grid_on)
						obj.getCustomContainerParent().visibility = View.VISIBLE
					}
				}
			}
			9 -> {
				(obj as CGActivity).bar
				obj.setIntensity(40, true)
			}
			10 -> {
				if ((obj as CGActivity).tipAreaTwo.visibility == View.VISIBLE || obj.tipArea.visibility == View.VISIBLE) {
					obj.dismissDialog()
				} else {
					obj.showTipBox(false)
				}
			}
			11 -> {
				if ((obj as CGActivity).tipEnabled) {
					obj.getTxtTapArea().visibility = View.VISIBLE
				} else {
					obj.getTxtTapArea().visibility = View.INVISIBLE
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
				if (obj.tipEnabled) {
					obj.getCustomContainerParent().visibility = View.VISIBLE
				}
				obj.dismissDialog()
				obj.title.text = obj.getString(R.string.custom)
				// gradientIcon was set white above with savedIcon; it ends blue.
				obj.gradientIcon.setColorFilter(
					ContextCompat.getColor(obj.applicationContext, R.color.blue),
					PorterDuff.Mode.SRC_IN
				)
				// Read before activeListFilters is cleared below. It replaces the filter with the
				// same row and col, renamed blank and marked on; with no match, position stays 0.
				val active = obj.presenter!!.activeListFilters[obj.cg.position]
				var position = 0
				for (i in obj.presenter!!.filters.indices) {
					if (obj.presenter!!.filters[i].row == active.row && obj.presenter!!.filters[i].col == active.col) {
						obj.presenter!!.filters[i] = active
						obj.presenter!!.filters[i].name = ""
						obj.presenter!!.filters[i].isState = true
						position = i
						break
					}
				}
				obj.presenter!!.activeListFilters.clear()
				obj.presenter!!.activeListFilters.addAll(obj.presenter!!.filters)
				obj.markSelected(position)
				// The adapter gets its own copy, so later changes to activeListFilters do not
				// reach it.
				obj.adapter?.updateFilters(ArrayList(obj.presenter!!.activeListFilters))
				obj.list.scrollToPosition(position)
				if (obj.bitmap != null) obj.fitContainerTo(obj.bitmap!!)
				val colors: IntArray =
					obj.presenter!!.activeListFilters[position].colorArray
				CGActivity.applyFilterAt(obj, position, colors)
			}
			12 -> {
				(obj as CGActivity).openSavedPresets()
				// activeListFilters must not be empty; its first filter is applied.
				val FILTER_INDEX = 0
				val colors: IntArray =
					obj.presenter!!.activeListFilters[FILTER_INDEX].colorArray
				CGActivity.applyFilterAt(obj, FILTER_INDEX, colors)
			}
		}
	}
}
