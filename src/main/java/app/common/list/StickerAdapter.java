/*
 * Shows stickers as images loaded with Glide from each resource's large URL, while
 * StickerLoadListener hides a row's spinner once its load ends. A tap passes the resource to the
 * StickerClickListener and then records it with DynamicResourceAdapter.addToRecent in the shared
 * recent list.
 */
package app.common.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melbeza.R;
import com.melbeza.photoEdit.model.DynamicResource;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

public class StickerAdapter extends RecyclerView.Adapter {

    public LayoutInflater inflater;
    public StickerClickListener listener;
    public List<DynamicResource> resources;
    public Context context;
    /**
     * Read in the holder constructor, so it must be set before holders are created; holders built
     * earlier keep their size.
     */
    public boolean fixedSize=false;

    public StickerAdapter(Context context, List<DynamicResource> resources) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.resources = resources;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_sticker, parent, false);
        return new StickerViewHolder(itemView);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StickerViewHolder viewHolder = (StickerViewHolder) holder;
        final DynamicResource resource = resources.get(position);
        String imageUrl = resource.getLargeUrl();
        // Disk caching ALL stores both the original and the resized image, so rebinding a recycled
        // row can load from cache.
        Glide.with(context).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new StickerLoadListener(this,viewHolder)).into(viewHolder.sticker);
    }

    @Override
    public int getItemCount() {
        return resources.size();
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView sticker;
        public FrameLayout container;
        public AVLoadingIndicatorView progress;

        public StickerViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container_frame);
            sticker = itemView.findViewById(R.id.sticker);
            progress =itemView.findViewById(R.id.progress);
            ImageView more = itemView.findViewById(R.id.more);
            // Replaces the container's layout params with the _60sdp width and _80sdp height
            // dimensions.
            if (fixedSize)
            {
                int width = (int) context.getResources().getDimension(R.dimen._60sdp);
                int height =(int) context.getResources().getDimension(R.dimen._80sdp);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
                container.setLayoutParams(lp);
            }
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(final View view) {
            // getAdapterPosition gives -1 (NO_POSITION) for a row being removed or not yet laid
            // out, so such taps are ignored.
            if (listener != null && getAdapterPosition() >= 0) {
                listener.onStickerSelected(view, resources.get(getAdapterPosition()));
                DynamicResourceAdapter.addToRecent(resources.get(getAdapterPosition()));
            }
        }
    }

    public interface StickerClickListener {
        void onStickerSelected(View view, DynamicResource resource);
    }
}
