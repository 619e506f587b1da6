/*
 * Callback that LoadFilter runs on the main thread after sending MSG_TYPE_FILTER_USE_SIDE_PROC.
 */
package com.melbeza.photoEdit.engine;

public interface FilterLoad {
    public void onLoad();
}
