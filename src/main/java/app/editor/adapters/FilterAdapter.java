/*
 * Lists filter entries with an image and a name, colouring the selected entry blue and the others
 * white. The holder handles taps itself: it calls the listener with the tapped position, then
 * moves the selected flag and rebinds every row. While no listener is set, a tap changes nothing,
 * not even the selection.
 */
package app.editor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.models.FilterItem;

import com.melbeza.R;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter {

    public interface  FilterListener {
        /**
         * Unlike ClipToolListener, the int passed here is the tapped item's adapter position, not
         * an id.
         */
        void onItemClick(View view, int id);
    }

    public Context context;
    public List<FilterItem> items;
    public LayoutInflater inflater;
    public FilterListener listener;

    public FilterAdapter(
        Context context,
        ArrayList<FilterItem> items)
    {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.item_filter, parent, false);
        FilterHolder holder = new FilterHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        FilterHolder h = (FilterHolder) holder;
        h.name.setText(this.items.get(position).name);
        h.image.setImageResource(this.items.get(position).image);
        if(this.items.get(position).selected) {
            h.name.setTextColor(ContextCompat.getColor(this.context, R.color.blue));
        } else {
            h.name.setTextColor(ContextCompat.getColor(this.context, R.color.white));
        }

    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public class FilterHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView name;
        public ImageView image;

        public FilterHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            image = (ImageView) itemView.findViewById(R.id.image);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();

            // -1 means the holder has no current position, so there is no item to select.
            if(position < 0) {
                return;
            }

            if(listener != null) {
                // Called before the selection moves, so inside the callback the previously
                // selected item still has its flag set.
                listener.onItemClick(view, position);

                // Stops at the first flagged item; if items 0 and 3 were both flagged, only item 0
                // would be cleared.
                for (int i = 0; i < items.size(); i++) {
                    if(items.get(i).selected) {
                        items.get(i).selected = false;
                        break;
                    }
                }

                items.get(position).selected = true;
                // A full rebind is what updates the name colours of both the old and the new
                // selection.
                FilterAdapter.this.notifyDataSetChanged();
            }
        }
    }



}
