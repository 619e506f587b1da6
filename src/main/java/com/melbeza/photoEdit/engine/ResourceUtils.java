/*
 * Builds paths under external storage for resources and temporary files, creating each directory
 * if it does not yet exist. The two getIndexedFileName methods probe numbered names inside the
 * resource directory and return the first path that is not yet on disk. They do not create that
 * file.
 */
package com.melbeza.photoEdit.engine;

import android.os.Environment;
import android.text.TextUtils;

import app.analytics.AnalyticsTracker;

import java.io.File;
import java.util.Locale;

public class ResourceUtils {
    /**
     * Splits at the last dot, so "photo.jpg" gives "photo" and "jpg". Probing then tries
     * <dir>/photo-01.jpg, photo-02.jpg and so on. Because %02d only pads, the 100th candidate is
     * photo-100.jpg. "notes." leaves an empty extension and yields notes-01.
     */
    public static String getIndexedFileName(String fileName) {
        String name = fileName;
        String extension = "";
        int index = 1;

        if (fileName.contains(".")) {
            int lastArrayIndex = fileName.lastIndexOf(".");
            name = fileName.substring(0, lastArrayIndex);
            extension = fileName.substring(lastArrayIndex + 1, fileName.length());
        }

        // The loop has no upper bound and stops only when a candidate path does not exist. Each
        // pass re-resolves the directory.
        while (true) {
            String newFileName;

            if (TextUtils.isEmpty(extension)) {
                newFileName = String.format(Locale.getDefault(), "%s/%s-%02d", ResourceUtils.getResourceDirectory(), name, index);
            } else {
                newFileName = String.format(Locale.getDefault(), "%s/%s-%02d.%s", ResourceUtils.getResourceDirectory(), name, index, extension);
            }

            File destinationFile = new File(newFileName);

            if (!destinationFile.exists()) {
                return newFileName;
            }

            index++;
        }
    }

    /**
     * Called on every probe, so the directory is recreated if it is removed between calls.
     */
    public static String getResourceDirectory() {
        File resourceDirectory = new File(AnalyticsTracker.join(Environment.getExternalStorageDirectory().getAbsolutePath(), "/ImageFilter"));

        if (!resourceDirectory.exists()) {
            resourceDirectory.mkdirs();
        }

        return resourceDirectory.getAbsolutePath();
    }

    public static String getTempDirectory() {
        File resourceDirectory = new File(AnalyticsTracker.join(Environment.getExternalStorageDirectory().getAbsolutePath(), "/data/com.example.photoedit"));

        if (!resourceDirectory.exists()) {
            resourceDirectory.mkdirs();
        }

        return resourceDirectory.getAbsolutePath();
    }

    /**
     * Any existing extension on fileName is discarded in favour of the argument. For example,
     * ("photo.png", "jpg") first tries <dir>/photo-01.jpg. An empty or null extension gives a name
     * with no dot.
     */
    public static String getIndexedFileName(String fileName, String extension) {
        String name = fileName;
        int index = 1;

        if (name.contains(".")) {
            name = name.substring(0, name.lastIndexOf("."));
        }

        while (true) {
            String newFileName;

            if (TextUtils.isEmpty(extension)) {
                newFileName = String.format(Locale.getDefault(), "%s/%s-%02d", ResourceUtils.getResourceDirectory(), name, index);
            } else {
                newFileName = String.format(Locale.getDefault(), "%s/%s-%02d.%s", ResourceUtils.getResourceDirectory(), name, index, extension);
            }

            File destinationFile = new File(newFileName);

            if (!destinationFile.exists()) {
                return newFileName;
            }

            index++;
        }
    }
}
