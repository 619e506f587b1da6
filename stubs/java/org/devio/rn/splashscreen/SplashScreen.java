// Stand-in for react-native-splash-screen (an npm package, no Maven artifact): shows the launch
// screen (layout launch_screen) in a dialog over the activity.
package org.devio.rn.splashscreen;

import android.app.Activity;
import android.app.Dialog;

import com.melbeza.R;

import java.lang.ref.WeakReference;

public class SplashScreen {
    private static Dialog mSplashDialog;
    private static WeakReference<Activity> mActivity;

    public static void show(final Activity activity) {
        if (activity == null) return;
        mActivity = new WeakReference<>(activity);
        activity.runOnUiThread(() -> {
            if (!activity.isFinishing()) {
                mSplashDialog = new Dialog(activity, R.style.SplashScreen_SplashTheme);
                mSplashDialog.setContentView(R.layout.launch_screen);
                mSplashDialog.setCancelable(false);
                if (!mSplashDialog.isShowing() && !activity.isFinishing()) {
                    mSplashDialog.show();
                }
            }
        });
    }
}
