/*
 * Success listener for an app update lookup. It casts the delivered result to AppUpdateInfo, and
 * when updateAvailability() returns 2 it asks the stored AppUpdateManager to start the update flow
 * from the stored MainActivity, with 10001 as the request code. Both collaborators are fixed at
 * construction.
 */
package app;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.melbeza.MainActivity;

import java.util.Objects;

public final class ResolutionCallback implements OnSuccessListener<Object> {
    public ResolutionCallback(MainActivity activity, AppUpdateManager resolver) {
        this.activity = activity;
        this.resolver = resolver;
    }
    @Override
    public final void onSuccess(Object updateInfo) {
        MainActivity activity = ResolutionCallback.this.activity;
        AppUpdateManager resolver = ResolutionCallback.this.resolver;
        AppUpdateInfo result = (AppUpdateInfo) updateInfo;
        // A null activity throws NullPointerException here, before the availability check, so it
        // fails even when no update flow would start.
        Objects.requireNonNull(activity);
        if (result.updateAvailability() == 2) {
            try {
                AppUpdateManager updateResolver = resolver;
                updateResolver.startUpdateFlowForResult(result, 1, activity, 10001);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
    public final MainActivity activity;
    public final AppUpdateManager resolver;
}
