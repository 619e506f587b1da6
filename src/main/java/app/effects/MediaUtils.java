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

    public static void logImageEditStart(Context context, String tool) {
        logEvent(context, "image_edit_start", tool, null);
    }

    /** params carries extra values of the edit (e.g. the filter used), or null. */
    public static void logImageEditComplete(Context context, String tool, Bundle params) {
        logEvent(context, "image_edit_complete", tool, params);
    }

    public static void logImageEditCancel(Context context, String tool) {
        logEvent(context, "image_edit_cancel", tool, null);
    }

    public static void logVideoEditStart(Context context, String tool) {
        logEvent(context, "video_edit_start", tool, null);
    }

    public static void logVideoEditComplete(Context context, String tool, Bundle params) {
        logEvent(context, "video_edit_complete", tool, params);
    }

    public static void logVideoEditCancel(Context context, String tool) {
        logEvent(context, "video_edit_cancel", tool, null);
    }

    private static void logEvent(Context context, String event, String tool, Bundle params) {
        Bundle bundle = params == null ? new Bundle() : new Bundle(params);
        bundle.putString("tool", tool);
        FirebaseAnalytics.getInstance(context).logEvent(event, bundle);
    }

    /** [x, y, width, height] of view as drawn (moved and scaled) inside container, in pixels. */
    public static List<Integer> getRelativeBounds(ViewGroup container, View view) {
        int[] viewLocation = new int[2];
        view.getLocationInWindow(viewLocation);
        int[] containerLocation = new int[2];
        container.getLocationInWindow(containerLocation);
        List<Integer> bounds = new ArrayList<>();
        bounds.add(viewLocation[0] - containerLocation[0]);
        bounds.add(viewLocation[1] - containerLocation[1]);
        bounds.add((int) (view.getWidth() * view.getScaleX()));
        bounds.add((int) (view.getHeight() * view.getScaleY()));
        return bounds;
    }

    /**
     * The GPUImage filters for blend mode position (the order of BlendActivity's list, Dissolve to
     * Chroma), blending bitmap over the filtered image.
     */
    public static List<GPUImageFilter> createFilterChain(int position, Bitmap bitmap) {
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
            default: filter = new GPUImageChromaKeyBlendFilter(); break;
        }
        filter.setBitmap(bitmap);
        List<GPUImageFilter> filters = new ArrayList<>();
        filters.add(filter);
        return filters;
    }

    /** dp to pixels by the system's display metrics, for views without a context at hand. */
    public static float systemDpToPx(int dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** A short buzz when a drag starts. */
    public static void vibrateShort(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(50);
        }
    }

    /** Tints imageView with the colour resource colorRes. */
    public static void setTintColor(ImageView imageView, int colorRes) {
        imageView.setColorFilter(ContextCompat.getColor(imageView.getContext(), colorRes));
    }
}
