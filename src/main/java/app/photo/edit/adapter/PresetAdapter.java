/*
 * Lists StickerConfig entries in a RecyclerView and turns a tap into a sticker action on
 * AnimationActivity. resourceMode chooses between an icon-only cell with a progress indicator and
 * a named preset cell, and the view holder looks up the matching views. A click marks the tapped
 * item enabled, which onBindViewHolder shows in blue. It then removes the sticker, opens a webp
 * picker, or sets the controller's resource and runs its ApplyStickerTask.
 */
package app.photo.edit.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.animation.ui.ResourceListenerAdapter;
import app.editor.props.StickerConfig;
import com.melbeza.R;
import com.melbeza.animation.AnimationActivity;
import com.melbeza.videoEditor.Player;
import com.picker.gallery.view.PickerActivity;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PresetAdapter extends RecyclerView.Adapter {
    public LayoutInflater inflater;
    public Context context;
    public List<StickerConfig> items;

    public PresetListener listener;
    /**
     * Must stay the same for the adapter's lifetime, since holders created in one mode lack the
     * views bound in the other; nameView stays null in resource mode.
     */
    public boolean resourceMode;

    public interface PresetListener {

    }

    // Initialise the inflater, context and items
    public PresetAdapter(Context context, ArrayList<StickerConfig> items, boolean resourceMode) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
        this.resourceMode = resourceMode;
    }

    // Inflate the layout when viewholder created
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        PresetViewHolder holder;

        if (resourceMode) {
            view = inflater.inflate(R.layout.item_resource, parent, false);
            holder = new PresetViewHolder(view);
        }
        else {
            view = inflater.inflate(R.layout.item_preset, parent, false);
            holder = new PresetViewHolder(view);
        }
        return holder;
    }

    // Bind data
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PresetViewHolder holder = (PresetViewHolder) viewHolder;
        if (resourceMode) {
            // stickerId is used as a drawable resource id for the icon.
            holder.iconView.setImageResource(items.get(position).stickerId);
            holder.progressView.setVisibility(View.INVISIBLE);
        }
        else {

            holder.nameView.setText(items.get(position).source);
            holder.iconView.setImageResource(items.get(position).stickerId);
            if (items.get(position).enabled)
                holder.nameView.setTextColor(context.getResources().getColor(R.color.blue));
            else
                holder.nameView.setTextColor(context.getResources().getColor(R.color.black));
        }


    }

    // total number of cells
    @Override
    public int getItemCount() {
        return items.size();
    }

    // stores and recyles views as they are scrolled off screen
    public class PresetViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nameView;
        public ImageView iconView;
        public AVLoadingIndicatorView progressView;

        public PresetViewHolder(View itemView) {
            super(itemView);
            if (resourceMode) {
                iconView = itemView.findViewById(R.id.icon);
                progressView = itemView.findViewById(R.id.progress);
            }
            else {
                nameView = itemView.findViewById(R.id.presetName);
                iconView = itemView.findViewById(R.id.image);

            }
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // A negative position means the holder is no longer bound, so the click is dropped.
            if (position < 0)
                return;
            // Clicks do nothing until listener is set, and listener must be a
            // ResourceListenerAdapter so the activity can be reached.
            if (listener != null) {
                // Clears every flag first, so exactly one item is enabled after the click.
                for (Iterator<StickerConfig> it = items.iterator(); it.hasNext();) {
                    it.next().enabled = false;
                }
                items.get(position).enabled = true;

                final AnimationActivity activity = ((ResourceListenerAdapter)listener).activity;

                // Reads activity.mediaItems, not items, at the tapped position, so both lists must
                // share the same order.
                if (activity.mediaItems.get(position).source.equals("None")) {
                    // "None" deletes the current player sticker when one exists.
                    int stickerId = activity.presenter.stickerId;
                    if (stickerId != -1) {
                        Player.deleteSticker(stickerId);
                    }
                }
                else if (activity.mediaItems.get(position).source.equals("pick webP")) {

                    // Opens the picker for a single .webp image with videos disabled; 30012 is
                    // sent both as an extra and as the request code.
                    Intent i = new Intent(activity, PickerActivity.class);
                    i.putExtra("IMAGES_LIMIT", 1);
                    // Disable video picking
                    i.putExtra("VIDEOS_LIMIT", 0);
                    // Hide the video tab
                    i.putExtra("SHOW_VIDEO_TAB", false);

                    i.putExtra("FORMAT", ".webp");
                    i.putExtra("REQUEST_RESULT_CODE", 30012);

                    activity.startActivityForResult(i, 30012);
                }
                else {
                    activity.hasMediaPicked = true;
                    // resource is set before the task starts because doInBackground reads it;
                    // opacity then resets to 100 on the label and slider.
                    activity.presenter.resource = activity.mediaItems.get(position);
                    activity.presenter.new ApplyStickerTask().execute();
                    activity.stickerOpacity = 100;
                    activity.firstText.setText(String.format("Opacity %d", (int)activity.stickerOpacity));
                    activity.firstSlider.setProgress(activity.stickerOpacity);
                }
                // Rebinds all cells so the previously enabled item loses its blue text.
                PresetAdapter.this.notifyDataSetChanged();
            }
        }
    }
}
