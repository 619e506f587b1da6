package com.melbeza;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The JS side in tests: the modules come from MainApplication's host and its packages, MainActivity
 * is the current activity, and every event the modules emit is kept in order.
 */
public class Host implements AutoCloseable {
    public final ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
    public final ReactInstanceManager manager =
            ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost().getReactInstanceManager();
    public final ReactApplicationContext context = (ReactApplicationContext) manager.getCurrentReactContext();
    public final List<NativeModule> modules = new ArrayList<>();
    public final List<String> events = new CopyOnWriteArrayList<>();

    public Host() {
        context.addDeviceEventListener((name, data) -> events.add(name + " " + data));
        for (ReactPackage p : manager.getPackages()) {
            modules.addAll(p.createNativeModules(context));
        }
    }

    /** Starts the resource server's stand-in on the port the app's base URL names; on a shared machine waits while another run holds it. */
    public static void startResourceServer() throws Exception {
        for (int i = 0; ; i++) {
            try {
                stubs.server.ResourceServer.start(stubs.server.ResourceServer.DEFAULT_PORT);
                return;
            } catch (java.net.BindException e) {
                if (i == 300) throw e;
                Thread.sleep(1000);
            }
        }
    }

    /** Calls the JS-facing method of the module that has it. */
    public void call(String name, Object... args) throws Exception {
        for (NativeModule m : modules) {
            for (Method method : m.getClass().getDeclaredMethods()) {
                if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                    method.setAccessible(true);
                    method.invoke(m, args);
                    return;
                }
            }
        }
        throw new AssertionError("no module method " + name);
    }

    /** The colour a view draws at its centre, as its window draws it. */
    public static int centre(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b.getPixel(v.getWidth() / 2, v.getHeight() / 2);
    }

    /** The screen the last call opened, started with its intent, or null. */
    public <T extends Activity> ActivityController<T> openedScreen(Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) return null;
        return Robolectric.buildActivity(type, next).setup();
    }

    @Override
    public void close() {
        for (NativeModule m : modules) {
            if (EventBus.getDefault().isRegistered(m)) EventBus.getDefault().unregister(m);
        }
        main.pause().stop().destroy();
    }
}
