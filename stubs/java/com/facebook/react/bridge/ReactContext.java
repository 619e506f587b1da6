// Stand-in for React Native's Java API (the host; its runtime does not run on this JVM): the
// context the modules share. It knows the current activity, and the device events the modules emit
// go to every listener that the host (standing for the JS side) has added.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactContext extends ContextWrapper {
    private final List<DeviceEventManagerModule.RCTDeviceEventEmitter> mEventListeners = new CopyOnWriteArrayList<>();
    private final DeviceEventManagerModule.RCTDeviceEventEmitter mEventEmitter = (eventName, data) -> {
        for (DeviceEventManagerModule.RCTDeviceEventEmitter listener : mEventListeners) {
            listener.emit(eventName, data);
        }
    };
    private WeakReference<Activity> mCurrentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    /** Only the device event emitter is a JS module here. */
    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        return jsInterface.cast(mEventEmitter);
    }

    /** Stand-in only: the host listens here to every device event that the modules emit. */
    public void addDeviceEventListener(DeviceEventManagerModule.RCTDeviceEventEmitter listener) {
        mEventListeners.add(listener);
    }

    public void onHostResume(Activity activity) {
        mCurrentActivity = new WeakReference<>(activity);
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity == null ? null : mCurrentActivity.get();
    }
}
