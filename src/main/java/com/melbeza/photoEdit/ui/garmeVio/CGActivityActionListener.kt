/*
 * Hides CGActivity's tip box when type is 0 or 1 and does nothing for other types.
 */
package com.melbeza.photoEdit.ui.garmeVio

import app.listeners.ActionListener

/**
 * Action Listeners
 */

class CGActivityActionListener(private val type: Int, private val obj: CGActivity) :
	ActionListener {
	override fun onAction() {
		when (type) {
			0 -> obj.hideTipBox()
			1 -> obj.hideTipBox()
		}
	}
}
