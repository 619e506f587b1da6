package com.melbeza;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

import com.core.UpdateInfoListener;

import d.o.e1.k_2;
import d.r.a.h.a.a.d_2;
import d.r.a.h.a.a.f;
import d.r.a.h.a.a.h_2;
import d.r.a.h.a.h.o_2;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Locale;

import v.a.a.a.c;

/**
 * Binds views for AnimationActivity in the constructor, so every field below is set before the
 * constructor returns. Each call passes the view id, a label naming the target field, and the type
 * the view is used as.
 */
public class MainActivity extends k_2 {

    @Override
    public String k1() {
        return "MelbeZa";
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        t.e.c(requestCode,resultCode,intent,true);
        switch(requestCode)
        {
            case 10001:
                if(resultCode == 0)
                {
                    finish();
                    // resultCode 0 is RESULT_CANCELED. Cancelling request 10001 ends the whole
                    // process, not just this activity.
                    System.exit(0);

                }
                break;
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Sent as a broadcast with action "onConfigurationChanged" so receivers registered for it
        // can follow the change. Configuration is Parcelable, so it fits in the extra.
        Intent intent = new Intent("onConfigurationChanged");
        intent.putExtra("newConfig", newConfig);
        this.sendBroadcast(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Stored before super.onCreate so code run during creation can reach this activity. The
        // weak reference keeps the static field from holding the activity alive.
        c.b = new WeakReference<>(this);

        // onCreate runs on the UI thread, so runOnUiThread runs the runnable at once, before
        // super.onCreate.
        Runnable runnable = new v.a.a.a.a(this, R.style.SplashScreen_SplashTheme);
        this.runOnUiThread(runnable);

        super.onCreate(savedInstanceState);

        try {

            d.r.a.f.d.s.b.e(this);


        } catch (Exception e) {
            // A failure here is only logged and startup carries on.
            Log.e("ERROR", e.toString());
        }



        // Request update info; without a bound service the task fails with error -9
        d_2 manager = new d_2(new h_2(this), this);
        h_2 service = manager.a;
        String packageName = manager.b.getPackageName();
        o_2 request;
        if (service.a != null) {
            h_2.e_3.a(4, "requestUpdateInfo(%s)", new Object[]{packageName});
            d.r.a.h.a.h.k_2 taskSource = new d.r.a.h.a.h.k_2<>();
            service.a.b(new f(service, taskSource, packageName, taskSource));
            request = taskSource.a_4;
        } else {
            h_2.e_3.a(6, "onError(%d)", new Object[]{-9});
            d.r.a.h.a.d.a exception = new d.r.a.h.a.d.a(-9);
            request = new o_2();
            request.a(exception);
        }
        UpdateInfoListener listener = new UpdateInfoListener(MainActivity.this,manager);

        request.c(d.r.a.h.a.h.d_2.a, listener);



        // Forces English for the default locale and resources whatever the device setting. The
        // layout direction follows that locale.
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
        // The delete result is ignored, so a missing file is fine.
        destination.delete();

        try {
            // This runs logcat as a separate process writing to that path. Each onCreate starts
            // another one.
            Runtime.getRuntime().exec(new String[]{"logcat", "-f", destination.getAbsolutePath()});
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


}
