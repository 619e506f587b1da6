/*
 * Binds CanvasRatio items into AspectRatioTextView tiles shaped by each item's width and height. A
 * CanvasClickListener made on each bind reports the tapped ratio to the CanvasActionListener and
 * writes selectedPosition. It then rebinds all rows so the highlight moves.
 */
package app.editor.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.AspectTextBinding
import app.editor.callback.CanvasActionListener
import app.editor.models.CanvasRatio
import com.melbeza.R
import com.melbeza.videoEditor.widgets.AspectRatioTextView

class CanvasAdapter(
    var items: List<CanvasRatio>,
    val listener: CanvasActionListener
) : RecyclerView.Adapter<CanvasAdapter.CanvasViewHolder>() {

    /**
     * -1 marks no selection because it matches no bound position.
     */
    var selectedPosition = -1

    override fun onBindViewHolder(holder: CanvasViewHolder, position: Int) {

        val canvas = items[position]
        val binding = holder.binding

        binding.text.text = canvas.title

        // The ratio is set only when both sides are positive. Otherwise the view gets back the
        // ratio it had when it was inflated.
        if (canvas.height > 0 && canvas.width > 0) {
            // For example, width 16 and height 9 give a 16:9 tile. requestLayout makes the view
            // measure again with the new ratio.
            binding.text.widthRatio = canvas.width
            binding.text.heightRatio = canvas.height
            binding.text.requestLayout()
        } else {
            binding.text.widthRatio = holder.defaultWidthRatio
            binding.text.heightRatio = holder.defaultHeightRatio
            binding.text.requestLayout()
        }

        // Both colours are set on each bind so a recycled holder drops an old highlight.
        if (holder.adapter.selectedPosition == holder.adapterPosition) {
            binding.text.setBackgroundResource(R.color.selected_canvas_color)
        } else {
            binding.text.setBackgroundResource(R.color.canvas_item_bg_color)
        }

        // Row 0 always shows ic_none, replacing the colour set just above even when that row is
        // selected.
        if (holder.adapterPosition == 0) {
            binding.text.setBackgroundResource(R.drawable.ic_none)
        }

        binding.root.setOnClickListener(
            CanvasClickListener(
                holder,
                canvas,
                listener
            )
        )

    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CanvasViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.canvas_item,
            null, false
        )

        // Throws a NullPointerException naming the ID if the layout lacks the view. The root must
        // be a ConstraintLayout for the cast below.
        val text = view.findViewById<AspectRatioTextView>(R.id.tv_canvas_title)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.tv_canvas_title
                    )
                )
            )

        val binding = AspectTextBinding(
            view as androidx.constraintlayout.widget.ConstraintLayout,
            text
        )

        return CanvasViewHolder(
            binding
        )
    }

    inner class CanvasViewHolder(
        var binding: AspectTextBinding
    ) : RecyclerView.ViewHolder(
        binding.root
    ) {
        // The ratio the view had when it was inflated
        val defaultWidthRatio = binding.text.widthRatio
        /**
         * Both defaults are captured before onBindViewHolder first changes the ratio, so later
         * binds can restore them.
         */
        val defaultHeightRatio = binding.text.heightRatio

        // The adapter that owns this holder
        val adapter: CanvasAdapter
            get() = this@CanvasAdapter
    }

}
