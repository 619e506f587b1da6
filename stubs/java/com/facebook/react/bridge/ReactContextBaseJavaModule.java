// Stand-in for React Native's Java API (the host; its runtime does not run on this JVM): a native
// module that holds the React context.
package com.facebook.react.bridge;

import android.app.Activity;

public abstract class ReactContextBaseJavaModule implements NativeModule {
    private final ReactApplicationContext mReactApplicationContext;

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        mReactApplicationContext = reactContext;
    }

    /** Public here (not protected) because a transaction class outside the module emits through it. */
    public final ReactApplicationContext getReactApplicationContext() {
        return mReactApplicationContext;
    }

    /** Called by the host when its React instance ends; a module that holds resources releases them. */
    public void onCatalystInstanceDestroy() {
    }

    protected final Activity getCurrentActivity() {
        return mReactApplicationContext.getCurrentActivity();
    }
}
