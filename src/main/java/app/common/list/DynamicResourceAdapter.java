/*
 * Lists resources of the type named by resourceType and turns a tap into a download or an image
 * load whose result goes to a ResourceClickListener. Null entries in the list are shown as loading
 * rows. Binding shows each row's thumbnail and hides its download button when the full resource is
 * already cached. A tap sets the adapter-wide loading flag, which blocks further taps until a
 * callback clears it; fonts and animated stickers go through a DownloadBuilder, other types
 * through Glide into a ResourceBitmapTarget. addToRecent keeps a stored list of recent resources
 * in Realm.
 */
package app.common.list;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melbeza.R;
import com.melbeza.photoEdit.model.DynamicResource;
import com.melbeza.photoEdit.model.RecentStickers;
import com.wang.avi.AVLoadingIndicatorView;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import app.cache.store.ResourceCache;
import app.common.util.ImageUtils;
import app.download.core.DownloadRegistry;
import app.download.core.builder.DownloadBuilder;
import app.download.core.listener.CacheListener;
import app.download.core.request.DownloadRequest;
import app.download.core.response.DownloadResponse;
import app.editor.props.StickerConfig;

public class DynamicResourceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type returned for null entries; item rows use 0.
     */
    public int loadingViewType=1;
    public LayoutInflater inflater;
    public ResourceClickListener listener;
    public List<DynamicResource> resources;
    public Context context;
    public String resourceType;
    /**
     * Static and shared by all callers; addToRecent replaces it with the stored record on each
     * call.
     */
    public static RecentStickers recentStickers;
    /**
     * Held by the adapter, not the row, so while one row's download runs a tap on any row is
     * ignored.
     */
    public boolean loading = false;

    public DynamicResourceAdapter(Context context, List<DynamicResource> resources,String resourceType) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.resources = resources;
        this.resourceType = resourceType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 0 gets an item row; any other type, such as loadingViewType, gets the loading
        // layout.
        if (viewType == 0) {
            View itemView = inflater.inflate(R.layout.item_resource, parent, false);
            return new ResourceViewHolder(itemView);
        }
        View itemView = inflater.inflate(R.layout.item_loading, parent, false);
        return new LoadingViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Loading rows need no binding, so only item rows are filled in.
        if (holder instanceof ResourceViewHolder) {
            final ResourceViewHolder viewHolder = (ResourceViewHolder) holder;
            DynamicResource resource = resources.get(position);
            // Reset to visible first because holders are recycled; the checks below hide it again
            // when the resource is cached.
            viewHolder.downloadButton.setVisibility(View.VISIBLE);

            // Fonts are looked up in the download cache by font name and animated stickers by
            // large URL; every other type is checked by BitmapLoadTask against Glide's cache of
            // the large URL.
            if (resourceType.equals("FONTS") || resourceType.equals("ANIMATED_STICKER")) {
                try {

                    if (resourceType.equals("FONTS")) {
                        // A non-null cache entry means the font was downloaded before. An
                        // exception from the lookup is printed and leaves the button visible.
                        if (ResourceCache.getCached(context, resource.getMetaData().getFont(), "FONTS", 1) != null) {
                            viewHolder.downloadButton.setVisibility(View.INVISIBLE);
                        }
                    }

                    else if (resourceType.equals("ANIMATED_STICKER")) {
                        if (ResourceCache.getCached(context, resource.getLargeUrl(), "ANIMATED_STICKER", 1) != null)
                            viewHolder.downloadButton.setVisibility(View.INVISIBLE);

                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }


            else new BitmapLoadTask(resource.getLargeUrl(),viewHolder).execute(new String[0]);
            // Shown while the thumbnail loads; each branch below hides it.
            viewHolder.progress.setVisibility(View.VISIBLE);
            if (resourceType.equals("ANIMATED_STICKER")) {
                // Animated stickers go through Fresco so the small image plays as an animation,
                // and the spinner is hidden at once rather than after the load.
                String imageUrl = resources.get(position).getMetaData().getSmall();

                DraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setUri(imageUrl)
                        .setAutoPlayAnimations(true) //<-- important! This will allow the animation to play.
                        .build();
                viewHolder.animatedIcon.setController(controller);
                viewHolder.progress.setVisibility(View.INVISIBLE);
            } else
            Glide.with(context).load(resource.getMetaData().getSmall()).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // The spinner is hidden on success and on failure; returning false lets Glide
                    // still put the image or its error drawable into the view.
                    viewHolder.progress.setVisibility(View.INVISIBLE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    viewHolder.progress.setVisibility(View.INVISIBLE);
                    return false;
                }
            }).into(viewHolder.icon);


        }
    }

    // Stores the resource as the most recent entry of the recent stickers list.
    public static void addToRecent(final DynamicResource resource)
    {
        // Opens the default Realm, closed again after the transaction; the record used is the
        // first RecentStickers row whose recent field equals "recent".
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<RecentStickers> query = realm.where(RecentStickers.class);
        query.equalTo("recent", "recent");
        recentStickers = query.findFirst();
        // With no stored record a new unmanaged object is made, so setting its field outside a
        // transaction is allowed.
        if (recentStickers==null)
        {
            recentStickers = new RecentStickers();
            recentStickers.setRecent("recent");
        }
        // A managed record may only change inside a transaction, so the list is built here.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                if (recentStickers.getRecentResources() == null) {
                    RealmList<DynamicResource> resources = new RealmList<>();
                    resources.add(resource);
                    recentStickers.setRecentResources(resources);
                }else{
                    RealmList<DynamicResource> resources = recentStickers.getRecentResources();
                    // An existing entry is removed and appended again, so the list holds no
                    // duplicates and its order follows last use. Example: [A, B, C] plus A gives
                    // [B, C, A]; plus D gives [A, B, C, D].
                    if(resources.contains(resource))
                    {
                        resources.remove(resource);
                        resources.add(resource);
                    }else{
                        resources.add(resource);
                    }
                }
                // Inserts the record when it is new, otherwise updates the stored one.
                realm.copyToRealmOrUpdate(recentStickers);

            }
        });
        realm.close();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks a placeholder row; for [r1, r2, null], positions 0 and 1 are items
        // and position 2 is a loading row.
        return (resources.get(position) == null) ? loadingViewType : 0;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (resources == null) ? 0 : resources.size();
    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View itemView) {
            super(itemView);

            AVLoadingIndicatorView loader =
                    (AVLoadingIndicatorView) itemView.findViewById(R.id.loader);

        }
    }


    /* #####################################  RESOURCE ITEM VIEW HOLDER   ########################################### */

    public class ResourceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView icon;
        public ImageView downloadButton;
        public AVLoadingIndicatorView progress;
        public SimpleDraweeView animatedIcon;
        public AVLoadingIndicatorView downloadProgress;

        public ResourceViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            downloadButton = itemView.findViewById(R.id.download);
            animatedIcon =itemView.findViewById(R.id.animated_icon);
            downloadProgress = itemView.findViewById(R.id.download_progress);
            progress =itemView.findViewById(R.id.progress);
            // Taps anywhere on the row go to onClick below.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(final View view) {
            // The context must be an Activity because of this cast; taps are ignored once that
            // activity is no longer alive.
            if(!ImageUtils.isActivityAlive((Activity) context))
                return;
            // With no listener, or while another download runs, the tap does nothing.
            if (listener != null&&!loading) {
                // Swaps the button for a spinner before work starts; the success callbacks hide
                // the spinner and downloadFailed brings the button back.
                downloadButton.setVisibility(View.GONE);
                downloadProgress.setVisibility(View.VISIBLE);
                loading=true;
                if(resourceType.equals("FONTS"))
                {
                    Map<DownloadRequest, Boolean> requests = DownloadRegistry.requests;
                    DownloadBuilder builder = new DownloadBuilder(context);
                    // The resource is read at tap time from getAdapterPosition and kept for the
                    // success callback.
                    final DynamicResource clicked = resources.get(getAdapterPosition());
                    final String fontName = clicked.getMetaData().getFont();
                    // Set up with caching off and one download at a time; the listener below hands
                    // the downloaded file on for success and calls downloadFailed for failure.
                    builder.cachingEnabled = false;
                    builder.url = fontName;
                    builder.resourceType = "FONTS";
                    builder.maxSimultaneousDownloads = 1;
                    builder.setCacheListener(new CacheListener<File>() {

                                @Override
                                public void onSuccess(DownloadRequest request, DownloadResponse<File> response) {
                                    downloadProgress.setVisibility(View.GONE);
                                    loading = false;
                                    File file = response.result;
                                    // The metadata's medium URL is passed as small. The resource
                                    // is the one captured at click time.
                                    final String small = clicked.getMetaData().getMedium();
                                    final String filePath = file.getPath();
                                    final String font = clicked.getMetaData().getFont();
                                        listener.onFontDownloaded(view, small, filePath, font);
                                }


                                @Override
                                public void onFailure(DownloadRequest request, Throwable error) {
                                    downloadFailed();
                                }
                            });
                }
                else if(resourceType.equals("ANIMATED_STICKER"))
                {
                    Map<DownloadRequest, Boolean> requests = DownloadRegistry.requests;
                    DownloadBuilder builder = new DownloadBuilder(context);
                    // Animated stickers are downloaded from their large URL.
                    final String largeUrl = resources.get(getAdapterPosition()).getLargeUrl();
                    builder.cachingEnabled = false;
                    builder.url = largeUrl;
                    builder.resourceType = "ANIMATED_STICKER";
                    builder.maxSimultaneousDownloads = 1;
                    builder.setCacheListener(new CacheListener<File>() {

                                @Override
                                public void onSuccess(DownloadRequest request, DownloadResponse<File> response) {
                                    downloadProgress.setVisibility(View.GONE);
                                    loading = false;
                                    final String filePath = response.result.getPath();
                                    // The downloaded file's path travels in the sticker config's
                                    // title field.
                                    StickerConfig sticker = new StickerConfig("animated_sticker", 0, "", "ANIMATED_STICKER");
                                    sticker.title = filePath;
                                    listener.onAnimatedStickerSelected(view, sticker);
                                }


                                @Override
                                public void onFailure(DownloadRequest request, Throwable error) {
                                    downloadFailed();
                                }
                            });
                }
                else {
                    // The position is captured now and given to ResourceBitmapTarget, which reads
                    // the resource again when the full-size bitmap arrives; with disk caching ALL
                    // a resource fetched before comes from cache.
                    int position = getAdapterPosition();
                    Glide.with(context)
                            .asBitmap()
                            .load(resources.get(position).getLargeUrl())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(new ResourceBitmapTarget(this, position, view));
                }
            }
        }

        /** A failed download stops the row's spinner, shows its button again and frees the list. */
        final void downloadFailed() {
            downloadProgress.setVisibility(View.GONE);
            downloadButton.setVisibility(View.VISIBLE);
            loading = false;
        }

        /**
         * Lets ResourceBitmapTarget, a separate class, reach this adapter's list, type and
         * listener.
         */
        final DynamicResourceAdapter getOuter() {
            return DynamicResourceAdapter.this;
        }
    }

    /**
     * onFontDownloaded and onAnimatedStickerSelected are called from the download listeners above;
     * onResourceSelected and onPosterSelected from ResourceBitmapTarget.
     */
    public interface ResourceClickListener {
        public void onResourceSelected(View view, String url);
        void onAnimatedStickerSelected(View view, StickerConfig sticker);
        public void onFontDownloaded(View view, String small, String url, String font);
        public void onPosterSelected(View view, String url, String mediumImageUrl);
    }


    /**
     * Checks off the main thread whether a row's full-size image is already in Glide's cache and,
     * if so, hides the row's download button.
     */
    public class BitmapLoadTask extends AsyncTask
    {
        public ResourceViewHolder holder;
        public String url ;
        public BitmapLoadTask(String url, ResourceViewHolder holder)
        {
            this.url = url;
            this.holder =holder;
        }
        public void onPreExecute()
        {
            super.onPreExecute();
        }

        public Object doInBackground(Object[] ob) {
            Bitmap image = null;
            Future<Bitmap> fu = null;
            try{
                // onlyRetrieveFromCache keeps Glide off the network, so a cache miss fails; the
                // blocking get is why this runs in the background. Any failure is printed and
                // gives null.
                fu =Glide.with(context)
                        .asBitmap().load(url).onlyRetrieveFromCache(true)
                        .submit(120,120);
                image = fu.get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return image;
        }


        public void onPostExecute(Object result) {
            Bitmap bitmap = (Bitmap)result;
            super.onPostExecute(bitmap);
            // The holder may have been recycled while the task ran. The button is hidden only if
            // the row still exists, is not a loading row and still has the same large URL; a task
            // started for URL X whose holder now shows URL Y changes nothing.
            int pos = holder.getAdapterPosition();
            if (bitmap != null && pos != RecyclerView.NO_POSITION && resources.get(pos) != null
                    && url.equals(resources.get(pos).getLargeUrl())) {
                holder.downloadButton.setVisibility(View.GONE);
            }
        }

        }

        }
