/*
 * Lists font resources as Glide-loaded thumbnails, with a mark on the selected item, and turns a
 * tap into a font file for the callback. A tap checks the network first, then looks for the font
 * in ResourceCache. A cached file goes to onResourceSelected at once. Otherwise the row's spinner
 * is shown and a DownloadBuilder is configured with a listener that reports the file on success.
 * The shared downloading flag refuses further selections until it is cleared, and selectResource
 * moves the mark.
 */
package app.common.list;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.store.ResourceCache;
import app.common.util.ImageUtils;
import app.download.core.DownloadRegistry;
import app.download.core.builder.DownloadBuilder;
import app.download.core.listener.CacheListener;
import app.download.core.request.DownloadRequest;
import app.download.core.response.DownloadResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melbeza.R;
import com.melbeza.photoEdit.model.DynamicResource;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.List;
import java.util.Map;

public class ResourceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public LayoutInflater inflater;
    public List<DynamicResource> resources;
    public Context context;
    /**
     * True while a tap's font lookup is pending; onClick refuses new selections until a cache hit,
     * success, failure or exception resets it.
     */
    public boolean downloading = false;

    public ResourceAdapter(Context context, List<DynamicResource> resources) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.resources = resources;
    }

    /**
     * Gets onSelectStart on each tap that passes the network check, then the resolved font file
     * together with its resource.
     */
    public ResourceSelectListener callback;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ResourceViewHolder holder1 = (ResourceViewHolder) holder;
        DynamicResource res = resources.get(position);

        Glide
                .with(context)
                .load(res.getMetaData().getSmall())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new ResourceLoadListener(this, holder1))
                .into(holder1.thumbView);

        // Both branches are needed because recycled rows would otherwise keep the previous item's
        // mark.
        if (res.isSelected())
            holder1.selectedMark.setVisibility(View.VISIBLE);
        else holder1.selectedMark.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return resources.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_resource_img, parent, false);
        ResourceViewHolder holder = new ResourceViewHolder(view);
        return holder;
    }

    public interface ResourceSelectListener {
        void onSelectStart();
        void onResourceSelected(File fontFile, DynamicResource resource);
    }

    public class ResourceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView thumbView;
        public ImageView selectedMark;
        public AVLoadingIndicatorView progressView;

        public ResourceViewHolder(View itemView) {
            super(itemView);
            thumbView = (ImageView) itemView.findViewById(R.id.image);
            selectedMark = (ImageView) itemView.findViewById(R.id.select);
            progressView = (AVLoadingIndicatorView) itemView.findViewById(R.id.progress);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // context is cast to Activity, so the adapter must be built with an Activity; offline
            // taps return before the callback hears anything.
            if (!ImageUtils.isNetworkAvailable((Activity) context))
                return;
            callback.onSelectStart();
            final DynamicResource resource = resources.get(getAdapterPosition());
            // Re-tapping the selected item, or tapping while a lookup is pending, goes no further
            // than onSelectStart.
            if (callback != null && !downloading && !resource.isSelected()) {

                downloading = true;
                try {
                    // Use the cached font file if present, otherwise download it
                    File f = ResourceCache.getCached(context, resource.getMetaData().getFont(), "FONTS", 1);
                    if (f == null) {
                        progressView.setVisibility(View.VISIBLE);
                        Map<DownloadRequest, Boolean> tasks = DownloadRegistry.requests;
                        DownloadBuilder request = new DownloadBuilder(context);
                        String font = resource.getMetaData().getFont();
                        // The builder is set to the same "FONTS" type and a limit of one
                        // simultaneous download, matching the arguments passed to
                        // ResourceCache.getCached above, with caching switched off on the request
                        // itself.
                        request.cachingEnabled = false;
                        request.url = font;
                        request.resourceType = "FONTS";
                        request.maxSimultaneousDownloads = 1;
                        request.setCacheListener(new CacheListener<File>() {
                            @Override
                            public void onSuccess(DownloadRequest task, DownloadResponse<File> response) {
                                progressView.setVisibility(View.GONE);
                                callback.onResourceSelected(response.result, resource);
                                downloading = false;
                            }

                            @Override
                            public void onFailure(DownloadRequest task, Throwable e) {
                                // A failure only hides the spinner and clears the flag; the
                                // callback is not told, and the selection mark set below stays in
                                // place.
                                progressView.setVisibility(View.GONE);
                                downloading = false;
                            }
                        });
                    }
                    else {
                        callback.onResourceSelected(f, resource);
                        downloading = false;
                    }
                    // The mark moves to the tapped row immediately, before any file arrives, for
                    // both cached and fetched fonts.
                    selectResource(getAdapterPosition());
                } catch (Exception e) {
                    // Any exception, such as one from the cache lookup, clears the flag so the
                    // list does not stay locked.
                    downloading = false;
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Moves the single selection mark to pos. The loop clears only the first selected item it
     * finds, so it relies on at most one being selected. For example, with item 2 selected and pos
     * 5, item 2 is cleared and rebound, then item 5 is set and rebound.
     */
    public final void selectResource(int pos) {
        for (int i = 0; i < resources.size(); i++) {
            if (resources.get(i).isSelected()) {
                resources.get(i).setSelected(false);
                notifyItemChanged(i);
                break;
            }
        }
        resources.get(pos).setSelected(true);
        // A range of length one here has the same effect as notifyItemChanged(pos).
        notifyItemRangeChanged(pos, 1);
    }
}
