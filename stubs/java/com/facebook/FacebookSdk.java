// Stand-in for the Facebook SDK's core (facebook-core needs an artifact that is not served,
// installreferrer, a Facebook app id and the Graph API): keeps the application context.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;

    public static synchronized void sdkInitialize(Context applicationContext) {
        FacebookSdk.applicationContext = applicationContext.getApplicationContext();
    }
}
