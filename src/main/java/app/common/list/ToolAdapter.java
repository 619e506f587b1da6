/*
 * Shows editing tools as icons, with a premium badge where the tool is flagged, and opens a tool
 * on tap. The tap hands the tool's activity class name to the host screen. The callback must be a
 * PhotoEditActivity, since the click handler casts it to call openTool.
 */
package app.common.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.R;
import com.melbeza.photoEdit.model.Tool;
import com.melbeza.photoEdit.ui.photo.PhotoEditActivity;

import java.util.ArrayList;

public class ToolAdapter extends RecyclerView.Adapter {

    public LayoutInflater inflater;
    public ArrayList<Tool> tools;

    public ToolAdapter(Context context, ArrayList<Tool> data) {
        inflater = LayoutInflater.from(context);
        tools = data;
    }

    /**
     * Typed as the empty ToolListener interface but cast to PhotoEditActivity in onClick; while it
     * is null, taps do nothing.
     */
    public ToolListener callback;

    @Override
    public int getItemCount() {
        return tools.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ToolViewHolder holder1 = (ToolViewHolder) holder;
        holder1.iconView.setImageResource(tools.get(position).getResId());
        // The badge is set in both branches so a recycled row never keeps another tool's badge.
        if (tools.get(position).isPremium()) {
            holder1.premiumIcon.setVisibility(View.VISIBLE);
        } else holder1.premiumIcon.setVisibility(View.GONE);

        // Only the ic_neon icon has its colour filter cleared, so it draws in its own colours;
        // other icons keep whatever filter the view already has.
        if (tools.get(position).getResId() == R.drawable.ic_neon)
            holder1.iconView.setColorFilter(null);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_htool, parent, false);
        ToolViewHolder holder = new ToolViewHolder(view);
        return holder;
    }

    public interface ToolListener {

    }

    public class ToolViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView iconView;
        public ImageView premiumIcon;

        public ToolViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.icon);
            premiumIcon = (ImageView) itemView.findViewById(R.id.icon_premium);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are skipped when no callback is set or when the holder's position is -1, such
            // as during removal.
            if (callback != null && getAdapterPosition() >= 0) {
                String activityClass = tools.get(getAdapterPosition()).getActivityClass();
                ((PhotoEditActivity)callback).openTool(v, activityClass);
            }
        }
    }
}
