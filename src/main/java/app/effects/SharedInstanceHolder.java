package app.effects;

import d.r.d.k_2;

public class SharedInstanceHolder {
    /**
     * Created once when the class is first loaded, but the field stays public and reassignable.
     */
    public static k_2 sharedInstance = null;
    static {
        if (sharedInstance == null) {
            sharedInstance = new k_2();
        }
    }
}
