// Stand-in for React Native's Java API (the host; its runtime does not run on this JVM): the base
// of native views exposed to JS (none here).
package com.facebook.react.uimanager;

public abstract class ViewManager {
}
