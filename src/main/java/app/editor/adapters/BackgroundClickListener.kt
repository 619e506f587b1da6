/*
 * Handles a tap on a background card: it marks that row selected, reports the row's type and
 * colour, then rebinds the adapter.
 */
package app.editor.adapters

import android.view.View
import app.editor.callback.CanvasActionListener
import app.editor.models.CanvasBackground

class BackgroundClickListener(
    private val canvas: CanvasBackground,
    private val holder: BackgroundAdapter.BackgroundViewHolder,
    private val listener: CanvasActionListener
) :
    View.OnClickListener {
    override fun onClick(v: View) {

        val position = holder.adapterPosition
        // A holder no longer bound to a position reports -1, and the tap is then ignored.
        if (position < 0) return
        holder.adapter.selectedPosition = position

        listener.onBackgroundChanged(
            position,
            canvas.type ?: "",
            canvas.red,
            canvas.green,
            canvas.blue
        )
        holder.adapter.notifyDataSetChanged()
    }
}
