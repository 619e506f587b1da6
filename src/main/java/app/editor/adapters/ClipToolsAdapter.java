/*
 * Shows tool items with an icon and a label in a RecyclerView, with no selection state. Each
 * holder attaches a ClipToolClickListener that reads this adapter's items and listener when a tap
 * happens. Because of this, the listener can be set or replaced after the adapter is attached, and
 * the change applies from the next tap.
 */
package app.editor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.models.ToolItem;

import com.melbeza.R;

import java.util.ArrayList;
import java.util.List;

public class ClipToolsAdapter extends RecyclerView.Adapter {

    public interface  ClipToolListener {
        /**
         * id is the tapped item's ToolItem id, not its position in the list.
         */
        void onItemClick(View view, int id);
    }

    public List<ToolItem> items;
    public ClipToolListener listener;
    public LayoutInflater inflater;

    public ClipToolsAdapter(Context context, ArrayList<ToolItem> items) {
        this.inflater = LayoutInflater.from(context);
        // Stored by reference, so later changes to the caller's list need a notify call before the
        // rows reflect them.
        this.items = items;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_clip_tools, parent, false);
        ClipToolHolder holder = new ClipToolHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ClipToolHolder h = (ClipToolHolder) holder;
        ToolItem data = this.items.get(position);
        h.icon.setImageResource(data.iconRes);
        h.label.setText(data.label);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public class ClipToolHolder extends RecyclerView.ViewHolder {
        // Owning adapter, read by ClipToolClickListener
        final ClipToolsAdapter adapter = ClipToolsAdapter.this;
        public TextView label;
        public ImageView icon;

        public ClipToolHolder(View itemView) {
            super(itemView);

            icon = (ImageView) itemView.findViewById(R.id.icon);
            label = (TextView) itemView.findViewById(R.id.text);
            // One ClipToolClickListener per holder; it resolves the item through
            // getAdapterPosition when the tap happens.
            itemView.setOnClickListener(new ClipToolClickListener(this));
        }
    }

}
