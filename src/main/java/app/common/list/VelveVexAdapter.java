/*
 * Binds VelveVex items into the same preset row layout the filter list uses, and keeps the tapped
 * item marked through its state flag. A tap clears every flag, sets the tapped one, reports the
 * position to the callback and redraws all rows. onBindViewHolder then maps each flag to a blue or
 * gray name colour. Clicks are gated on the static FilterActivity.isFirstRun flag, as in
 * FilterAdapter.
 */
package app.common.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.R;
import com.melbeza.photoEdit.model.VelveVex;
import com.melbeza.photoEdit.ui.filters.FilterActivity;

import java.util.List;

public class VelveVexAdapter extends RecyclerView.Adapter {

    public LayoutInflater inflater;
    public List<VelveVex> glows;
    public Context context;

    /**
     * While it is null, taps are ignored and no state flag changes.
     */
    public VelveVexClickListener callback;

    public VelveVexAdapter(Context context, List<VelveVex> data) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.glows = data;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only ever builds VelveVexViewHolder.
        VelveVexViewHolder holder1 = (VelveVexViewHolder) holder;
        VelveVex glow = glows.get(position);
        holder1.nameText.setText(glow.getName());
        holder1.thumbView.setImageResource(glow.getThumbnail());
        // Both colour branches are needed because a recycled row keeps the colour of its previous
        // item.
        if (glow.isState()) {
            holder1.nameText.setTextColor(ContextCompat.getColor(context, R.color.blue));
        } else {
            holder1.nameText.setTextColor(ContextCompat.getColor(context, R.color.gray));
        }
    }

    @Override
    public int getItemCount() {
        return glows.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_preset, parent, false);
        VelveVexViewHolder holder = new VelveVexViewHolder(view);
        return holder;
    }

    public interface VelveVexClickListener {
        public void onItemClick(View view, int position);
    }

    public class VelveVexViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView nameText;
        public ImageView thumbView;
        public FrameLayout hoverView;

        public VelveVexViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.presetName);
            thumbView = (ImageView) itemView.findViewById(R.id.image);
            hoverView = (FrameLayout) itemView.findViewById(R.id.hover);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Clicks do nothing unless FilterActivity.isFirstRun is true.
            if (!FilterActivity.isFirstRun)
                return;
            try {
                if (callback != null) {
                    // Tapping the already selected item returns early without calling the callback
                    // or redrawing.
                    if (glows.get(getAdapterPosition()).isState()) {
                        return;
                    } else {
                        // Resetting all flags first leaves exactly one selected; with item 0
                        // selected and item 2 tapped, item 0 turns false and item 2 true.
                        for (int i = 0; i < glows.size(); i++) {
                            glows.get(i).setState(false);
                        }
                        glows.get(getAdapterPosition()).setState(true);
                        callback.onItemClick(v, getAdapterPosition());
                        // Everything is redrawn because the previously selected row also changes
                        // colour.
                        notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                // Failures, including a lookup at position -1, are printed and swallowed, ending
                // the click quietly.
                e.printStackTrace();
            }

        }
    }
}
