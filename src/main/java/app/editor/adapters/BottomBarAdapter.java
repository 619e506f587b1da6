/*
 * Shows a row of labelled tool items in a RecyclerView, colouring each item blue while its
 * selected flag is set and white otherwise. Each holder it creates attaches a
 * BottomBarClickListener, which reads this adapter's items and listener through the holder to
 * handle taps and move the selection. The items list is stored by reference, so selection flags
 * changed by the click listener appear on the next bind after notifyDataSetChanged.
 */
package app.editor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.models.ToolItem;

import com.melbeza.R;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class BottomBarAdapter extends RecyclerView.Adapter {

    /**
     * Declares no methods; BottomBarClickListener casts whatever is stored here to
     * MainMenuPresenterHolder to reach the main menu fragment.
     */
    public interface  BottomBarItemListener {
    }

    public Context context;
    public LayoutInflater inflater;
    public List<ToolItem> items;
    /**
     * Taps do nothing while this is null, because the click listener returns before doing any
     * work.
     */
    public BottomBarItemListener listener;

    public BottomBarAdapter(Context context, ArrayList<ToolItem> items) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_bottom_bar, parent, false);
        BottomBarHolder holder = new BottomBarHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        BottomBarHolder h = (BottomBarHolder) holder;
        ToolItem item = this.items.get(position);
        h.label.setText(item.label);

        // The colour is set in both branches so a recycled row never keeps the blue of an item it
        // showed before.
        if(this.items.get(position).selected) {
            h.label.setTextColor(ContextCompat.getColor(this.context, R.color.blue));
        } else {
            h.label.setTextColor(ContextCompat.getColor(this.context, R.color.white));
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public class BottomBarHolder extends RecyclerView.ViewHolder {
        // Owning adapter, read by BottomBarClickListener
        final BottomBarAdapter adapter = BottomBarAdapter.this;
        public TextView label;

        public BottomBarHolder(View itemView) {
            super(itemView);

            label = (TextView) itemView.findViewById(R.id.text);
            // One listener per holder; it resolves the tapped item at click time through
            // getAdapterPosition, not at bind time.
            itemView.setOnClickListener(new BottomBarClickListener(this));
        }
    }



}
