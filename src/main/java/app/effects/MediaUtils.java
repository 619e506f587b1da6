/*
 * Gathers static helpers used across the editors: analytics events, factories for transitions and
 * GPUImage blend filters, view geometry, feedback, and the menu and filter lists. Each analytics
 * method funnels into logEvent, which adds the tool name to a copy of the caller's extra values
 * before sending the event through FirebaseAnalytics. createEffect and createFilterChain turn an
 * integer code into a new object on every call, so the case numbering decides what every caller's
 * code means. The list builders return fresh lists on each call; the only shared state is the two
 * folder fields, which nothing here writes.
 */
package app.effects;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.editor.models.FilterItem;
import app.editor.models.ToolItem;
import com.melbeza.R;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageAddBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageChromaKeyBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDarkenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDifferenceBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDissolveBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExclusionBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHardLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLinearBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminosityBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSubtractBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

/**
 * Static helpers of the editors: the app's media folders, the edit analytics events, view
 * measures and the blend modes.
 */
public class MediaUtils {
    /** The app's external pictures folder, set by MainApplication. */
    public static File cacheFile;
    /** The app's external folder for exported media, set by MainApplication. */
    public static File exportFile;

    /**
     * Records that an image tool was opened, with no values beyond the tool name.
     */
    public static void logImageEditStart(Context context, String tool) {
        logEvent(context, "image_edit_start", tool, null);
    }

    /** params carries extra values of the edit (e.g. the filter used), or null. */
    public static void logImageEditComplete(Context context, String tool, Bundle params) {
        // logEvent copies params, so the caller's bundle is left unchanged; a "tool" key inside it
        // is overwritten by the tool argument.
        logEvent(context, "image_edit_complete", tool, params);
    }

    /**
     * Same shape as the start event: only the tool name is sent.
     */
    public static void logImageEditCancel(Context context, String tool) {
        logEvent(context, "image_edit_cancel", tool, null);
    }

    /**
     * Video counterpart of logImageEditStart; the two families differ only in the event name
     * prefix.
     */
    public static void logVideoEditStart(Context context, String tool) {
        logEvent(context, "video_edit_start", tool, null);
    }

    /**
     * As with the image version, params may be null and is copied before the tool name is added.
     */
    public static void logVideoEditComplete(Context context, String tool, Bundle params) {
        logEvent(context, "video_edit_complete", tool, params);
    }

    /**
     * Sends video_edit_cancel with the tool name alone.
     */
    public static void logVideoEditCancel(Context context, String tool) {
        logEvent(context, "video_edit_cancel", tool, null);
    }

    /**
     * The slideshow transition of a type code (0 to 64) with its effect made (its GL program is
     * built when it is first drawn); null for any other code.
     */
    public static app.transition2.Transition createEffect(int type) {
        // Each code builds a new instance, so two callers never share one transition or its state;
        // the codes run without gaps from 0 to 64, making 65 valid codes.
        app.transition2.Transition transition;
        switch (type) {
            case 0: transition = new app.transition2.Swirl(); break;
            case 1: transition = new app.transition2.Fold(); break;
            case 2: transition = new app.transition2.Rotate(); break;
            case 3: transition = new app.transition2.Shadow(); break;
            case 4: transition = new app.transition2.Blur(); break;
            case 5: transition = new app.transition2.Slide(); break;
            case 6: transition = new app.transition2.ColorFade(); break;
            case 7: transition = new app.transition2.Wind(); break;
            case 8: transition = new app.transition2.Burn(); break;
            case 9: transition = new app.transition2.CircleCrop(); break;
            case 10: transition = new app.transition2.Stripes(); break;
            case 11: transition = new app.transition2.Doorway(); break;
            case 12: transition = new app.transition2.ColorPhase(); break;
            case 13: transition = new app.transition2.Squeeze(); break;
            case 14: transition = new app.transition2.WaveDistortionTransition(); break;
            case 15: transition = new app.transition2.ThresholdFadeTransition(); break;
            case 16: transition = new app.transition2.PlainTransition(); break;
            case 17: transition = new app.transition2.StrengthTransition(); break;
            case 18: transition = new app.transition2.PerspectiveFlipTransition(); break;
            case 19: transition = new app.transition2.DirectionalTransition(); break;
            case 20: transition = new app.transition2.DirectionalSlideTransition(); break;
            case 21: transition = new app.transition2.DirectionalSmoothTransition(); break;
            case 22: transition = new app.transition2.BarsDripTransition(); break;
            case 23: transition = new app.transition2.ReflectionDepthTransition(); break;
            case 24: transition = new app.transition2.PlainSwapTransition(); break;
            case 25: transition = new app.transition2.RotationScaleTransition(); break;
            case 26: transition = new app.transition2.Fade(); break;
            case 27: transition = new app.transition2.ColorPhaseTransition(); break;
            case 28: transition = new app.transition2.Glitch(); break;
            case 29: transition = new app.transition2.Mosaic(); break;
            case 30: transition = new app.transition2.Dissolve(); break;
            case 31: transition = new app.transition2.Swipe(); break;
            case 32: transition = new app.transition2.Blinds(); break;
            case 33: transition = new app.transition2.Cube(); break;
            case 34: transition = new app.transition2.Hexagonal(); break;
            case 35: transition = new app.transition2.Angular(); break;
            case 36: transition = new app.transition2.Bloom(); break;
            case 37: transition = new app.transition2.LuminanceMelt(); break;
            case 38: transition = new app.transition2.Displace(); break;
            case 39: transition = new app.transition2.Bowtie(); break;
            case 40: transition = new app.transition2.DefaultEffectTransition(); break;
            case 41: transition = new app.transition2.NoiseScaleTransition(); break;
            case 42: transition = new app.transition2.SpeedTransition(); break;
            case 43: transition = new app.transition2.SquaresStepTransition(); break;
            case 44: transition = new app.transition2.SegmentsTransition(); break;
            case 45: transition = new app.transition2.DotsTransition(); break;
            case 46: transition = new app.transition2.SmoothnessTransition(); break;
            case 47: transition = new app.transition2.SizeSmoothTransition(); break;
            case 48: transition = new app.transition2.AmplitudeSpeedTransition(); break;
            case 49: transition = new app.transition2.RotateScaleTransition(); break;
            case 50: transition = new app.transition2.ZoomQuickTransition(); break;
            case 51: transition = new app.transition2.SquaresDirectionTransition(); break;
            case 52: transition = new app.transition2.ChromaticAberration(); break;
            case 53: transition = new app.transition2.RoundedZoom(); break;
            case 54: transition = new app.transition2.Mirror(); break;
            case 55: transition = new app.transition2.Wipe(); break;
            case 56: transition = new app.transition2.CircleReveal(); break;
            case 57: transition = new app.transition2.Wave(); break;
            case 58: transition = new app.transition2.Heart(); break;
            case 59: transition = new app.transition2.Morph(); break;
            case 60: transition = new app.transition2.Radial(); break;
            case 61: transition = new app.transition2.Cross(); break;
            case 62: transition = new app.transition2.Dreamy(); break;
            case 63: transition = new app.transition2.Kaleidoscope(); break;
            case 64: transition = new app.transition2.Pinwheel(); break;
            // Out-of-range codes such as -1 or 65 return here before createEffect is reached, so
            // callers get null and must check for it.
            default:
                return null;
        }
        // Runs the transition's own setup on the fresh instance before it is handed out.
        transition.createEffect();
        return transition;
    }

    private static void logEvent(Context context, String event, String tool, Bundle params) {
        // Copying keeps the caller's bundle free of the tool key and lets a null params take the
        // same path.
        Bundle bundle = params == null ? new Bundle() : new Bundle(params);
        bundle.putString("tool", tool);
        // getInstance is looked up on every event rather than kept in a field, so any Context the
        // caller holds will do.
        FirebaseAnalytics.getInstance(context).logEvent(event, bundle);
    }

    /** [x, y, width, height] of view as drawn (moved and scaled) inside container, in pixels. */
    public static List<Integer> getRelativeBounds(ViewGroup container, View view) {
        // getLocationInWindow reports where the view is drawn, translations included, in window
        // pixels. Subtracting the container's window position gives an offset from the container's
        // top left: a view at (150, 400) in a container at (50, 300) yields (100, 100).
        int[] viewLocation = new int[2];
        view.getLocationInWindow(viewLocation);
        int[] containerLocation = new int[2];
        container.getLocationInWindow(containerLocation);
        List<Integer> bounds = new ArrayList<>();
        bounds.add(viewLocation[0] - containerLocation[0]);
        bounds.add(viewLocation[1] - containerLocation[1]);
        // getWidth and getHeight ignore scaling, so they are multiplied by the scale and
        // truncated: 200 px at scaleX 1.5 gives 300.
        bounds.add((int) (view.getWidth() * view.getScaleX()));
        bounds.add((int) (view.getHeight() * view.getScaleY()));
        return bounds;
    }

    /**
     * The GPUImage filters for blend mode position (the order of BlendActivity's list, Dissolve to
     * Chroma), blending bitmap over the filtered image.
     */
    public static List<GPUImageFilter> createFilterChain(int position, Bitmap bitmap) {
        // A new filter on each call, so two results never share an input bitmap; positions 0 to 18
        // each map to their own blend mode.
        GPUImageTwoInputFilter filter;
        switch (position) {
            case 0: filter = new GPUImageDissolveBlendFilter(); break;
            case 1: filter = new GPUImageAddBlendFilter(); break;
            case 2: filter = new GPUImageMultiplyBlendFilter(); break;
            case 3: filter = new GPUImageOverlayBlendFilter(); break;
            case 4: filter = new GPUImageLightenBlendFilter(); break;
            case 5: filter = new GPUImageDarkenBlendFilter(); break;
            case 6: filter = new GPUImageColorBurnBlendFilter(); break;
            case 7: filter = new GPUImageColorDodgeBlendFilter(); break;
            case 8: filter = new GPUImageScreenBlendFilter(); break;
            case 9: filter = new GPUImageDifferenceBlendFilter(); break;
            case 10: filter = new GPUImageSubtractBlendFilter(); break;
            case 11: filter = new GPUImageExclusionBlendFilter(); break;
            case 12: filter = new GPUImageHardLightBlendFilter(); break;
            case 13: filter = new GPUImageSoftLightBlendFilter(); break;
            case 14: filter = new GPUImageColorBlendFilter(); break;
            case 15: filter = new GPUImageHueBlendFilter(); break;
            case 16: filter = new GPUImageSaturationBlendFilter(); break;
            case 17: filter = new GPUImageLuminosityBlendFilter(); break;
            case 18: filter = new GPUImageLinearBurnBlendFilter(); break;
            // Position 19, and any other value including negatives, falls to chroma key.
            default: filter = new GPUImageChromaKeyBlendFilter(); break;
        }
        // The bitmap is set before the list is returned, so the caller only has to apply the
        // chain.
        filter.setBitmap(bitmap);
        List<GPUImageFilter> filters = new ArrayList<>();
        filters.add(filter);
        return filters;
    }

    /** dp to pixels by the system's display metrics, for views without a context at hand. */
    public static float systemDpToPx(int dp) {
        // Uses the system resources rather than a Context's, so it follows the device's display
        // density: at density 2.75, 16 dp is 44 px. The result is not rounded.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** A short buzz when a drag starts. */
    public static void vibrateShort(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // VibrationEffect exists from API 26; earlier versions take the length in milliseconds
        // directly, and both paths use 50 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(50);
        }
    }

    /** Tints imageView with the colour resource colorRes. */
    public static void setTintColor(ImageView imageView, int colorRes) {
        // The colour is resolved from the resource through the view's own context, then set as its
        // colour filter, replacing any earlier filter.
        imageView.setColorFilter(ContextCompat.getColor(imageView.getContext(), colorRes));
    }

    /**
     * The clip tools of the video editor's main menu, by the ids MainMenuItemSelectListener
     * handles: a video clip's (trim, speed, volume) or an image's (duration).
     */
    public static ArrayList<ToolItem> getToolItems(Context context, boolean video) {
        // The order here is the order shown, and ids are fixed per tool rather than by position. A
        // video gets 10 tools (ids 0, 2, 4, 5, 9, 6, 7, 10, 11, 8) and an image gets 8 (ids 3, 2,
        // 9, 6, 7, 10, 11, 8); id 1 is not used.
        ArrayList<ToolItem> items = new ArrayList<>();
        if (video) {
            items.add(new ToolItem(0, context.getString(R.string.trim), R.drawable.ic_trim));
        } else {
            items.add(new ToolItem(3, context.getString(R.string.duration), R.drawable.clock));
        }
        // Duplicate is shared by both kinds and sits second in either list.
        items.add(new ToolItem(2, context.getString(R.string.duplicate), R.drawable.add));
        if (video) {
            items.add(new ToolItem(4, context.getString(R.string.speed), R.drawable.ic_tune_image));
            items.add(new ToolItem(5, context.getString(R.string.volume), R.drawable.ic_volume));
        }
        // From here on, both lists end with the same six tools in the same order.
        items.add(new ToolItem(9, context.getString(R.string.canvas), R.drawable.ic_square));
        items.add(new ToolItem(6, context.getString(R.string.sort), R.drawable.ic_grid_on));
        items.add(new ToolItem(7, context.getString(R.string.flip_horizontal), R.drawable.mirror_h));
        items.add(new ToolItem(10, context.getString(R.string.flip_vertical), R.drawable.mirror_v));
        items.add(new ToolItem(11, context.getString(R.string.rotation), R.drawable.rotate));
        items.add(new ToolItem(8, context.getString(R.string.delete), R.drawable.ic_delete_selected));
        return items;
    }

    /**
     * A filter list of the video editor: entry 0 is the unfiltered picture (filter id 0), entry i
     * has filter id category * 100 + i, its preview image and default intensity.
     */
    private static ArrayList<FilterItem> filterList(int category, String[] names, int[] images,
            int[] intensities) {
        // names drives the loop, so images and intensities must hold at least as many entries, or
        // the loop throws ArrayIndexOutOfBoundsException. Ids start at category * 100 + 1:
        // category 2's first filter is 201 and its eighth is 208.
        ArrayList<FilterItem> items = new ArrayList<>();
        // Every list starts with the same None entry of id 0, so id 0 alone does not tell which
        // category it came from.
        items.add(new FilterItem(0, "None", R.drawable.ic_none, null, 0));
        for (int i = 0; i < names.length; i++) {
            items.add(new FilterItem(category * 100 + i + 1, names[i], images[i], null,
                    intensities[i]));
        }
        return items;
    }

    /** Category 0, the presets' Trends tab. */
    public static ArrayList<FilterItem> getStyleFilters() {
        // Twelve filters, ids 1 to 12, with intensities between 30 and 50.
        return filterList(0,
                new String[]{"Allure", "Bonal", "Strike", "Aureate", "Shrub", "Darkestedge",
                        "Adorbs", "Victrola", "Sepia", "Brawn", "Dualedge", "Consign"},
                new int[]{R.drawable.clarendo, R.drawable.filter_six, R.drawable.n_six_lut,
                        R.drawable.four_lut, R.drawable.filter_five, R.drawable.darkestedge,
                        R.drawable.lark, R.drawable.filter_four, R.drawable.sepia,
                        R.drawable.filter_seven, R.drawable.dualedge, R.drawable.eight_lut},
                new int[]{30, 40, 30, 40, 40, 30, 50, 30, 50, 50, 40, 50});
    }

    /** Category 1, the presets' Color tab. */
    public static ArrayList<FilterItem> getColorPresets() {
        // Twelve filters, ids 101 to 112, with intensities from 20 to 50.
        return filterList(1,
                new String[]{"Rainbow", "B&W", "Reddish", "Blonde", "Tree", "Sea", "Sunflower",
                        "Sunrise", "Grapes", "Brownie", "Sunset", "Mint"},
                new int[]{R.drawable.rainbow, R.drawable.thirtys, R.drawable.dracula,
                        R.drawable.blonde, R.drawable.tree, R.drawable.sea, R.drawable.sunflower,
                        R.drawable.morning, R.drawable.grapes, R.drawable.brownie,
                        R.drawable.sunset, R.drawable.n_five_lut},
                new int[]{30, 30, 30, 50, 20, 20, 30, 50, 20, 30, 50, 30});
    }

    /** Category 2, the presets' Gradient tab. */
    public static ArrayList<FilterItem> getPlayStoreFilters() {
        // Eight filters, ids 201 to 208, all at intensity 100.
        return filterList(2,
                new String[]{"GP1", "GP2", "GP3", "GP4", "GP5", "GP6", "GP7", "GP8"},
                new int[]{R.drawable.gp_two_zero, R.drawable.extra_one, R.drawable.gp_four_zero,
                        R.drawable.gp_two_two, R.drawable.extra_three, R.drawable.extra_zero,
                        R.drawable.gp_four_two, R.drawable.gp_four_three},
                new int[]{100, 100, 100, 100, 100, 100, 100, 100});
    }

    /** Category 3, the presets' Unique tab. */
    public static ArrayList<FilterItem> getMirrorGlitchFilters() {
        // Nine filters, ids 301 to 309, all at intensity 100.
        return filterList(3,
                new String[]{"Expurgate", "Blip", "Snag", "Hitch", "Pitfall", "Mirror1",
                        "Mirror2", "Reflector1", "Reflector2"},
                new int[]{R.drawable.glitch_five, R.drawable.glitch_four, R.drawable.glitch_two,
                        R.drawable.glitch_three, R.drawable.glitch_one, R.drawable.hori_two,
                        R.drawable.mirror_h, R.drawable.hori_three, R.drawable.mirror_v},
                new int[]{100, 100, 100, 100, 100, 100, 100, 100, 100});
    }

    /** Category 4, the sparkles, tuned by "redColor" and "intensity". */
    public static ArrayList<FilterItem> getBasicFilters() {
        // Five filters, ids 401 to 405, each at intensity 80.
        return filterList(4,
                new String[]{"Stars", "Diamonds", "Hearts", "Circles", "Glow"},
                new int[]{R.drawable.ic_star, R.drawable.ic_diamond, R.drawable.ic_heart,
                        R.drawable.ic_circle, R.drawable.neon_glow},
                new int[]{80, 80, 80, 80, 80});
    }
}
