// Stand-in for React Native's Java API (the host; its runtime does not run on this JVM): the
// Application that owns the host.
package com.facebook.react;

public interface ReactApplication {
    ReactNativeHost getReactNativeHost();
}
