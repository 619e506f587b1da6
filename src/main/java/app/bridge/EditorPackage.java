package app.bridge;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.melbeza.reactlibrary.RNEditorModule;

import d.o.e1.a0;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Registers RNEditorModule as the only native module; no view managers are exposed to React
 * Native.
 */
public class EditorPackage implements a0 {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Arrays.<NativeModule>asList(new RNEditorModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

}
