package app.common.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.R;
import com.melbeza.photoEdit.model.BlendState;
import com.melbeza.photoEdit.ui.blend.BlendActivity;

import app.blend.listener.BlendCallbackHolder;
import app.common.util.ImageUtils;

import java.util.ArrayList;

/**
 * The blend modes, in the order whose index the presenter blends with. The state flag marks the
 * selected mode; a tap selects it and blends the picked image with it.
 */
public class BlendModesAdapter extends RecyclerView.Adapter {

    public LayoutInflater inflater;
    public ArrayList<BlendState> modes;
    public Context context;

    public Listener listener;

    public BlendModesAdapter(Context context, ArrayList<BlendState> data) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.modes = data;
    }

    /** Redraws the mode at position after its state flag was cleared. */
    public void unselect(int position) {
        notifyItemChanged(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ModeViewHolder holder1 = (ModeViewHolder) holder;
        BlendState mode = modes.get(position);
        holder1.nameText.setText(mode.getName());
        holder1.thumbView.setImageResource(mode.getRes());
        if (mode.isState()) {
            holder1.nameText.setTextColor(ContextCompat.getColor(context, R.color.blue));
        } else {
            holder1.nameText.setTextColor(ContextCompat.getColor(context, R.color.gray));
        }
    }

    @Override
    public int getItemCount() {
        return modes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_preset, parent, false);
        return new ModeViewHolder(view);
    }

    /**
     * Declares nothing: the adapter casts it back to BlendCallbackHolder to reach the screen.
     */
    public interface Listener {
    }

    public class ModeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView nameText;
        public ImageView thumbView;

        public ModeViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.presetName);
            thumbView = itemView.findViewById(R.id.image);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener == null) {
                return;
            }
            BlendActivity activity = ((BlendCallbackHolder) listener).activity;
            // A mode blends the picked image; without one there is nothing to blend.
            if (activity.presenter.blendView == null) {
                ImageUtils.showMessage(activity, activity.getResources().getString(R.string.please_add_image));
                return;
            }
            int position = getAdapterPosition();
            if (activity.selectedModeIndex > -1) {
                modes.get(activity.selectedModeIndex).setState(false);
                unselect(activity.selectedModeIndex);
            }
            modes.get(position).setState(true);
            notifyItemChanged(position);
            activity.selectedModeIndex = position;
            activity.presenter.position = position;
            activity.presenter.applyBlend();
        }
    }
}
