/*
 * Binds a list of CanvasBackground items into clickable cards, each showing a title and a preview
 * drawn according to the item's type. Clicks go to a BackgroundClickListener built on each bind.
 * That listener writes the tapped row into selectedPosition, notifies the CanvasActionListener and
 * rebinds every row, so onBindViewHolder repaints the chosen title in the selected colour. Views
 * are looked up by ID when a holder is created and wrapped in a CardItemBinding.
 */
package app.editor.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardItemBinding
import app.editor.callback.CanvasActionListener
import app.editor.models.CanvasBackground
import com.melbeza.R

class BackgroundAdapter(
    var items: List<CanvasBackground>,
    val listener: CanvasActionListener
) : RecyclerView.Adapter<BackgroundAdapter.BackgroundViewHolder>() {

    /**
     * Index of the highlighted row. The start value -1 is not a bound position, so nothing is
     * highlighted until the first click.
     */
    var selectedPosition = -1

    override fun onBindViewHolder(holder: BackgroundViewHolder, position: Int) {

        val canvas = items[position]
        val binding = holder.binding
        binding.title.text = canvas.title

        // Both branches set the colour because holders are reused and would otherwise keep the
        // previous row's highlight.
        if (holder.adapter.selectedPosition == holder.adapterPosition) {
            binding.title.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.selected_canvas_color
                )
            )
        } else {
            binding.title.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.white
                )
            )
        }

        // Each branch sets both the background and the image drawable and clears the one it
        // doesn't use, so a recycled view shows nothing from its last item. Types other than
        // "BLUR" and "image", including null, fall to the plain colour branch.
        if (canvas.type == "BLUR") {
            binding.image.setImageDrawable(holder.itemView.context.getDrawable(R.drawable.ic_water_drop))
            binding.image.setBackgroundResource(R.drawable.ic_white_rounded_border_shape)
        } else if (canvas.type == "image") {
            binding.image.setBackgroundResource(R.drawable.trendy)
            binding.image.setImageDrawable(null)
        } else {
            // Color.rgb takes each component in 0..255 and makes it opaque, e.g. red 255, green 0,
            // blue 0 gives solid red.
            binding.image.setBackgroundColor(
                Color.rgb(canvas.red, canvas.green, canvas.blue)
            )
            binding.image.setImageDrawable(null)
        }

        // A new listener is made on every bind so the click carries this row's item.
        binding.root.setOnClickListener(
            BackgroundClickListener(
                canvas,
                holder,
                listener
            )
        )

    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BackgroundViewHolder {
        val context = parent.context
        val view = LayoutInflater.from(context).inflate(
            R.layout.canvas_background_item,
            null, false
        )

        // Each missing view throws a NullPointerException naming the resource ID. The root must
        // also be a ConstraintLayout, or the cast below fails.
        val cardView = view.findViewById<CardView>(R.id.cardview)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.cardview
                    )
                )
            )

        val image = view.findViewById<ImageView>(R.id.iv_canvas_background)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.iv_canvas_background
                    )
                )
            )

        val textView = view.findViewById<TextView>(R.id.tv_title)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.tv_title
                    )
                )
            )

        val binding = CardItemBinding(
            view as androidx.constraintlayout.widget.ConstraintLayout,
            cardView,
            image,
            textView
        )

        return BackgroundViewHolder(
            binding
        )
    }

    inner class BackgroundViewHolder(
        var binding: CardItemBinding
    ) : RecyclerView.ViewHolder(
        binding.root
    ) {
        // The adapter that owns this holder
        val adapter: BackgroundAdapter
            get() = this@BackgroundAdapter
    }

}
