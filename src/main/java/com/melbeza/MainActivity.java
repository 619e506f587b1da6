/*
 * Hosts the React Native root component and adds native startup work around it. onCreate shows the
 * splash screen, sets up the shared Cast context, asks for app update info and passes it to
 * ResolutionCallback, forces English resources, then restarts a logcat dump whose process is kept
 * in a static field so it outlives activity recreation. onActivityResult reacts only to the result
 * of request 10001, and onConfigurationChanged rebroadcasts every configuration change to
 * receivers listening for its action.
 */
package com.melbeza;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

import app.ResolutionCallback;

import com.facebook.react.ReactActivity;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Locale;

import org.devio.rn.splashscreen.SplashScreen;

public class MainActivity extends ReactActivity {

    private static Process logcatProcess;

    @Override
    public String getMainComponentName() {
        // Must match the component name registered on the JavaScript side, since React Native
        // mounts the component with this name into this activity.
        return "MelbeZa";
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request 10001 is handled here; any other request code just goes through super,
        // which forwards the result on to React Native.
        switch(requestCode)
        {
            case 10001:
                if(resultCode == Activity.RESULT_CANCELED)
                {
                    finish();
                    // Cancelling request 10001 ends the whole process, not just this activity.
                    System.exit(0);

                }
                break;
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configuration is Parcelable, so the whole object travels as the extra; the broadcast is
        // implicit and reaches receivers registered for this action string.
        Intent intent = new Intent("onConfigurationChanged");
        intent.putExtra("newConfig", newConfig);
        this.sendBroadcast(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SplashScreen.show(this);

        super.onCreate(savedInstanceState);

        try {

            // Any exception thrown here is only logged, so a device where the Cast context can't
            // start still finishes onCreate.
            CastContext.getSharedInstance(this);


        } catch (Exception e) {
            Log.e("ERROR", e.toString());
        }



        // Request update info; without a bound service the task fails with error -9
        AppUpdateManager manager = AppUpdateManagerFactory.create(this);
        Task<AppUpdateInfo> request = manager.getAppUpdateInfo();
        // Only a success listener is attached, so a failed request never reaches
        // ResolutionCallback.
        ResolutionCallback listener = new ResolutionCallback(MainActivity.this,manager);

        request.addOnSuccessListener(listener);



        // Sets both the JVM default and the resources configuration to English, which also makes
        // the layout direction left-to-right whatever the device language is.
        Locale locale = new Locale("en");
        Locale.setDefault(locale);
        Resources resources = getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.locale = locale;
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration,resources.getDisplayMetrics());
        configuration.setLocale(locale);
        createConfigurationContext(configuration);


        // Restart the logcat dump into a fresh file in the app's private storage
        File destination = new File(getFilesDir(), "Logcat.txt");
        destination.delete();

        try {
            // This runs logcat as a separate process writing to that path. Each onCreate replaces
            // the one started before.
            if (logcatProcess != null) {
                logcatProcess.destroy();
            }
            // An IOException from exec is only printed, and logcatProcess then keeps its previous
            // value.
            logcatProcess = Runtime.getRuntime().exec(new String[]{"logcat", "-f", destination.getAbsolutePath()});
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


}
