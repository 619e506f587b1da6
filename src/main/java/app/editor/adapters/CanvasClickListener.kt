/*
 * Handles a tap on a ratio tile: it reports the tile's width, height and title (a null title is
 * sent as empty), then moves the selection and rebinds.
 */
package app.editor.adapters

import android.view.View
import app.editor.callback.CanvasActionListener
import app.editor.models.CanvasRatio

class CanvasClickListener(
    private val holder: CanvasAdapter.CanvasViewHolder,
    private val canvas: CanvasRatio,
    private val listener: CanvasActionListener
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val position = holder.adapterPosition
        // Unbound holders (-1) are ignored.
        if (position < 0) return
        listener.onCanvasChanged(position, canvas.width, canvas.height, canvas.title ?: "")
        holder.adapter.selectedPosition = position
        holder.adapter.notifyDataSetChanged()
    }
}
