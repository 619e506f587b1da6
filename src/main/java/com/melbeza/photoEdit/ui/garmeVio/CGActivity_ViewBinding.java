/*
 * Copies the views of the CG screen into the public fields of a CGActivity. The constructor looks
 * each view up by ID in the given root, checks its class and assigns it, and unbind has nothing to
 * undo. The fields cover the photo area, toolbar buttons, gradient and saved lists, colour and
 * intensity controls, help and save overlays, and a touch area.
 */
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

import butterknife.internal.Utils;

public final class CGActivity_ViewBinding implements Unbinder {
    private CGActivity target;

    /**
     * Every lookup is required. A missing ID, or a view of another class, ends binding with an
     * exception naming the field from the quoted string, so the layout must contain all of these
     * views. The assignments run in order, so a failure leaves the earlier fields set and the
     * later ones null.
     */
    public CGActivity_ViewBinding(CGActivity cGActivity, View view) {
        // Several field names differ from their IDs, such as parentPhoto from parent_photo and
        // photoView from photo. Renaming an ID means changing it here as well as in the layout.
        cGActivity.parentPhoto = Utils.findRequiredViewAsType(view, R.id.parent_photo, "field 'parentPhoto'", RelativeLayout.class);
        cGActivity.photoView = Utils.findRequiredViewAsType(view, R.id.photo, "field 'photoView'", ParameterOverlayView.class);
        cGActivity.cancel = Utils.findRequiredViewAsType(view, R.id.cancel, "field 'cancel'", ImageView.class);
        cGActivity.compare = Utils.findRequiredViewAsType(view, R.id.compare, "field 'compare'", ImageView.class);
        cGActivity.done = Utils.findRequiredViewAsType(view, R.id.done, "field 'done'", LinearLayout.class);
        cGActivity.save = Utils.findRequiredViewAsType(view, R.id.save, "field 'save'", ImageView.class);
        cGActivity.list = Utils.findRequiredViewAsType(view, R.id.list, "field 'list'", RecyclerView.class);
        cGActivity.tipArea = Utils.findRequiredViewAsType(view, R.id.tip_area, "field 'tipArea'", LinearLayout.class);
        cGActivity.tipAreaTwo = Utils.findRequiredViewAsType(view, R.id.tip_area_two, "field 'tipAreaTwo'", LinearLayout.class);
        // cgcontainer is bound to custom_container, the same ID AddCGFragment uses for its preview
        // grid, but here it is found inside this activity's root view.
        cGActivity.cgcontainer = Utils.findRequiredViewAsType(view, R.id.custom_container, "field 'cgcontainer'", LinearLayout.class);
        cGActivity.customContainerParent = Utils.findRequiredViewAsType(view, R.id.custom_container_parent, "field 'customContainerParent'", LinearLayout.class);
        cGActivity.bg = Utils.findRequiredViewAsType(view, R.id.bg, "field 'bg'", FrameLayout.class);
        cGActivity.grid = Utils.findRequiredViewAsType(view, R.id.grid, "field 'grid'", ImageView.class);
        // Typed as the app's ColorSeekBar, so the layout element must be that class or a subclass
        // of it.
        cGActivity.colorSeekBar = Utils.findRequiredViewAsType(view, R.id.color_bar, "field 'colorSeekBar'", ColorSeekBar.class);
        cGActivity.intensity = Utils.findRequiredViewAsType(view, R.id.intensity, "field 'intensity'", TextView.class);
        cGActivity.resetButton = Utils.findRequiredViewAsType(view, R.id.reset, "field 'resetButton'", ImageView.class);
        cGActivity.help = Utils.findRequiredViewAsType(view, R.id.help, "field 'help'", ImageView.class);
        // Bound as the AndroidX AppCompatSeekBar, so the layout must declare that class or a
        // subclass of it rather than a plain SeekBar.
        cGActivity.bar = Utils.findRequiredViewAsType(view, R.id.bar, "field 'bar'", AppCompatSeekBar.class);
        cGActivity.gradient = Utils.findRequiredViewAsType(view, R.id.gradient, "field 'gradient'", LinearLayout.class);
        cGActivity.savedList = Utils.findRequiredViewAsType(view, R.id.saved_list, "field 'savedList'", LinearLayout.class);
        cGActivity.gradientIcon = Utils.findRequiredViewAsType(view, R.id.gradient_icon, "field 'gradientIcon'", ImageView.class);
        cGActivity.savedIcon = Utils.findRequiredViewAsType(view, R.id.saved_icon, "field 'savedIcon'", ImageView.class);
        cGActivity.colorArea = Utils.findRequiredViewAsType(view, R.id.color_area, "field 'colorArea'", LinearLayout.class);
        cGActivity.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        cGActivity.listArea = Utils.findRequiredViewAsType(view, R.id.list_area, "field 'listArea'", LinearLayout.class);
        cGActivity.barArea = Utils.findRequiredViewAsType(view, R.id.bar_area, "field 'barArea'", RelativeLayout.class);
        cGActivity.noSaved = Utils.findRequiredViewAsType(view, R.id.no_saved, "field 'noSaved'", LinearLayout.class);
        cGActivity.helpBg = Utils.findRequiredViewAsType(view, R.id.help_bg, "field 'helpBg'", FrameLayout.class);
        cGActivity.saveMessage = Utils.findRequiredViewAsType(view, R.id.save_message, "field 'saveMessage'", LinearLayout.class);
        cGActivity.saveBox = Utils.findRequiredViewAsType(view, R.id.save_box, "field 'saveBox'", TextView.class);
        cGActivity.no = Utils.findRequiredViewAsType(view, R.id.no, "field 'no'", TextView.class);
        cGActivity.txtTapArea = Utils.findRequiredViewAsType(view, R.id.txtTapArea, "field 'txtTapArea'", TextView.class);
        // Found under the gestureDetector ID and bound as a FrameLayout.
        cGActivity.gestureDetector = Utils.findRequiredViewAsType(view, R.id.gestureDetector, "field 'gestureDetector'", FrameLayout.class);
    }

    /**
     * Does nothing; the constructor attaches no listeners that would need removing.
     */
    @Override
    public void unbind() {}
}
