// Stand-in for React Native's Java API (the host; its runtime does not run on this JVM): the JS
// caller's promise, which the host implements.
package com.facebook.react.bridge;

public interface Promise {
    void resolve(Object value);

    void reject(String code, String message);
}
