/*
 * Holds one Gson instance, created when the class is first initialized.
 */
package app.effects;

import com.google.gson.Gson;

public class SharedInstanceHolder {
    public static Gson sharedInstance = null;
    static {
        if (sharedInstance == null) {
            sharedInstance = new Gson();
        }
    }
}
