package com.melbeza.utils;

import android.view.View;

import app.listeners.ValueListener;

import top.defaults.colorpicker.ColorPickerPopup;

/**
 * Hands the colour picked in the popup to listener and hides the dimmed background that was shown
 * behind the popup.
 */
public class ColorPickerCallback extends ColorPickerPopup.ColorPickerObserver {
    public final ValueListener listener;
    public final View background;

    public ColorPickerCallback(ValueListener listener, View background) {
        this.listener = listener;
        this.background = background;
    }

    @Override
    public void onColorPicked(int color) {
        background.setVisibility(View.GONE);
        listener.onValue(color);
    }
}
