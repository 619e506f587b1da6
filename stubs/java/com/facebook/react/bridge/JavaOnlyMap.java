// Stand-in for React Native's Java API (the host; its runtime does not run on this JVM): a
// ReadableMap backed by a Java Map, as the host builds it.
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.Map;

public class JavaOnlyMap implements ReadableMap {
    private final Map<String, Object> mBackingMap;

    private JavaOnlyMap(Map<String, Object> backingMap) {
        mBackingMap = backingMap;
    }

    public static JavaOnlyMap from(Map<String, Object> map) {
        return new JavaOnlyMap(new HashMap<>(map));
    }

    @Override
    public boolean hasKey(String name) {
        return mBackingMap.containsKey(name);
    }

    @Override
    public int getInt(String name) {
        return ((Number) mBackingMap.get(name)).intValue();
    }
}
