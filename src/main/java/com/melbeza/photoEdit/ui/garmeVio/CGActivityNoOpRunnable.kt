/*
 * Singleton Runnable whose run does nothing when called.
 */
package com.melbeza.photoEdit.ui.garmeVio

object CGActivityNoOpRunnable : Runnable {
	override fun run() {
		// empty
	}
}
