// Stand-in for OpenCV's Android-only loader classes (not in Debian's OpenCV jar). initDebug loads
// nothing: it tells whether the OpenCV native library (opencv_java4, Debian's libopencv_java460) is
// already loaded. There is no OpenCV Manager app on this host, so initAsync always fails.
package org.opencv.android;

import android.content.Context;
import android.util.Log;

import org.opencv.core.Core;

public class OpenCVLoader {

    public static boolean initDebug() {
        try {
            Log.d("OpenCV/StaticHelper", "OpenCV " + Core.getVersionString() + " is loaded");
            return true;
        } catch (LinkageError e) {
            Log.d("OpenCV/StaticHelper", "OpenCV native library is not loaded: " + e);
            return false;
        }
    }

    public static boolean initAsync(String Version, Context AppContext, LoaderCallbackInterface Callback) {
        Log.e("OpenCVManager/Helper", "OpenCV Manager " + Version + " is not installed on this host");
        Callback.onManagerConnected(LoaderCallbackInterface.INIT_FAILED);
        return false;
    }
}
