// Stand-in for React Native's Java API (the host; its runtime does not run on this JVM): the
// activity that hosts the JS app; when it resumes it becomes the modules' current activity.
package com.facebook.react;

import androidx.appcompat.app.AppCompatActivity;

public abstract class ReactActivity extends AppCompatActivity {

    protected String getMainComponentName() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((ReactApplication) getApplication()).getReactNativeHost().getReactInstanceManager().onHostResume(this);
    }
}
