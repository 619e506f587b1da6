/*
 * Binds MainMenuFragment's two RecyclerViews by id from the given root view. It throws through
 * findRequiredViewAsType if either is missing or of another type. unbind clears nothing.
 */
package com.melbeza.videoEditor.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbeza.R;

public class MainMenuFragment_ViewBinding implements Unbinder {
    public MainMenuFragment_ViewBinding(MainMenuFragment menuFragment, View view) {
        menuFragment.bottomBar = Utils.findRequiredViewAsType(view, R.id.bottom_bar, "field 'bottomBar'", RecyclerView.class);
        menuFragment.clipEditList = Utils.findRequiredViewAsType(view, R.id.clip_edit_list, "field 'clipEditList'", RecyclerView.class);
    }

    @Override
    public void unbind() {}
}
