package app.poster;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.melbeza.photoEdit.model.DynamicResource;
import com.melbeza.photoEdit.model.NetworkResourceResponse;
import com.melbeza.photoEdit.model.Photo;
import com.melbeza.photoEdit.model.Poster;
import com.picker.gallery.view.PickerActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ResourceApi;
import app.blur.util.Holder;
import app.listeners.MediaSource;
import app.gesture.ScaleTouchListener;
import app.common.list.ImageResourceAdapter;
import app.data.ResourceRepository;
import app.common.util.ImageUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Drives a poster editor: it loads a poster template, places one tappable slot view per JSON
 * object over it, lets the user fill and focus slots, and renders the result at full size.
 * selectPoster loads the template bitmap and calls buildPosters, which fills posters and
 * posterJson; loadPhoto, setFocusedObject, hasFocusedObject and PosterRenderTask all need that
 * list and each slot's container. Category lists come from memory, then the local repository, then
 * the network. The shared listener is always cast to PosterView, and the task's onPostExecute
 * saves the image, posts it on the EventBus and finishes the activity.
 */
public class PosterPresenter<V> extends Holder<V> {
    public PosterPresenter(Activity activity) {
        this.activity = activity;
    }

    public final Activity activity;
    /**
     * One entry per element of posterJson's "objects" array, in the same order, so a list index is
     * also a slot position. It is cleared and rebuilt on each buildPosters call.
     */
    public List<Poster> posters = new ArrayList<>();
    public Bitmap posterBitmap;
    public ImageResourceAdapter adapter;
    public ResourceApi api = ResourceRepository.getRetrofit().create(ResourceApi.class);
    /**
     * The slot that loadPhoto and PosterEditTarget act on. A tap on a slot's photo changes it
     * through PosterTouchCallback.
     */
    public int selectedIndex = 0;
    /**
     * The list most recently fetched, locally or from the network. cacheResources reads it, so it
     * must be set before that call.
     */
    public List<DynamicResource> currentResources = null;
    /**
     * Per-category caches, each null until its category is first loaded; getResourcesByCategory
     * maps titles to them.
     */
    public List<DynamicResource> colorResources = null, trendResources = null, loveResources = null, watercolorResources = null, greetingResources = null;
    /**
     * Lets selectPoster skip a poster whose large URL is already shown. A failed load sets it back
     * to null, so the same poster can be tried again.
     */
    public DynamicResource selectedResource = null;
    /**
     * Set by buildPosters and read again by PosterRenderTask, which scales the same slot geometry
     * to the full bitmap size.
     */
    public JSONObject posterJson;
    public boolean posterLoaded = false;

    /**
     * Puts a picked photo into the selected slot. The photo is loaded at most 500 px, fitted
     * inside the slot's on-screen size, and given a gesture listener. The slot's Poster then
     * records the path, position and container that PosterRenderTask reads back.
     */
    public void loadPhoto(String path) {
        FrameLayout objectLayout = posters.get(selectedIndex).getObjectContainer();
        final ImageView imageView = (ImageView) objectLayout.findViewById(com.melbeza.R.id.photo);
        objectLayout.findViewById(com.melbeza.R.id.add).setVisibility(View.GONE);
        final FrameLayout container = objectLayout;
        // The container's tag holds its slot position as an Integer; focusing it hides the focus
        // marker on every other slot.
        setFocusedObject((Integer) objectLayout.getTag());
        Glide.with(activity).asBitmap().load(path).apply(new RequestOptions().override(500)).into(new PosterHolder() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                Bitmap bitmap = resource;
                // getFitSize returns the fitted width and height as a two-item list, used as the
                // image view's new layout size.
                List<Integer> newSize = ImageUtils.getFitSize(bitmap, (int) (posters.get(selectedIndex).getObjectWidth()), (int) (posters.get(selectedIndex).getObjectHeight()));
                imageView.setLayoutParams(new FrameLayout.LayoutParams(newSize.get(0), newSize.get(1)));
                imageView.setImageBitmap(bitmap);
                // Scale and translation go back to neutral, so gestures made on a photo shown
                // earlier do not carry over to the new one.
                imageView.setScaleX(1);
                imageView.setScaleY(1);
                imageView.animate().translationX(0).translationY(0);
                ScaleTouchListener touchListener = new ScaleTouchListener(1, 3, new SizeChangeListener(this, imageView, container));
                // The tap callback gets this holder, not the presenter; PosterTouchCallback casts
                // it back to PosterHolder to reach the presenter.
                touchListener.tapCallback = new PosterTouchCallback(this);
                imageView.setOnTouchListener(touchListener);
                // The path and position stored here let the render task reload the photo at full
                // size and find the slot's JSON entry.
                posters.get(selectedIndex).setUri(path);
                posters.get(selectedIndex).setPosition(selectedIndex);
                posters.get(selectedIndex).setObjectContainer(container);
                ((PosterView) listener).getPreviewImage().bringToFront();
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    /**
     * The Glide target of loadPhoto; the slot's gesture listener reaches the presenter through it.
     */
    public abstract class PosterHolder extends CustomTarget<Bitmap> {
        /**
         * Gives code outside the presenter a way from this target back to its presenter.
         */
        public final PosterPresenter presenter = PosterPresenter.this;
    }

    /**
     * Wraps currentResources in a new adapter and shows it. It also stores the list under the
     * matching category field. A title outside the five known ones is shown but not cached, so
     * selectCategory will fetch it again next time.
     */
    public final void cacheResources(String categoryTitle) {
        adapter = new ImageResourceAdapter(activity, currentResources);
        ((PosterView) listener).setFrameAdapter(adapter);
        switch (categoryTitle) {
            case "Color":
                colorResources = currentResources;
                break;
            case "Trends":
                trendResources = currentResources;
                break;
            case "Love":
                loveResources = currentResources;
                break;
            case "Watercolor":
                watercolorResources = currentResources;
                break;
            case "Greetings":
                greetingResources = currentResources;
                break;
        }
    }

    /**
     * A slot counts as focused only while its focus marker is VISIBLE. The INVISIBLE state set by
     * buildPosters and the GONE state set by setFocusedObject both count as not focused.
     */
    public final boolean hasFocusedObject() {
        for (int i = 0; i < posters.size(); i++) {
            View focusIndicator = posters.get(i).getObjectContainer().findViewById(com.melbeza.R.id.focus);
            if (focusIndicator.getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the final full-size poster off the main thread. Each slot's photo is drawn into a
     * growing copy of the template, and the template is then drawn over the result. The
     * sourceBitmap given to the constructor is used; any execute arguments are ignored.
     */
    public class PosterRenderTask extends AsyncTask<Bitmap, Void, Bitmap> {
        public final Bitmap sourceBitmap;

        public PosterRenderTask(Bitmap posterBitmap) {
            this.sourceBitmap = posterBitmap;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Bitmap doInBackground(Bitmap... bitmaps) {
            Bitmap posterBitmap = sourceBitmap;
            // draw each chosen photo into its slot, scaled from screen size to the poster's full size
            for (int i = 0; i < posters.size(); i++) {
                Poster poster = posters.get(i);
                // Each slot gets a fresh copy of the image built so far, so the canvas translation
                // below never carries over into the next slot.
                Bitmap result = Bitmap.createBitmap(posterBitmap.getWidth(), posterBitmap.getHeight(), posterBitmap.getConfig());
                Canvas cv2 = new Canvas(result);
                cv2.drawBitmap(posterBitmap, new Matrix(), null);
                int[] imageLocation = new int[2];
                ImageView img = poster.getObjectContainer().findViewById(com.melbeza.R.id.photo);
                img.getLocationInWindow(imageLocation);
                int[] posterLocation = new int[2];
                poster.getObjectContainer().getLocationInWindow(posterLocation);
                // The photo's offset inside its slot, in on-screen pixels, taken as the difference
                // between the two window positions; the photo may have been dragged.
                int x = imageLocation[0] - posterLocation[0];
                int y = imageLocation[1] - posterLocation[1];
                // On-screen size of the photo with the user's pinch scale applied.
                float w = img.getWidth() * img.getScaleX();
                float h = img.getHeight() * img.getScaleY();
                Log.d("this", "w" + w + "   h" + h + "   x" + x + "   y" + y);
                LinearLayout objectContainer = new LinearLayout(activity);
                FrameLayout innerContainer = new FrameLayout(activity);
                try {

                    // Slot geometry in template units is scaled to the full bitmap. For example, a
                    // width of 250 with relativeWidth 1000 on a 1200 px bitmap gives 250 * 1200 /
                    // 1000 = 300 px. The JSON entry is found through the slot's stored position.
                    float width = (float) (posterJson.getJSONArray("objects").getJSONObject(poster.getPosition()).getDouble("width") * posterBitmap.getWidth()
                    ) / (float) posterJson.getDouble("relativeWidth");
                    float height = (float) (posterJson.getJSONArray("objects").getJSONObject(poster.getPosition()).getDouble("height") * posterBitmap.getHeight()
                    ) / (float) posterJson.getDouble("relativeHeight");
                    float _x = (float) (posterJson.getJSONArray("objects").getJSONObject(poster.getPosition()).getDouble("x") * posterBitmap.getWidth()
                    ) / (float) posterJson.getDouble("relativeWidth");
                    float _y = (float) (posterJson.getJSONArray("objects").getJSONObject(poster.getPosition()).getDouble("y") * posterBitmap.getHeight()
                    ) / (float) posterJson.getDouble("relativeHeight");
                    ImageView artworkImage = new ImageView(activity);
                    // Blocks until Glide returns the full photo, which is allowed because this
                    // runs on the task's background thread.
                    Bitmap artworkBitmap = Glide.with(activity).asBitmap().load(poster.getUri()).submit().get();
                    innerContainer.setLayoutParams(new FrameLayout.LayoutParams((int) width, (int) height));
                    // The slot's background, as on screen, where the photo leaves it uncovered.
                    if (posterJson.has("background")) {
                        innerContainer.setBackgroundColor(Color.parseColor(posterJson.getString("background")));
                    }
                    innerContainer.setRotation(poster.getAngle());
                    // Offsets and sizes on screen are scaled by the ratio of full slot size to
                    // on-screen slot size. A 100 px slot on screen that becomes 300 px gives a
                    // factor of 3, so a 10 px offset becomes 30 px.
                    float _x1 = x * (int) width / poster.getObjectWidth();
                    float _y1 = y * (int) height / poster.getObjectHeight();
                    int imgWidth = (int) (w * (int) width / poster.getObjectWidth());
                    int imgHeight = (int) ((h * (int) height) / poster.getObjectHeight());
                    artworkImage.setLayoutParams(new FrameLayout.LayoutParams(imgWidth, imgHeight));
                    artworkImage.setImageBitmap(artworkBitmap);
                    artworkImage.setX(_x1);
                    artworkImage.setY(_y1);
                    innerContainer.addView(artworkImage);
                    objectContainer.addView(innerContainer);
                    // These views are never attached to a window, so they are measured and laid
                    // out by hand before they can draw themselves into the canvas.
                    objectContainer.measure((int) width, (int) height);
                    objectContainer.layout(0, 0, (int) width, (int) height);
                    // The canvas moves to the slot's top-left corner, so the slot draws at its
                    // place on the poster.
                    cv2.translate(_x, _y);
                    objectContainer.draw(cv2);
                } catch (Exception e) {
                    // Any failure, such as a photo that will not load or a missing JSON key,
                    // leaves that slot without a photo, and the loop goes on with the next slot.
                    e.printStackTrace();
                }
                // The copy becomes the base for the next slot, whether or not drawing succeeded.
                posterBitmap = result;
            }
            // draw the original poster on top of the composed photos
            Bitmap merged = Bitmap.createBitmap(posterBitmap.getWidth(), posterBitmap.getHeight(), posterBitmap.getConfig());
            Canvas canvas = new Canvas(merged);
            canvas.drawBitmap(posterBitmap, new Matrix(), null);
            // Drawn with the default source-over blending, so the photos show only where the
            // template bitmap is transparent or translucent.
            canvas.drawBitmap(sourceBitmap, new Matrix(), null);
            return merged;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // The listener is checked for null here, since the activity may have let go of the
            // view while the task ran.
            if (listener != null) {
                ((PosterView) listener).setLoading(false);
            }
            Photo photo = new Photo();
            // The saved file's URI and the bitmap's size travel to other screens as a MediaSource
            // tagged "POSTER" on the default EventBus. After that, this activity closes.
            photo.setUri(ImageUtils.saveBitmap(activity, bitmap));
            photo.setWidth(bitmap.getWidth());
            photo.setHeight(bitmap.getHeight());
            EventBus.getDefault().post(new MediaSource(photo, "POSTER"));
            activity.finish();
        }
    }

    /**
     * Clears old slots and parses the template JSON, then creates one slot view per entry in
     * "objects", laid out over the preview image. The poster's on-screen size comes from the JSON
     * aspect ratio. It is first fitted to the preview's height and switched to its width when that
     * would be too wide.
     */
    public void buildPosters(String resource, Bitmap posterBitmap) {
        try {
            posters.clear();
            ((PosterView) listener).setLoading(false);
            posterJson = new JSONObject(resource);
            List<Integer> posterSize = ImageUtils.getFitSize(posterBitmap, ((PosterView) listener).getPreviewImage().getMeasuredWidth(), ((PosterView) listener).getPreviewImage().getMeasuredHeight());
            double posterWidth = posterJson.getDouble("posterWidth");
            double posterHeight = posterJson.getDouble("posterHeight");
            // Example: posterWidth 800 and posterHeight 1000 with a fitted height of 500 give 800
            // / 1000 * 500 = 400 px wide. If the preview is only 360 px wide, the width becomes
            // the fitted width and the height follows from the same ratio.
            double realWidth = posterWidth / posterHeight * posterSize.get(1);
            double realHeight = posterSize.get(1);
            if (realWidth > ((PosterView) listener).getPreviewImage().getMeasuredWidth()) {
                realWidth = posterSize.get(0);
                realHeight = posterHeight / posterWidth * realWidth;
            }
            JSONArray objects = posterJson.getJSONArray("objects");
            for (int i = 0; i < objects.length(); i++) {
                // JSON values are in template units and are scaled the same way: x 250 with
                // relativeWidth 1000 on a 400 px poster lands at 100 px.
                float objectWidth = (float) (objects.getJSONObject(i).getDouble("width") * realWidth) / (float) posterJson.getDouble("relativeWidth");
                float objectHeight = (float) (objects.getJSONObject(i).getDouble("height") * realHeight) / (float) posterJson.getDouble("relativeHeight");
                float objectX = (float) (objects.getJSONObject(i).getDouble("x") * realWidth) / (float) posterJson.getDouble("relativeWidth");
                float objectY = (float) (objects.getJSONObject(i).getDouble("y") * realHeight) / (float) posterJson.getDouble("relativeHeight");
                float objectAngle = (float) (objects.getJSONObject(i).getDouble("angle"));
                Poster poster = new Poster(realWidth, realHeight, posterJson.getDouble("relativeWidth"), posterJson.getDouble("relativeHeight"), objectWidth, objectHeight, objectX, objectY, objectAngle);
                posters.add(poster);
                FrameLayout objectLayout = (FrameLayout) activity.getLayoutInflater().inflate(com.melbeza.R.layout.item_poster, null);
                if (posterJson.has("background")) {
                    objectLayout.setBackgroundColor(Color.parseColor(posterJson.getString("background")));
                }
                objectLayout.setX(posters.get(i).getX());
                objectLayout.setY(posters.get(i).getY());
                objectLayout.setRotation(posters.get(i).getAngle());
                objectLayout.setLayoutParams(new FrameLayout.LayoutParams((int) posters.get(i).getObjectWidth(), (int) posters.get(i).getObjectHeight()));
                LayoutInflater inflater = LayoutInflater.from(activity);
                final View imageHolder = inflater.inflate(com.melbeza.R.layout.add_icon, ((PosterView) listener).getOptionsLayout(), false);
                final View focus = inflater.inflate(com.melbeza.R.layout.focus_icon, ((PosterView) listener).getOptionsLayout(), false);
                // The focus marker starts hidden, so right after a build hasFocusedObject returns
                // false until a slot is focused.
                focus.setVisibility(View.INVISIBLE);
                // The add icon and the focus marker are placed at the slot's center, each offset
                // 20 dp up and to the left.
                imageHolder.setX((objectWidth / 2) - ImageUtils.dpToPx(activity, 20));
                imageHolder.setY((objectHeight / 2) - ImageUtils.dpToPx(activity, 20));
                focus.setX((objectWidth / 2) - ImageUtils.dpToPx(activity, 20));
                focus.setY((objectHeight / 2) - ImageUtils.dpToPx(activity, 20));
                // Each slot's click handler gets its own index i, which matches its place in
                // posters.
                objectLayout.setOnClickListener(new TabClickListener(this, i, objectLayout, imageHolder));
                objectLayout.addView(focus);
                objectLayout.addView(imageHolder);
                ((PosterView) listener).getEditLayout().addView(objectLayout);
                // The container stored here is what every later slot lookup goes through, and the
                // render task measures positions from it.
                posters.get(i).setObjectContainer(objectLayout);
            }
            ((PosterView) listener).getPreviewImage().bringToFront();
        } catch (JSONException e) {
            e.printStackTrace();
            // JSON errors are rethrown unchecked, and the catch in selectPoster's load callback
            // logs them.
            throw new IllegalStateException(e);
        }
    }

    private class PosterResourcesCallback implements Callback<NetworkResourceResponse> {
        private final String categoryTitle;

        public PosterResourcesCallback(final String categoryTitle) {
            this.categoryTitle = categoryTitle;
        }

        @Override
        public void onResponse(Call<NetworkResourceResponse> call, Response<NetworkResourceResponse> response) {
            try {
                // A missing body or list throws here. It is caught, and an error is shown.
                currentResources = response.body().getResourceResponse().getResourceList();
                cacheResources(categoryTitle);
                ((PosterView) listener).onHide();
            } catch (Exception e) {
                e.printStackTrace();
                ((PosterView) listener).onHide();
                ((PosterView) listener).showError();
            }
        }

        @Override
        public void onFailure(Call<NetworkResourceResponse> call, Throwable t) {
            ((PosterView) listener).onHide();
        }
    }

    /**
     * Shows a new poster template. The edit and options layouts are cleared, and the large image
     * is loaded at most 1200 px and cached on disk. The slots are built once the image arrives.
     * Choosing the poster already shown does nothing.
     */
    public void selectPoster(DynamicResource resource) {
        if (selectedResource != null && selectedResource.getLargeUrl().equals(resource.getLargeUrl())) {
            return;
        }
        selectedResource = resource;
        ((PosterView) listener).setLoading(true);
        ((PosterView) listener).getEditLayout().removeAllViews();
        ((PosterView) listener).getOptionsLayout().removeAllViews();
        Glide.with(activity).asBitmap().load(resource.getLargeUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).apply(new RequestOptions().override(1200)).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                try {
                    ((PosterView) listener).getPreviewImage().setImageBitmap(bitmap);
                    ImageUtils.fitViewToImage(((PosterView) listener).getPreviewImage(), bitmap, ((PosterView) listener).getEditLayout());
                    buildPosters(resource.getPosterJson(), bitmap);
                    // Set only after buildPosters has returned without an exception.
                    posterLoaded = true;
                    ((PosterView) listener).hideProgress();
                } catch (Exception e) {
                    // Errors while building the slots, including the IllegalStateException from
                    // buildPosters, are only logged here.
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                selectedResource = null;
                ((PosterView) listener).setLoading(false);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    /**
     * Leaves at most one focus marker visible, the one at index. An index outside the list hides
     * them all.
     */
    public final void setFocusedObject(int index) {
        for (int i = 0; i < posters.size(); i++) {
            View focus = posters.get(i).getObjectContainer().findViewById(com.melbeza.R.id.focus);
            if (index == i) {
                focus.setVisibility(View.VISIBLE);
            } else {
                focus.setVisibility(View.GONE);
            }
        }
    }

    public void openPicker(boolean fromBack) {
        // When fromBack is true, the gallery opens only while a slot is focused.
        if (fromBack && !hasFocusedObject()) {
            return;
        }
        // Opens the gallery picker for a single photo, with videos hidden. The chosen photo comes
        // back to the activity under request code 1.
        Intent galleryIntent = new Intent(activity, PickerActivity.class);
        galleryIntent.putExtra("IMAGES_LIMIT", 1);
        galleryIntent.putExtra("REQUEST_RESULT_CODE", 1);
        galleryIntent.putExtra("SHOW_VIDEO_TAB", false);
        activity.startActivityForResult(galleryIntent, 1);
    }

    public void selectCategory(String categoryTitle) {
        // Lookup goes from the in-memory cache to the local repository, then to the network. The
        // network is tried only when the repository has nothing, and an error is shown only when
        // no connection is available.
        if (getResourcesByCategory(categoryTitle) != null) {
            adapter = new ImageResourceAdapter(activity, getResourcesByCategory(categoryTitle));
            ((PosterView) listener).setFrameAdapter(adapter);
        } else {
            currentResources = ResourceRepository.findResources("POSTER", categoryTitle, 7L);
            if (currentResources.size() > 0) {
                cacheResources(categoryTitle);
            } else if (ImageUtils.isNetworkAvailable(activity)) {
                ((PosterView) listener).onSelectStart();
                // The reply is handled by PosterResourcesCallback, which stores it under this same
                // category title.
                api.getResources("1", "7", "4", categoryTitle).enqueue(new PosterResourcesCallback(categoryTitle));
            } else {
                ((PosterView) listener).showError();
            }
        }
    }

    /**
     * Returns null both for a known category that has not been loaded yet and for any unknown
     * title; selectCategory treats both cases as not cached.
     */
    public final List<DynamicResource> getResourcesByCategory(String categoryTitle) {
        switch (categoryTitle) {
            case "Color":
                return colorResources;
            case "Trends":
                return trendResources;
            case "Love":
                return loveResources;
            case "Watercolor":
                return watercolorResources;
            case "Greetings":
                return greetingResources;
            default:
                return null;
        }
    }
}
