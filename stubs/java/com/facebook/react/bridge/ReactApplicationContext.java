// Stand-in for React Native's Java API (the host; its runtime does not run on this JVM): the React
// context made on the application context.
package com.facebook.react.bridge;

import android.content.Context;

public class ReactApplicationContext extends ReactContext {
    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext());
    }
}
