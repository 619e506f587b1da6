package app.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's one SharedPreferences file: flags such as warnings shown, and transcoded files. */
public class AppPrefs {
    private static AppPrefs instance;
    public final SharedPreferences preferences;

    private AppPrefs(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static synchronized AppPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new AppPrefs(context);
        }
        return instance;
    }
}
