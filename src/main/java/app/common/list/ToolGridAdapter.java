/*
 * Shows editing tools, each with a name, an icon and a premium badge. A tap reads the tool's
 * activity class name and passes it to PhotoEditActivity.openTool. For this the listener must be
 * that activity; ToolClickListener has no methods and serves only as its declared type.
 */
package app.common.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.R;
import com.melbeza.photoEdit.model.Tool;
import com.melbeza.photoEdit.ui.photo.PhotoEditActivity;

import java.util.ArrayList;

public class ToolGridAdapter extends RecyclerView.Adapter {

    public LayoutInflater inflater;
    public ToolClickListener listener;
    public ArrayList<Tool> tools;

    public ToolGridAdapter(Context context, ArrayList<Tool> tools) {
        inflater = LayoutInflater.from(context);
        this.tools = tools;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ToolViewHolder viewHolder = (ToolViewHolder) holder;
        viewHolder.title.setText(tools.get(position).getName());
        viewHolder.icon.setImageResource(tools.get(position).getResId());
        // Set in both branches because a recycled holder could otherwise keep another tool's
        // badge.
        if (tools.get(position).isPremium()){
            viewHolder.premiumIcon.setVisibility(View.VISIBLE);
        }else{
            viewHolder.premiumIcon.setVisibility(View.GONE);
        }
        // Only the neon icon has its color filter removed; other icons keep whatever filter the
        // view already has.
        if (tools.get(position).getResId() == R.drawable.ic_neon) {
            viewHolder.icon.setColorFilter(null);
        }
    }

    @Override
    public int getItemCount() {
        return tools.size();
    }

    public class ToolViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView title;
        public ImageView icon;
        public ImageView premiumIcon;

        public ToolViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            icon = itemView.findViewById(R.id.icon);
            premiumIcon = itemView.findViewById(R.id.icon_premium);
            itemView.setOnClickListener(ToolViewHolder.this);
        }

        @Override
        public void onClick(View view) {
            // Taps while the position is NO_POSITION (-1) are ignored.
            if (listener != null && getAdapterPosition() >= 0) {
                String clss = tools.get(getAdapterPosition()).getActivityClass();
                // Any listener that is not a PhotoEditActivity makes this cast throw
                // ClassCastException.
                PhotoEditActivity mainActivity = (PhotoEditActivity) listener;
                mainActivity.openTool(view,clss);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_grid, parent, false);
        return new ToolViewHolder(itemView);
    }

    /**
     * Empty, so it offers no callback; the listener is used only after the cast in onClick.
     */
    public interface ToolClickListener {
    }

}
