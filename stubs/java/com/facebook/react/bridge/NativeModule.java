// Stand-in for React Native's Java API (the host; its runtime does not run on this JVM): a Java
// module that JS calls by its name.
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();
}
