/*
 * Shows a list of ColorData as swatches and keeps the selection only in their state flags. Binding
 * paints each swatch in its colour and shows the hover view on the flagged one. A tap clears every
 * flag, sets the tapped one and rebinds the whole list, then, if a callback is set, hands the
 * position to the colour screen reached through it. selectedColor reads the selection back by
 * scanning the flags.
 */
package app.common.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.R;
import com.melbeza.photoEdit.model.ColorData;
import com.melbeza.photoEdit.ui.color.ColorActivity;

import app.color.listeners.ColorActivityCallback;
import app.editor.ui.list.callback.ItemCallback;

import java.util.ArrayList;

/**
 * The colour swatches of the colour tool. The state flag marks the selected swatch, whose
 * intensity and saturation the bars edit; a tap selects another one.
 */
public class ColorAdapter extends RecyclerView.Adapter {

    public LayoutInflater inflater;
    public ArrayList<ColorData> colors;
    public Context context;

    /**
     * Must be a ColorActivityCallback when set, since a click casts it to reach the screen.
     */
    public ItemCallback callback;

    public ColorAdapter(Context context, ArrayList<ColorData> data) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.colors = data;
    }

    /** The swatch whose state flag is set. */
    public ColorData selectedColor() {
        // Returns the first flagged swatch, or null when none is flagged, as before any tap unless
        // the data arrives with a flag already set.
        for (ColorData color : colors) {
            if (color.isState()) {
                return color;
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorViewHolder holder1 = (ColorViewHolder) holder;
        ColorData color = colors.get(position);
        holder1.colorView.setBackgroundColor(color.getColor());
        holder1.hoverView.setVisibility(color.isState() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_color, parent, false);
        return new ColorViewHolder(view);
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView colorView;
        public View hoverView;

        public ColorViewHolder(View itemView) {
            super(itemView);
            colorView = itemView.findViewById(R.id.image);
            hoverView = itemView.findViewById(R.id.hover);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // Clearing every flag first leaves exactly one set after the tap, wherever the old
            // selection was.
            for (ColorData color : colors) {
                color.setState(false);
            }
            colors.get(position).setState(true);
            // Every row is rebound, because the position that lost its flag is not tracked.
            notifyDataSetChanged();
            if (callback != null) {
                ColorActivity activity = ((ColorActivityCallback) callback).activity;
                // The screen's index is set before refreshProgress, so the refresh runs with the
                // new position.
                activity.selectedIndex = position;
                activity.refreshProgress();
            }
        }
    }
}
