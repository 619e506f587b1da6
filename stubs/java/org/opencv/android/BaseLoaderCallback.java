// Stand-in for OpenCV's Android-only loader classes (not in Debian's OpenCV jar): the app's loader
// callback, holding the context it was made with.
package org.opencv.android;

import android.app.Activity;
import android.content.Context;

public abstract class BaseLoaderCallback implements LoaderCallbackInterface {
    protected Context mAppContext;

    public BaseLoaderCallback(Context AppContext) {
        mAppContext = AppContext;
    }

    /** Protected here (package-private in OpenCV) because the app's subclass calls it. */
    protected void finish() {
        ((Activity) mAppContext).finish();
    }
}
