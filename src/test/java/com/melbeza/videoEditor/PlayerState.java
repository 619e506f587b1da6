package com.melbeza.videoEditor;

import org.json.JSONObject;

/**
 * What the player's stand-in (stubs/native/MYJNILIB.c) keeps that Player has no getter for: the
 * filter and its parameters, the clips' transitions, the audio tracks, the stickers and texts.
 * The native library is the one Player loaded (same class loader).
 */
final class PlayerState {
    private PlayerState() {}

    private static native String state();

    static JSONObject get() throws Exception {
        Player.getTotalDuration();   // Player's class loads the library first
        return new JSONObject(state());
    }
}
