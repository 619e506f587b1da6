/*
 * Drives the animation editor's native player from the UI. applyFilters, applyIntensity and
 * applySpeed push a TrackInfo's per-media filters, intensities, transitions and durations into
 * Player by media index. ApplyStickerTask and applyResource place a single sticker or animated
 * overlay on top. The listener inherited from Holder is cast to AnimationView throughout: it
 * supplies the frame container, slider values and speed, and receives the load start and hide
 * callbacks. resource must be set before ApplyStickerTask runs, and stickerId holds the one live
 * player sticker, with -1 meaning none.
 */
package app.animation.ui;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.blur.util.Holder;
import app.editor.models.FilterItem;
import app.editor.props.ItemState;
import app.editor.props.StickerConfig;
import app.editor.props.TrackInfo;
import app.listeners.MediaSource;
import app.sticker.ui.StickerManager;
import app.sticker.ui.VideoExporter;
import com.melbeza.R;
import com.melbeza.photoEdit.model.DynamicResource;
import com.melbeza.photoEdit.model.Photo;
import com.melbeza.videoEditor.Player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaEffectController<V> extends Holder<V> {


    public final FrameLayout exportSettings;
    public final LinearLayout exportSettingsLayout;
    public StickerManager previewHelper;
    public int stickerId;
    public StickerConfig resource;

    /**
     * Cancels the running export without interrupting it (cancel(false)). Does nothing when there
     * is no exporter or task, or when the task was already cancelled.
     */
    public void cancelTask() {
        if (taskHolder != null && taskHolder.exportTask != null && !taskHolder.exportTask.isCancelled()) {
            taskHolder.exportTask.cancel(false);
        }
    }

    /**
     * The activity's layout must already contain export_settings, because exportSettingsLayout is
     * looked up inside that view and a missing view fails here.
     */
    public MediaEffectController(Activity activity) {
        taskHolder = null;
        dynamicResources = null;
        previewHelper = null;
        stickerId = -1;
        this.activity = activity;
        exportSettings =  activity.findViewById(R.id.export_settings);
        exportSettingsLayout = exportSettings.findViewById(R.id.export_settings_layout);
    }

    /**
     * Creates the StickerManager on first use and reuses it for later stickers. Its host supplies
     * AnimationView's frame container and forwards load start and loading to onSelectStart and
     * onHide; created and changed events are ignored.
     */
    public void applyResource(String resourceUri, boolean stickerOnly) {
        if (previewHelper == null) {
            previewHelper = new StickerManager(activity, itemStates, new StickerManager.StickerHost() {
                @Override
                public FrameLayout getContainer()
                {
                    return ((AnimationView)listener).getFrameContainer();
                }

                @Override
                public void onStickerCreated(ItemState itemState) {

                }

                @Override
                public void onStickerLoadStart()
                {
                    ((AnimationView)listener).onSelectStart();
                }

                @Override
                public void onStickerLoading() {
                    ((AnimationView)listener).onHide();
                }

                @Override
                public void onStickerChanged(String name) {

                }
            });
        }
        previewHelper.addSticker(resourceUri, stickerOnly);

    }

    // Moves each filter's intensity from its preset value towards 0 or 100, depending on the slider
    public void applyIntensity(TrackInfo effect, int intensity)
    {
        if (effect != null) {
            ArrayList<FilterItem> filters = effect.primaryItems;
            for (int i = 0; i < filters.size(); i++) {
                // a is the item's preset intensity on a 0..100 scale, and effect.index is the
                // slider position at which that preset applies unchanged.
                float a = filters.get(i).intensity;
                float t = intensity - effect.index;
                float base;
                float end;

                if (intensity > effect.index) {
                    base = 100;
                } else {
                    base = 0;
                }
                end = base - effect.index;

                // Example with index 50 and preset 80: slider 25 gives t = -25, base 0 and end =
                // -50, so value = 80 + 0.5 × (0 - 80) = 40, and slider 0 gives 0. Slider 75 gives
                // 80 + 0.5 × 20 = 90, which the clamp below cuts back to 80. end is 0 only when
                // index already equals the chosen base, for example index 0 with slider 0, and
                // then the preset is kept.
                float value = end == 0 ? a : a + t / end * (base - a);

                // The slider can lower a filter below its preset but never raise it above; the
                // player takes the result as a 0..1 fraction.
                if (value > filters.get(i).intensity) {
                    value = filters.get(i).intensity;
                }
                Player.passFilterParameterToMedia(i, "intensity", new float[]{value / 100});
            }
        }
    }

    /**
     * For each primary item i, sets its intensity as a 0..1 fraction and any extra named
     * parameters, then applies its filter id to media i.
     */
    public void applyFilters(TrackInfo effect)
    {
        if (effect == null)
            return;
        ArrayList<FilterItem> primaryItems = effect.primaryItems;
        ArrayList<FilterItem> secondaryItems = effect.secondaryItems;
        for (int i = 0; i < primaryItems.size(); i++) {
            Player.passFilterParameterToMedia(i, "intensity", new float[]{primaryItems.get(i).intensity / 100});
            if (primaryItems.get(i).parameters != null) {
                for (Map.Entry<String, float[]> entry : primaryItems.get(i).parameters.entrySet()) {
                    Player.passFilterParameterToMedia(i, entry.getKey(), entry.getValue());
                }
            }
            Player.applyFilterToMedia(i, primaryItems.get(i).filterId);

            // Where a secondary item exists for i, its transition lasts half of AnimationView's
            // speed. A null secondary list clears every transition with id 0 and length 0, while a
            // shorter list leaves transitions past its end as they were.
            if (secondaryItems != null && i < secondaryItems.size())
                Player.applyTransitionToMedia(i, secondaryItems.get(i).filterId, ((AnimationView)listener).getSpeed() / 2f);
            else if (secondaryItems == null)
                Player.applyTransitionToMedia(i, 0, 0);
        }
        // With bounds present, durations are taken from the bounds unchanged. speed may be null
        // here because audioSync false means it is never read.
        if (effect.bounds != null)
            applySpeed(effect, null, false);
    }

    /**
     * Sets each media's display duration and keeps its transition at half that duration.
     */
    public void applySpeed(TrackInfo effect, Float speed, boolean audioSync)
    {
        Log.d("applyAnimation", "applySpeed: Triggered");
        if (effect != null) {
            ArrayList<FilterItem> primaryItems = effect.primaryItems;
            ArrayList<FilterItem> secondaryItems = effect.secondaryItems;
            float[] bounds = effect.bounds;

            // Without bounds every item gets progress / speed, so speed must be non-null here. For
            // example, progress 2 at speed 0.5 gives 4 per item and transitions of 2.
            if (bounds == null) {
                float progress = effect.progress;
                for (int i = 0; i < primaryItems.size(); i++) {
                    Player.updateImageDuration(i, progress / speed);

                    if (secondaryItems != null && i < secondaryItems.size())
                        Player.applyTransitionToMedia(i, secondaryItems.get(i).filterId, progress / speed / 2);
                }
            }
            else {
                if (bounds != null) {
                    // bounds needs at least one entry per primary item. The clone leaves
                    // effect.bounds unchanged when audioSync divides each entry by speed; for
                    // example, bound 3 at speed 1.5 gives 2.
                    float[] newDurations = bounds.clone();
                    if (audioSync)
                        for (int i = 0; i < primaryItems.size(); i++)
                            newDurations[i] = effect.bounds[i] / speed;

                    for (int i = 0; i < primaryItems.size(); i++) {
                        Player.updateImageDuration(i, newDurations[i]);

                        if (secondaryItems != null && i < secondaryItems.size())
                            Player.applyTransitionToMedia(i, secondaryItems.get(i).filterId, newDurations[i] / 2);
                    }
                }
            }
        }
    }

    /**
     * Posts a MediaSource tagged "ANIMATION" with a new Photo on the default EventBus, and only
     * then finishes the activity.
     */
    public void finishWithAnimation()
    {

        MediaSource mediaSource = new MediaSource(new Photo(), "ANIMATION");

        org.greenrobot.eventbus.EventBus.getDefault().post(mediaSource);

        activity.finish();

    }

    /**
     * Replaces the current player sticker using resource. onPreExecute and onPostExecute bracket
     * the work with AnimationView's onSelectStart and onHide.
     */
    public class ApplyStickerTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute()
        {
            super.onPreExecute();
            ((AnimationView)listener).onSelectStart();
        }

        @Override
        public Void doInBackground(Void... args)
        {
            // The first two slider values become the sticker's coordinate parameters, and the
            // sticker spans from 0 to the player's total duration.
            Float[] mediaProps = ((AnimationView)listener).getSliderValues();
            if (resource.category.equals("overlay")) {
                // Deleting before creating keeps a single tracked sticker. Resetting stickerId to
                // -1 means a create that throws leaves no stale id.
                if (stickerId != -1) {
                    Player.deleteSticker(stickerId);
                    stickerId = -1;
                }

                // "overlay" loads a bundled webp whose path is built from resource.text.
                // "PickedWebp" below uses resource.title as the path and also forces full opacity.
                stickerId = Player.createWebpSticker("animatedWebp/" + resource.text + ".webp", 0);
                Player.setStickerCoordinates(stickerId, 0, 0, mediaProps[0], mediaProps[1], 0);

                Player.setStickerTime(stickerId, 0, (float)Player.getTotalDuration());
            }
            else if (resource.category.equals("PickedWebp")) {
                if (stickerId != -1) {
                    Player.deleteSticker(stickerId);
                    stickerId = -1;
                }

                stickerId = Player.createWebpSticker(resource.title, 0);
                Player.setStickerCoordinates(stickerId, 0, 0, mediaProps[0], mediaProps[1], 0);

                Player.setStickerTime(stickerId, 0, (float)Player.getTotalDuration());
                Player.setStickerOpacity(stickerId, 1f);
            }
            else if (resource.category.equals("AnimatedSticker")) {
                // AnimatedSticker goes through the StickerManager in sticker-only mode; any other
                // category changes nothing.
                applyResource(resource.text, true);
            }
            return null;
        }

        @Override
        public void onPostExecute(Void args)
        {
            super.onPostExecute(args);
            ((AnimationView)listener).onHide();
        }
    }

    /**
     * Holds the exporter whose exportTask cancelTask stops; it is null after construction.
     */
    public VideoExporter taskHolder = null;
    public final Activity activity;
    public List<DynamicResource> dynamicResources = null;

    // Sticker states shared with the sticker manager
    public static HashMap<String, ItemState> itemStates = new HashMap();
}
