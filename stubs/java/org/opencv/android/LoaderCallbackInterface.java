// Stand-in for OpenCV's Android-only loader classes (not in Debian's OpenCV jar): what the loader
// reports to the app.
package org.opencv.android;

public interface LoaderCallbackInterface {
    int SUCCESS = 0;
    int INIT_FAILED = 0xff;

    void onManagerConnected(int status);
}
