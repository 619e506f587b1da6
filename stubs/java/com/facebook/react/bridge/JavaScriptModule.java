// Stand-in for React Native's Java API (the host; its runtime does not run on this JVM): an
// interface whose calls go to the JS side.
package com.facebook.react.bridge;

public interface JavaScriptModule {
}
