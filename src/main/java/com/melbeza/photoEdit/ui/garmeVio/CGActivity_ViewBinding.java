package com.melbeza.photoEdit.ui.garmeVio;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.customViews.ColorSeekBar;
import com.melbeza.photoEdit.ui.glRender.ParameterOverlayView;

import k.b.a;

/**
 * Assigns every view field of CGActivity from the given root by view id and expected class.
 * Changing a field's type here needs the matching view type in the layout.
 */
public final class CGActivity_ViewBinding implements Unbinder {
    private CGActivity target;

    public CGActivity_ViewBinding(CGActivity cGActivity, View view) {
        this.target = cGActivity;
        cGActivity.parentPhoto = a.b(view, R.id.parent_photo, "field 'parentPhoto'", RelativeLayout.class);
        cGActivity.photoView = a.b(view, R.id.photo, "field 'photoView'", ParameterOverlayView.class);
        cGActivity.cancel = a.b(view, R.id.cancel, "field 'cancel'", ImageView.class);
        cGActivity.compare = a.b(view, R.id.compare, "field 'compare'", ImageView.class);
        cGActivity.done = a.b(view, R.id.done, "field 'done'", LinearLayout.class);
        cGActivity.save = a.b(view, R.id.save, "field 'save'", ImageView.class);
        cGActivity.list = a.b(view, R.id.list, "field 'list'", RecyclerView.class);
        cGActivity.tipArea = a.b(view, R.id.tip_area, "field 'tipArea'", LinearLayout.class);
        cGActivity.tipAreaTwo = a.b(view, R.id.tip_area_two, "field 'tipAreaTwo'", LinearLayout.class);
        // The field is named cgcontainer but is bound to R.id.custom_container. Lookup is limited
        // to this root view, so the same id in the add-gradient dialog's layout does not clash.
        cGActivity.cgcontainer = a.b(view, R.id.custom_container, "field 'cgcontainer'", LinearLayout.class);
        cGActivity.customContainerParent = a.b(view, R.id.custom_container_parent, "field 'customContainerParent'", LinearLayout.class);
        cGActivity.bg = a.b(view, R.id.bg, "field 'bg'", FrameLayout.class);
        cGActivity.grid = a.b(view, R.id.grid, "field 'grid'", ImageView.class);
        cGActivity.colorSeekBar = a.b(view, R.id.color_bar, "field 'colorSeekBar'", ColorSeekBar.class);
        cGActivity.intensity = a.b(view, R.id.intensity, "field 'intensity'", TextView.class);
        cGActivity.resetButton = a.b(view, R.id.reset, "field 'resetButton'", ImageView.class);
        cGActivity.help = a.b(view, R.id.help, "field 'help'", ImageView.class);
        cGActivity.bar = a.b(view, R.id.bar, "field 'bar'", AppCompatSeekBar.class);
        cGActivity.gradient = a.b(view, R.id.gradient, "field 'gradient'", LinearLayout.class);
        cGActivity.savedList = a.b(view, R.id.saved_list, "field 'savedList'", LinearLayout.class);
        cGActivity.gradientIcon = a.b(view, R.id.gradient_icon, "field 'gradientIcon'", ImageView.class);
        cGActivity.savedIcon = a.b(view, R.id.saved_icon, "field 'savedIcon'", ImageView.class);
        cGActivity.colorArea = a.b(view, R.id.color_area, "field 'colorArea'", LinearLayout.class);
        cGActivity.title = a.b(view, R.id.title, "field 'title'", TextView.class);
        cGActivity.listArea = a.b(view, R.id.list_area, "field 'listArea'", LinearLayout.class);
        cGActivity.barArea = a.b(view, R.id.bar_area, "field 'barArea'", RelativeLayout.class);
        cGActivity.noSaved = a.b(view, R.id.no_saved, "field 'noSaved'", LinearLayout.class);
        cGActivity.helpBg = a.b(view, R.id.help_bg, "field 'helpBg'", FrameLayout.class);
        cGActivity.saveMessage = a.b(view, R.id.save_message, "field 'saveMessage'", LinearLayout.class);
        cGActivity.saveBox = a.b(view, R.id.save_box, "field 'saveBox'", TextView.class);
        cGActivity.no = a.b(view, R.id.no, "field 'no'", TextView.class);
        cGActivity.txtTapArea = a.b(view, R.id.txtTapArea, "field 'txtTapArea'", TextView.class);
        // gestureDetector is a FrameLayout bound from the layout, not an Android GestureDetector.
        cGActivity.gestureDetector = a.b(view, R.id.gestureDetector, "field 'gestureDetector'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        CGActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.parentPhoto = null;
        target.photoView = null;
        target.cancel = null;
        target.compare = null;
        target.done = null;
        target.save = null;
        target.list = null;
        target.tipArea = null;
        target.tipAreaTwo = null;
        target.cgcontainer = null;
        target.customContainerParent = null;
        target.bg = null;
        target.grid = null;
        target.colorSeekBar = null;
        target.intensity = null;
        target.resetButton = null;
        target.help = null;
        target.bar = null;
        target.gradient = null;
        target.savedList = null;
        target.gradientIcon = null;
        target.savedIcon = null;
        target.colorArea = null;
        target.title = null;
        target.listArea = null;
        target.barArea = null;
        target.noSaved = null;
        target.helpBg = null;
        target.saveMessage = null;
        target.saveBox = null;
        target.no = null;
        target.txtTapArea = null;
        target.gestureDetector = null;
    }
}
