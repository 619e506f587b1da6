/*
 * Scales the shared MainApplication.bitmapCache on an AsyncTask worker thread and hands the result
 * to a BitmapListener on the UI thread. The target size comes from width and height extras in the
 * activity's launch intent, which go with maxSize to ImageUtils.getScaledSize; the execute
 * arguments are ignored. Failures are logged to Crashlytics and end in null, which onPostExecute
 * drops without calling the listener.
 */
package app.common.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.melbeza.MainApplication;
import com.melbeza.photoEdit.model.Photo;

import app.listeners.BitmapListener;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

public class BitmapLoadTask extends AsyncTask<String, Void, Bitmap> {
    public Activity activity;
    public Bitmap bitmap;
    public final int maxSize;
    public final BitmapListener sink;

    public BitmapLoadTask(Activity activity2, int maxSize2, BitmapListener sink2) {
        activity = activity2;
        maxSize = maxSize2;
        sink = sink2;
    }

    @Override
    public Bitmap doInBackground(String... strings) {
        try {
            Photo photo = new Photo();
            // The extras are read under the keys "WIDHT" and "HEIGHT". A missing extras bundle
            // throws inside the try and ends up in the catch below.
            photo.setWidth(activity.getIntent().getExtras().getDouble("WIDHT"));
            photo.setHeight(activity.getIntent().getExtras().getDouble("HEIGHT"));
            List<Integer> sizeBitmap = ImageUtils.getScaledSize(activity, photo, maxSize);
            // Element 0 is used as the width and element 1 as the height. An empty list leaves the
            // field unset, so its current value is returned, which is null on a fresh task.
            if (sizeBitmap.size() > 0) {
                bitmap = Bitmap.createScaledBitmap(MainApplication.bitmapCache, sizeBitmap.get(0), sizeBitmap.get(1), true);
            }
        } catch (Exception e) {
            StringWriter errors = new StringWriter();
            e.printStackTrace(new PrintWriter(errors));
            FirebaseCrashlytics.getInstance().log("error: loadBitmap");
            FirebaseCrashlytics.getInstance().log(errors.toString());
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }

    @Override
    public void onPostExecute(Bitmap bitmap2) {
        super.onPostExecute(bitmap2);
        // Listener exceptions are caught and logged so they don't escape onto the UI thread.
        if (bitmap2 != null) {
            try {
                sink.onBitmap(bitmap2);
            } catch (Exception e) {
                StringWriter errors = new StringWriter();
                e.printStackTrace(new PrintWriter(errors));
                FirebaseCrashlytics.getInstance().log("error: loadBitmap");
                FirebaseCrashlytics.getInstance().log(errors.toString());
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }
}
