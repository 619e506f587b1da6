package com.melbeza;

import com.facebook.soloader.SoLoader;

/**
 * MainApplication as Robolectric runs it (it picks up a "Test" application of the manifest's
 * package by itself): React Native's native libraries are not there, so SoLoader runs in its test
 * mode; the rest of onCreate is the program's own.
 */
public class TestMainApplication extends MainApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
