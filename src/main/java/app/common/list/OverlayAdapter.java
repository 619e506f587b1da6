/*
 * Lists overlay thumbnails loaded with Glide, and a tap drives the hosting screen directly. The
 * callback field is expected to hold an OverlayActivity, which the click handler casts. When the
 * network is available, the handler sets the activity's opacity, shows its overlay and compare
 * views, and asks its presenter to load the tapped resource's large image. OverlayLoadListener
 * hides each row's spinner once its thumbnail request ends.
 */
package app.common.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.melbeza.R;
import com.melbeza.photoEdit.model.DynamicResource;
import com.melbeza.photoEdit.ui.overlay.OverlayActivity;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

public class OverlayAdapter extends RecyclerView.Adapter {

    public LayoutInflater inflater;
    public List<DynamicResource> overlays;
    public Context context;

    /**
     * Although typed as the empty OverlayListener interface, this must be an OverlayActivity
     * instance, since onClick casts it to that class.
     */
    public OverlayListener callback;

    public OverlayAdapter(Context context, List<DynamicResource> data) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.overlays = data;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OverlayViewHolder holder1 = (OverlayViewHolder) holder;
        DynamicResource res = overlays.get(position);
        // Made visible on every bind so a recycled row always shows its thumbnail.
        holder1.overlayImage.setVisibility(View.VISIBLE);

        Glide
                .with(context)
                .load(res.getMetaData().getSmall())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new OverlayLoadListener(this, holder1))
                .into(holder1.overlayImage);
    }

    @Override
    public int getItemCount() {
        return overlays.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_overlay, parent, false);
        OverlayViewHolder holder = new OverlayViewHolder(view);
        return holder;
    }

    public interface OverlayListener {

    }

    public class OverlayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public RoundedImageView overlayImage;
        public AVLoadingIndicatorView progressView;

        public OverlayViewHolder(View itemView) {
            super(itemView);
            overlayImage = itemView.findViewById(R.id.overlay);
            progressView = itemView.findViewById(R.id.progress);
            ImageView next = itemView.findViewById(R.id.overlay_next);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // Taps are ignored when no callback is set or when the holder has no valid position,
            // such as during removal.
            if (callback != null && getAdapterPosition() >= 0) {
                DynamicResource resource = overlays.get(getAdapterPosition());
                OverlayActivity activity = (OverlayActivity) callback;
                // Without a network connection the tap has no effect at all.
                if (ImageUtils.isNetworkAvailable(activity)) {
                    activity.setOpacity(activity.opacity, true);
                    // The overlay view is made visible before the presenter is asked for the large
                    // image of the tapped resource.
                    activity.overlayView.setVisibility(View.VISIBLE);
                    activity.presenter.loadLargeImage(resource);
                    activity.compare.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
