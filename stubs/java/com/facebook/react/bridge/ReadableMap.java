// Stand-in for React Native's Java API (the host; its runtime does not run on this JVM): a JS
// object handed to a module method.
package com.facebook.react.bridge;

public interface ReadableMap {
    boolean hasKey(String name);

    int getInt(String name);
}
