package com.melbeza.photoEdit.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.list.listener.OnItemClickListener
import com.melbeza.R
import com.melbeza.photoEdit.model.Filter
import com.melbeza.photoEdit.ui.garmeVio.CGActivity

/**
 * The colour grids of the gradient screen, each drawn as its rows × cols cells with the saved
 * name under it; the filter whose state is set is marked. A tap selects a grid and reports it to
 * clickListener; in the saved list a long press asks to delete that gradient.
 */
class CGAdapter(val context: Context, var filters: MutableList<Filter>, val activity: CGActivity) :
    RecyclerView.Adapter<CGAdapter.GridViewHolder>() {

    var clickListener: OnItemClickListener? = null

    /** Gives every cell of every grid the hue of color, keeping its saturation and value. */
    fun setHue(color: Int) {
        val picked = floatArrayOf(0f, 0f, 0f)
        Color.colorToHSV(color, picked)
        for (filter in filters) {
            val colors = filter.colorArray ?: continue
            for (i in colors.indices) {
                val hsv = floatArrayOf(0f, 0f, 0f)
                Color.colorToHSV(colors[i], hsv)
                hsv[0] = picked[0]
                colors[i] = Color.HSVToColor(hsv)
            }
        }
        notifyDataSetChanged()
    }

    fun updateFilters(list: ArrayList<Filter>) {
        filters = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = filters.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridViewHolder =
        GridViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cg, parent, false))

    override fun onBindViewHolder(holder: GridViewHolder, position: Int) {
        val filter = filters[position]
        holder.cells.removeAllViews()
        holder.cells.weightSum = filter.row.toFloat()
        for (row in 0 until filter.row) {
            val rowLayout = LinearLayout(context)
            rowLayout.weightSum = filter.col.toFloat()
            for (col in 0 until filter.col) {
                val cell = View(context)
                cell.setBackgroundColor(filter.colorArray[row * filter.col + col])
                rowLayout.addView(cell, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
            }
            holder.cells.addView(rowLayout, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
        holder.name.text = filter.name ?: ""
        holder.hover.visibility = if (filter.isState) View.VISIBLE else View.GONE
    }

    inner class GridViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener,
        View.OnLongClickListener {
        val cells: LinearLayout = itemView.findViewById(R.id.cells)
        val name: TextView = itemView.findViewById(R.id.name)
        val hover: View = itemView.findViewById(R.id.hover)

        init {
            itemView.setOnClickListener(this)
            itemView.setOnLongClickListener(this)
        }

        override fun onClick(v: View) {
            val position = adapterPosition
            for (filter in filters) {
                filter.isState = false
            }
            filters[position].isState = true
            notifyDataSetChanged()
            clickListener?.onItemClick(v, position)
        }

        override fun onLongClick(v: View): Boolean {
            // Only the user's own gradients (the saved list) can be deleted.
            if (activity.mode == 0) {
                return false
            }
            activity.presetLabel = filters[adapterPosition].name
            activity.deleteLayout?.visibility = View.VISIBLE
            return true
        }
    }
}
