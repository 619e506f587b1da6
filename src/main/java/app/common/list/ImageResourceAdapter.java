/*
 * Displays a list of DynamicResource thumbnails, loading each item's small image through Glide.
 * ImageResourceLoadListener hides the row's spinner once that load succeeds or fails. A tap looks
 * up the resource at the holder's current position and hands it to the callback. The adapter keeps
 * no selection state of its own.
 */
package app.common.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melbeza.R;
import com.melbeza.photoEdit.model.DynamicResource;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

public class ImageResourceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public LayoutInflater inflater;
    public List<DynamicResource> resources;
    public Context context;

    /**
     * Optional receiver of taps; while it is null, clicks do nothing.
     */
    public ResourceClickListener callback;

    public ImageResourceAdapter(Context context, List<DynamicResource> resources) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.resources = resources;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ImageResourceViewHolder holder1 = (ImageResourceViewHolder) holder;
        DynamicResource res = resources.get(position);

        // DiskCacheStrategy.ALL keeps both the fetched and the decoded image on disk. The listener
        // is given this holder so it can hide the progress view when the request ends.
        Glide
                .with(context)
                .load(res.getMetaData().getSmall())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new ImageResourceLoadListener(this, holder1))
                .into(holder1.imageView);
    }

    @Override
    public int getItemCount() {
        return resources.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_resource_img, parent, false);
        ImageResourceViewHolder holder = new ImageResourceViewHolder(view);
        return holder;
    }

    public interface ResourceClickListener {
        void onResourceClick(View view, DynamicResource resource);
    }

    public class ImageResourceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView imageView;
        public AVLoadingIndicatorView progressView;

        public ImageResourceViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            progressView = (AVLoadingIndicatorView) itemView.findViewById(R.id.progress);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns NO_POSITION (-1) while a row is being removed or the
            // adapter is mid-update, so the check stops an out-of-range lookup.
            if (callback != null && getAdapterPosition() >= 0) {
                DynamicResource resource = resources.get(getAdapterPosition());
                callback.onResourceClick(v, resource);
            }
        }
    }
}
