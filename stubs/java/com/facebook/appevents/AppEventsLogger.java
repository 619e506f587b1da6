// Stand-in for the Facebook SDK's app events (facebook-core needs an artifact that is not served,
// installreferrer, a Facebook app id and the Graph API): logs the app activation to android.util.Log
// instead of sending it.
package com.facebook.appevents;

import android.app.Application;
import android.util.Log;

public class AppEventsLogger {

    public static void activateApp(Application application, String applicationId) {
        Log.i("AppEventsLogger", "fb_mobile_activate_app: " + application.getPackageName()
                + (applicationId == null ? "" : " (app id " + applicationId + ")"));
    }
}
