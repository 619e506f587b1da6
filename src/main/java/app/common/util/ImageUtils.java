package app.common.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.melbeza.MainApplication;
import com.melbeza.photoEdit.engine.Engine;
import com.melbeza.photoEdit.model.CgFilter;
import com.melbeza.photoEdit.model.Filter;
import com.melbeza.photoEdit.model.Photo;
import com.melbeza.utils.ColorPickerCallback;

import app.listeners.MediaSource;
import app.listeners.PhotoHolder;
import app.listeners.ValueListener;

import org.greenrobot.eventbus.EventBus;
import org.opencv.android.Utils;
import org.opencv.core.CvType;
import org.opencv.core.Mat;

import top.defaults.colorpicker.ColorPickerPopup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Static helpers shared by the editors: sizes, files and URIs, device checks, and the hand-over
 * of the current photo to the native engine and of its result back to the photo editor.
 */
public class ImageUtils {
    /** Set false whenever the photo editor comes back to the front. */
    public static boolean skipRefresh;

    /**
     * Hands MainApplication.bitmapCache to the engine before a tool starts: its ARGB pixels go
     * through MSG_TYPE_SEND_IMAGE with the width as the second argument (height = length / width).
     */
    public static void prepare() {
        Bitmap bitmap = MainApplication.bitmapCache;
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        Engine.SendMessage(Engine.MSG_TYPE_SEND_IMAGE, bitmap.getWidth(), pixels);
    }

    /**
     * Ends a tool: the engine's output becomes MainApplication.matCache, the photo editor gets the
     * photo (its action names the tool) and the tool's screen closes.
     */
    public static void applyPhoto(Activity activity, Photo photo) {
        Bitmap result = engineOutput();
        MainApplication.matCache = new Mat(result.getHeight(), result.getWidth(), CvType.CV_8UC4);
        Utils.bitmapToMat(result, MainApplication.matCache);
        EventBus.getDefault().post(new PhotoHolder(photo));
        activity.finish();
    }

    /**
     * Ends the gradient screen opened by "try now" (no photo editor behind it): the engine's output
     * is saved and sent to JS as PHOTO_EDIT with the applied gradient; presetId is empty for the
     * user's own gradient.
     */
    public static void applyCgPreset(Activity activity, String presetId, Filter filter) {
        CgFilter cgFilter = new CgFilter();
        cgFilter.setId(filter.getId());
        cgFilter.setName(filter.getName());
        cgFilter.setRow(filter.getRow());
        cgFilter.setCol(filter.getCol());
        cgFilter.setColorArray(filter.getColorArray());
        cgFilter.setShareable(filter.getShareable());
        cgFilter.setPresetId(presetId);
        Bitmap result = engineOutput();
        Photo photo = new Photo();
        photo.setAction("CG");
        photo.setCgData(cgFilter);
        photo.setUri(saveBitmap(activity, result));
        photo.setWidth(result.getWidth());
        photo.setHeight(result.getHeight());
        EventBus.getDefault().post(new MediaSource(photo, "PHOTO_EDIT"));
        activity.finish();
    }

    /** The engine's current image: its size by SS_MSG_GET_IMAGE_WIDTH/HEIGHT, ARGB pixels by MSG_TYPE_GET_IMAGE. */
    private static Bitmap engineOutput() {
        int width = Engine.SendMessage(Engine.SS_MSG_GET_IMAGE_WIDTH, 0, 0);
        int height = Engine.SendMessage(Engine.SS_MSG_GET_IMAGE_HEIGHT, 0, 0);
        int[] pixels = Engine.SendMessage(Engine.MSG_TYPE_GET_IMAGE, 0, (int[]) null);
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /** The compare button: pressed shows the original, released the edit. */
    public static void setupCompare(ImageView view) {
        view.setOnTouchListener(new CompareTouchListener(view));
    }

    /**
     * [width, height] of a w x h picture scaled, up or down, to fit inside maxWidth x maxHeight
     * keeping its aspect.
     */
    public static List<Integer> getFitSize(int width, int height, int maxWidth, int maxHeight) {
        double scale = Math.min((double) maxWidth / width, (double) maxHeight / height);
        List<Integer> size = new ArrayList<>();
        size.add((int) Math.round(width * scale));
        size.add((int) Math.round(height * scale));
        return size;
    }

    /** The same for a bitmap; empty when there is no bitmap, which callers read as "keep it as it is". */
    public static List<Integer> getFitSize(Bitmap bitmap, Number maxWidth, Number maxHeight) {
        if (bitmap == null) {
            return new ArrayList<>();
        }
        return getFitSize(bitmap.getWidth(), bitmap.getHeight(), maxWidth.intValue(), maxHeight.intValue());
    }

    /**
     * Size to load a photo at: its own size within a longest edge that depends on the use (0 the
     * edited/output image, 1 a preview on screen, 2 a collage piece on screen, 3 a collage
     * thumbnail). A photo without a size takes its file's (preparePhoto); empty when that is
     * unknown too, meaning "load it at its own size".
     */
    public static List<Integer> getScaledSize(Activity activity, Photo photo, int type) {
        preparePhoto(photo);
        int width = (int) photo.getWidth();
        int height = (int) photo.getHeight();
        if (width <= 0 || height <= 0) {
            return new ArrayList<>();
        }
        int screen = activity.getResources().getDisplayMetrics().widthPixels;
        int maxEdge = type == 0 ? 1920 : type == 3 ? screen / 4 : screen;
        return getFitSize(width, height, Math.min(width, maxEdge), Math.min(height, maxEdge));
    }

    /** Fills in a local photo's size from its file when the caller did not give one. */
    public static void preparePhoto(Photo photo) {
        if ((photo.getWidth() <= 0 || photo.getHeight() <= 0) && photo.getUri() != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(getPhotoUri(photo).getPath(), options);
            if (options.outWidth > 0 && options.outHeight > 0) {
                photo.setWidth(options.outWidth);
                photo.setHeight(options.outHeight);
            }
        }
    }

    /** The photo's uri; a bare path becomes a file uri. */
    public static Uri getPhotoUri(Photo photo) {
        if (photo.getUri().startsWith("/")) {
            return Uri.fromFile(new File(photo.getUri()));
        }
        return Uri.parse(photo.getUri());
    }

    /**
     * Shows bitmap in imageView and gives view the size of the picture as it sits inside
     * imageView (fit centre), so an overlay drawn on view lines up with the picture.
     */
    public static void fitViewToImage(ImageView imageView, Bitmap bitmap, View view) {
        imageView.setImageBitmap(bitmap);
        List<Integer> size = getFitSize(bitmap, imageView.getMeasuredWidth(), imageView.getMeasuredHeight());
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = size.get(0);
        params.height = size.get(1);
        view.setLayoutParams(params);
    }

    /**
     * After a drag or pinch, moves view back so its scaled box stays inside width x height, or,
     * when larger, still covers it.
     */
    public static void fitToContainer(View view, ViewGroup container, int width, int height) {
        float scaledWidth = view.getWidth() * view.getScaleX();
        float scaledHeight = view.getHeight() * view.getScaleY();
        // Left and top of the scaled box, which scales about the view's centre.
        float left = view.getLeft() + view.getTranslationX() + (view.getWidth() - scaledWidth) / 2;
        float top = view.getTop() + view.getTranslationY() + (view.getHeight() - scaledHeight) / 2;
        float newLeft = Math.max(Math.min(left, Math.max(0, width - scaledWidth)), Math.min(0, width - scaledWidth));
        float newTop = Math.max(Math.min(top, Math.max(0, height - scaledHeight)), Math.min(0, height - scaledHeight));
        view.setTranslationX(view.getTranslationX() + newLeft - left);
        view.setTranslationY(view.getTranslationY() + newTop - top);
    }

    /**
     * Centre of a view rotated by rotation degrees (about its centre) whose top-left corner is at
     * left, top, with its scaled size width x height.
     */
    public static double[] getRotatedPosition(double left, double top, double width, double height, double rotation) {
        double angle = Math.toRadians(rotation);
        double x = left + width / 2 * Math.cos(angle) - height / 2 * Math.sin(angle);
        double y = top + width / 2 * Math.sin(angle) + height / 2 * Math.cos(angle);
        return new double[]{x, y};
    }

    /** A copy of bitmap drawn at opacity 0 to 100. */
    public static Bitmap applyOpacity(Bitmap bitmap, float opacity) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setAlpha((int) (opacity * 2.55f));
        new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
        return result;
    }

    /**
     * Writes bitmap as a JPEG into the app's external pictures folder and returns its file uri.
     */
    public static String saveBitmap(Activity activity, Bitmap bitmap) {
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return "file://" + file.getAbsolutePath();
    }

    /** A new file path, named by the time, in the video editor's export folder. */
    public static String createOutputPath(String extension) {
        File dir = new File(Environment.getExternalStorageDirectory(), "MelbeZa-video");
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + extension).getPath();
    }

    /** Whether the file at path, or at a file:// uri, exists. */
    public static boolean exists(String path) {
        if (path.startsWith("file://")) {
            path = Uri.parse(path).getPath();
        }
        return new File(path).exists();
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Seconds as mm:ss, e.g. 75 gives "01:15". */
    public static String formatTime(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens the colour-picker popup at anchor over the dimmed background; the picked colour goes to
     * listener. The popup is returned so Back can close it.
     */
    public static ColorPickerPopup showColorPicker(View anchor, Activity activity, ValueListener listener, int initialColor,
                                                   View background, boolean enableAlpha, List<Integer> savedColors) {
        ColorPickerPopup.Builder builder = new ColorPickerPopup.Builder(activity).initialColor(initialColor).enableAlpha(enableAlpha);
        if (savedColors != null) {
            builder.savedColors(savedColors);
        }
        ColorPickerPopup popup = builder.build();
        background.setVisibility(View.VISIBLE);
        popup.show(anchor, new ColorPickerCallback(listener, background));
        return popup;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** False once the activity is finishing or destroyed, so late callbacks leave it alone. */
    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** Low-RAM devices get the lighter paths (speed limit, transcoding, effect warning). */
    public static boolean isLowEnd(Context context) {
        return ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).isLowRamDevice();
    }

    /** The "_data" column (the file path) of a media uri, or null. */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public static boolean isGoogleDriveUri(Uri uri) {
        return "com.google.android.apps.docs.storage".equals(uri.getAuthority())
                || "com.google.android.apps.docs.storage.legacy".equals(uri.getAuthority());
    }

    /**
     * For a uri with no file behind it (cloud or app providers): copies its content into the
     * cache folder under its display name and returns that file's path.
     */
    public static String getDriveFilePath(Uri uri, Context context) {
        String name = uri.getLastPathSegment();
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst() && cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME) >= 0) {
                name = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
            }
            cursor.close();
        }
        File file = new File(context.getCacheDir(), new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return file.getPath();
    }
}
