/*
 * Binds a list of Filter items into preset rows and keeps the tapped item marked through each
 * item's state flag. The adapter holds the caller's list by reference, so flag changes made on a
 * click are visible to whoever passed the list in. A click clears every flag, sets the tapped one,
 * reports the position to itemClickListener and then redraws all rows. onBindViewHolder then turns
 * each flag into a name colour and into whether the hover overlay is shown.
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
import com.melbeza.photoEdit.model.Filter;
import com.melbeza.photoEdit.ui.filters.FilterActivity;

import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter {

    public LayoutInflater inflater;
    public List<Filter> filters;
    public Context context;

    /**
     * Must be set by the owner before clicks do anything; while it is null, taps are ignored and
     * no flag changes.
     */
    public FilterClickListener itemClickListener;

    public FilterAdapter(Context context, List<Filter> data) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.filters = data;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only builds FilterViewHolder objects.
        FilterViewHolder holder1 = (FilterViewHolder) holder;
        Filter this_filter = filters.get(position);
        holder1.nameText.setText(this_filter.getName());
        holder1.imageView.setImageResource(this_filter.getResId());
        // Selected items get the blue name colour and all others gray; both branches are needed
        // because a recycled row keeps the colour set for its previous item.
        if (this_filter.isState()) {
            holder1.nameText.setTextColor(ContextCompat.getColor(context, R.color.blue));
        } else {
            holder1.nameText.setTextColor(ContextCompat.getColor(context, R.color.gray));
        }

        // The hover overlay is shown only for a selected item whose name equals the empty string;
        // every other row hides it.
        if (this_filter.isState() && this_filter.getName().equals("")) {
            holder1.hoverView.setVisibility(View.VISIBLE);
        } else {
            holder1.hoverView.setVisibility(View.GONE);
        }

        // The premium badge follows the item's premium flag and is reset on every bind so recycled
        // rows do not keep a stale badge.
        if (this_filter.isPremium()) {
            holder1.premiumIcon.setVisibility(View.VISIBLE);
        } else {
            holder1.premiumIcon.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_preset, parent, false);
        FilterViewHolder holder = new FilterViewHolder(view);
        return holder;
    }

    public interface FilterClickListener {
        public void onItemClick(View view, int position);
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView nameText;
        public ImageView imageView;
        public FrameLayout hoverView;
        public ImageView premiumIcon;

        public FilterViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.presetName);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            hoverView = (FrameLayout) itemView.findViewById(R.id.hover);
            premiumIcon = (ImageView) itemView.findViewById(R.id.icon_premium);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Clicks are ignored entirely unless the static FilterActivity.isFirstRun flag is
            // true.
            if (!FilterActivity.isFirstRun)
                return;
            try {
                if (itemClickListener != null) {
                    // Tapping the item that is already selected returns early, so the listener is
                    // not called again for it.
                    if (filters.get(getAdapterPosition()).isState()) {
                        return;
                    } else {
                        // Clearing every flag before setting the tapped one leaves only one item
                        // selected; for example, with item 1 selected and item 3 tapped among
                        // four, all four flags become false, then item 3 becomes true.
                        for (int i = 0; i < filters.size(); i++) {
                            filters.get(i).setState(false);
                        }
                        filters.get(getAdapterPosition()).setState(true);
                        itemClickListener.onItemClick(v, getAdapterPosition());
                        // A full refresh is used because both the old and the new selected row
                        // change colour.
                        notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                // Exceptions from the loop, the listener or a position of -1 are printed and
                // swallowed, so the click simply ends.
                e.printStackTrace();
            }

        }
    }

}
