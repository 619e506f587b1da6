/*
 * Holds the frame picker's state: per-category lists of frame resources and the bitmaps for the
 * chosen photo. loadCategory fills lists from a cache, then local storage, then the network, and
 * hands each list to the FramesView as an adapter. loadImage fetches a frame's large image for
 * preview. ImageLoadTask decodes the user's photo off the main thread. The inherited listener is
 * cast to FramesView throughout, so it must be one when these methods run.
 */
package app.frame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import app.api.ResourceApi;
import app.blur.util.Holder;
import app.common.list.ImageResourceAdapter;
import app.common.util.ImageUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.melbeza.photoEdit.model.DynamicResource;
import com.melbeza.photoEdit.model.NetworkResourceResponse;
import com.melbeza.photoEdit.model.Photo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.data.ResourceRepository;

import java.util.List;

public class ResourceLoader<V> extends Holder<V> {
    public final Activity activity;
    public ImageView imageView;

    /**
     * Replaced with a new adapter on every category switch.
     */
    public ImageResourceAdapter frameAdapter;
    public Bitmap previewBitmap;
    public Bitmap thumbnailBitmap;
    /**
     * The large URL of the frame most recently shown in the preview.
     */
    public String currentUrl;

    /**
     * Built once, when the loader is constructed, from the repository's shared Retrofit instance.
     */
    public ResourceApi api = ResourceRepository.getRetrofit().create(ResourceApi.class);

    // Last loaded list and the per-category caches
    public List<DynamicResource> resources = null;
    /**
     * Each cache stays null until storeResources runs for its category. loadCategory reads null as
     * "not loaded yet".
     */
    public List<DynamicResource> colorResources = null;
    public List<DynamicResource> trendResources = null;
    public List<DynamicResource> loveResources = null;
    public List<DynamicResource> watercolorResources = null;
    public List<DynamicResource> greetingResources = null;

    // Category most recently requested through loadCategory
    private String requestedCategory;

    /**
     * Becomes true after the first frame image reaches the preview.
     */
    public boolean loaded = false;

    public ResourceLoader(Activity activity){
        this.activity = activity;
    }

    /**
     * Unknown names return null, so loadCategory never caches them and looks them up again on each
     * call. A null category makes the string switch throw NullPointerException.
     */
    public final List<DynamicResource> getResourcesForCategory(String category){
        switch (category){
            case "Color": return colorResources;
            case "Trends": return trendResources;
            case "Love": return loveResources;
            case "Greetings": return greetingResources;
            case "Watercolor": return watercolorResources;
            default: return null;
        }
    }


    /**
     * Turns on loading, then fetches the frame's large image through Glide with all disk caching
     * on.
     */
    public void loadImage(final Bitmap sourceBitmap, final DynamicResource resource){
        ((FramesView)listener).setLoading(true);
        Glide.with(activity)
                .asBitmap()
                .load(resource.getLargeUrl())
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .into(new ImageTarget() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        try{
                            // currentUrl is recorded before the preview is updated.
                            currentUrl = resource.getLargeUrl();
                            ((FramesView)listener).getPreview().setImageBitmap(bitmap);
                            ((FramesView)listener).getPreview().post(new ShowFrameRunnable(this, bitmap, sourceBitmap));
                            // Set right after the ShowFrameRunnable is posted, so it can be true
                            // before that runnable has run on the preview's queue.
                            loaded = true;
                            ((FramesView)listener).hideFrame();
                        } catch (Exception e){
                            // An exception is only logged. Loading is turned off below on both the
                            // success and the failure path.
                            e.printStackTrace();
                        }
                        ((FramesView)listener).setLoading(false);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
    }

    /**
     * The Glide target of loadImage; ShowFrameRunnable reaches the loader through it.
     */
    public abstract class ImageTarget extends CustomTarget<Bitmap> {
        /**
         * Gives ShowFrameRunnable a path back to this loader from the target it receives.
         */
        public final ResourceLoader resourceLoader = ResourceLoader.this;
    }

    /**
     * Builds the adapter from the resources field, so callers must assign resources first. An
     * unknown category is shown but not cached.
     */
    public final void storeResources(String category){
        frameAdapter = new ImageResourceAdapter(activity, resources);
        if(listener != null)
            ((FramesView)listener).setFrameListener(frameAdapter);

        switch (category){
            case "Color": colorResources = resources; break;
            case "Trends": trendResources = resources; break;
            case "Love": loveResources = resources; break;
            case "Greetings": greetingResources = resources; break;
            case "Watercolor": watercolorResources = resources; break;
            default:break;
        }
    }

    /**
     * Tries sources in order: cached list, local repository, network, and finally clears the frame
     * when offline.
     */
    public void loadCategory(final String category){
        // Recorded before any request, so a late reply for an earlier category can be spotted
        // below.
        requestedCategory = category;
        if(getResourcesForCategory(category) != null){
            frameAdapter = new ImageResourceAdapter(activity, getResourcesForCategory(category));
            ((FramesView)listener).setFrameListener(frameAdapter);
            return;
        }

        // Local lookup of "FRAME" resources, using the same count 7 as the network limit below.
        resources = ResourceRepository.findResources("FRAME", category, 7);
        if(resources.size() > 0)
            storeResources(category);
        else if(ImageUtils.isNetworkAvailable(activity)){
            ((FramesView)listener).onSelectStart();
            // Requests page "1", limit "7" and type "2" for this category.
            api.getResources("1", "7", "2", category).enqueue(new Callback<NetworkResourceResponse>() {
                @Override
                public void onResponse(Call<NetworkResourceResponse> call, Response<NetworkResourceResponse> response) {
                    // Example: the user taps Love and then Trends before Love's reply arrives.
                    // requestedCategory is then "Trends", so Love's list is neither stored nor
                    // shown.
                    if(response.body() != null && category.equals(requestedCategory)){
                        resources = response.body().getResourceResponse().getResourceList();
                        storeResources(category);
                    }
                    // The panel hides whether or not the body was used.
                    if(listener != null)
                        ((FramesView)listener).onHide();
                }

                @Override
                public void onFailure(Call<NetworkResourceResponse> call, Throwable t) {
                    // On failure nothing is cached, so the next loadCategory call tries again.
                    if(listener != null)
                        ((FramesView)listener).onHide();
                }
            });
        }
        else{
            ((FramesView)listener).clearFrame();
        }
    }


    /**
     * Decodes the chosen photo into a preview bitmap and a thumbnail bitmap, with scaled-size
     * modes 0 and 1. Glide's memory and disk caches are skipped. The blocking get() calls run in
     * doInBackground.
     */
    public class ImageLoadTask extends AsyncTask<String, String, Bitmap> {
        public Photo photo;

        public ImageLoadTask(Photo photo){
            this.photo = photo;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Bitmap doInBackground(String... strings) {
            try{
                Uri uri = ImageUtils.getPhotoUri(photo);
                List<Integer> previewSize = ImageUtils.getScaledSize(activity, photo, 0);
                List<Integer> thumbnailSize = ImageUtils.getScaledSize(activity, photo, 1);
                // An empty size list falls back to loading at the image's own size.
                if(previewSize.size() > 0){
                    previewBitmap = Glide.with(activity)
                            .asBitmap()
                            .load(uri)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .submit(previewSize.get(0), previewSize.get(1))
                            .get();
                }else{
                    previewBitmap = Glide.with(activity)
                            .asBitmap()
                            .load(uri)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .submit()
                            .get();
                }


                if(thumbnailSize.size() > 0){
                    thumbnailBitmap = Glide.with(activity)
                            .asBitmap()
                            .load(uri)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .submit(thumbnailSize.get(0), thumbnailSize.get(1))
                            .get();
                }else{
                    thumbnailBitmap = Glide.with(activity)
                            .asBitmap()
                            .load(uri)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .submit()
                            .get();
                }
            } catch (Exception e){
                e.printStackTrace();
                // On any failure, null is returned and onPostExecute passes it to showBitmap.
                return null;
            }
            // Only the thumbnail is returned. The preview stays in its field for later use.
            return thumbnailBitmap;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // A failure in showBitmap is logged and ignored.
            try{
                ((FramesView)listener).showBitmap(bitmap);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
