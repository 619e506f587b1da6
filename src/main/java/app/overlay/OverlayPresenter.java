/*
 * Loads overlay thumbnails by category and applies a chosen full-size overlay to the view's
 * ImageView. selectCategory is the entry point. It reuses a cached list for the category, else
 * reads the local repository, else fetches from the network. Each list it finds goes through
 * showCategory, which builds the adapter and stores the list in that category's slot.
 * loadLargeImage is called separately with one resource and records its URL and alpha, which the
 * save handler reads. The view comes in through the inherited listener field.
 */
package app.overlay;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.melbeza.photoEdit.model.DynamicResource;
import com.melbeza.photoEdit.model.NetworkResourceResponse;

import app.api.ResourceApi;
import app.blur.util.Holder;
import app.common.list.OverlayAdapter;
import app.common.util.ImageUtils;
import app.data.ResourceRepository;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OverlayPresenter<V extends OverlayView> extends Holder<V> {
    public final Activity activity;
    /**
     * Retrofit service created from the shared repository client when the presenter is built, and
     * used only for the network fallback in selectCategory.
     */
    public ResourceApi backend = ResourceRepository.getRetrofit().create(ResourceApi.class);
    /**
     * Alpha percentage copied from the view after a successful load. It stays 0, and overlayUrl
     * stays null, until then.
     */
    public int overlayAlpha;
    public String overlayUrl;
    public Bitmap bitmap;
    public OverlayAdapter adapter;
    /**
     * Last list found by selectCategory. showCategory reads it, so it must be set before
     * showCategory runs.
     */
    public List<DynamicResource> resources = null;
    /**
     * Per-category caches, null until that category's first list is shown. A cached empty list
     * still counts as present and is never refetched.
     */
    public List<DynamicResource> canvasResources = null;
    public List<DynamicResource> grungeResources = null;
    public List<DynamicResource> lightsResources = null;
    public List<DynamicResource> patternResources = null;

    public OverlayPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shows the loader, fetches the large URL as a bitmap through Glide with all disk caching, and
     * applies it with the view's alpha.
     */
    public void loadLargeImage(final DynamicResource resource) {
        listener.setLoading(true);
        Glide.with(activity)
                .asBitmap()
                .load(resource.getLargeUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        try {
                            listener.getImageView().setImageBitmap(bitmap);
                            // Maps the view's percentage to the 0 to 255 range with integer
                            // arithmetic. For example, 50 gives 12750 / 100 = 127, and 100 gives
                            // 255.
                            listener.getImageView().setImageAlpha(listener.getOverlayAlpha() * 255 / 100);
                            overlayAlpha = listener.getOverlayAlpha();
                            overlayUrl = resource.getLargeUrl();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Sits after the try, so the loader is hidden even when applying the
                        // bitmap throws.
                        listener.setLoading(false);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
    }

    /**
     * Labels must match exactly. Any other label returns null, which makes selectCategory look the
     * list up again.
     */
    public final List<DynamicResource> getResourcesFor(String category) {
        switch (category) {
            case "Grunge":
                return grungeResources;
            case "Lights":
                return lightsResources;
            case "Canvas":
                return canvasResources;
            case "Pattern":
                return patternResources;
            default:
                return null;
        }
    }

    /**
     * Wraps the current resources list in a new adapter and passes it to the view if one is
     * attached. It also caches the same list under the category. An unknown category is shown but
     * not cached.
     */
    public final void showCategory(String category) {
        adapter = new OverlayAdapter(activity, resources);
        if (listener != null) {
            listener.setAdapter(adapter);
        }
        switch (category) {
            case "Grunge":
                grungeResources = resources;
                break;
            case "Lights":
                lightsResources = resources;
                break;
            case "Canvas":
                canvasResources = resources;
                break;
            case "Pattern":
                patternResources = resources;
                break;
        }
    }

    public void selectCategory(final String category) {
        // On a cache hit the adapter is set directly, and the repository and network are skipped.
        if (getResourcesFor(category) != null) {
            adapter = new OverlayAdapter(activity, getResourcesFor(category));
            listener.setAdapter(adapter);
        } else {
            // Repository lookup comes first, and its result replaces resources even when empty.
            resources = ResourceRepository.findResources("Overlay", category, 7);

            if (resources.size() > 0) {
                showCategory(category);
            } else {
                // The network is used only when the repository has nothing. onSelectStart is
                // called before the request. A failed or empty response calls onHide, while a
                // successful body goes to showCategory.
                if (ImageUtils.isNetworkAvailable(activity)) {
                    listener.onSelectStart();
                    backend.getResources("1", "7", "3", category)
                            .enqueue(new Callback<NetworkResourceResponse>() {
                                @Override
                                public void onResponse(Call<NetworkResourceResponse> call, Response<NetworkResourceResponse> response) {
                                    try {
                                        // A null body shows no list and caches nothing; the loader is hidden.
                                        if (response.body() != null) {
                                            // A null anywhere in this chain throws, and the catch
                                            // below hides the loader and reports the error.
                                            resources = response.body().getResourceResponse().getResourceList();
                                            showCategory(category);
                                        } else if (listener != null) {
                                            listener.onHide();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        if (listener != null) {
                                            listener.onHide();
                                        }
                                        FirebaseCrashlytics.getInstance().recordException(e);
                                    }
                                }

                                @Override
                                public void onFailure(Call<NetworkResourceResponse> call, Throwable t) {
                                    if (listener != null) {
                                        listener.onHide();
                                    }
                                    final StringWriter sw = new StringWriter();
                                    t.printStackTrace(new PrintWriter(sw));
                                    final String exceptionAsString = sw.toString();
                                    FirebaseCrashlytics.getInstance().log("error: overlay");
                                    FirebaseCrashlytics.getInstance().log(exceptionAsString);
                                    FirebaseCrashlytics.getInstance().recordException(t);
                                }
                            });
                } else {
                    // Offline with nothing found locally: the view is told, no request is made,
                    // and nothing is cached.
                    listener.showNoNetwork();
                }
            }
        }
    }
}
