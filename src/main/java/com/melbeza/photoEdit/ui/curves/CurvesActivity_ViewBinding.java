/*
 * Copies the views of the curves screen into the matching public fields of a CurvesActivity,
 * looking each one up by ID in the given root view and checking its class.
 */
package com.melbeza.photoEdit.ui.curves;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.glRender.ParameterOverlayView;

import butterknife.internal.Utils;

public class CurvesActivity_ViewBinding implements Unbinder {
    private CurvesActivity target;

    /**
     * Each lookup throws if its ID is missing or the view has another class, and the quoted field
     * name goes into that error. The view with ID bottom is looked up too, so it must also exist,
     * even though only a local variable holds it.
     */
    public CurvesActivity_ViewBinding(CurvesActivity curvesActivity, View view) {
        curvesActivity.cancel = Utils.findRequiredViewAsType(view, R.id.cancel, "field 'cancel'", ImageView.class);
        curvesActivity.done = Utils.findRequiredViewAsType(view, R.id.done, "field 'done'", LinearLayout.class);
        curvesActivity.rgb = Utils.findRequiredViewAsType(view, R.id.rgb, "field 'rgb'", ImageView.class);
        curvesActivity.red = Utils.findRequiredViewAsType(view, R.id.red, "field 'red'", ImageView.class);
        curvesActivity.green = Utils.findRequiredViewAsType(view, R.id.green, "field 'green'", ImageView.class);
        curvesActivity.blue = Utils.findRequiredViewAsType(view, R.id.blue, "field 'blue'", ImageView.class);
        curvesActivity.pictureArea = Utils.findRequiredViewAsType(view, R.id.picture_area, "field 'pictureArea'", ParameterOverlayView.class);
        curvesActivity.parent = Utils.findRequiredViewAsType(view, R.id.parent, "field 'parent'", RelativeLayout.class);
        LinearLayout linearLayout = Utils.findRequiredViewAsType(view, R.id.bottom, "field 'bottom'", LinearLayout.class);
        curvesActivity.undo = Utils.findRequiredViewAsType(view, R.id.undo, "field 'undo'", ImageView.class);
        curvesActivity.redo = Utils.findRequiredViewAsType(view, R.id.redo, "field 'redo'", ImageView.class);
        curvesActivity.compare = Utils.findRequiredViewAsType(view, R.id.compare, "field 'compare'", ImageView.class);
    }

    /**
     * Does nothing; the constructor attaches no listeners that would need removing.
     */
    @Override
    public void unbind() {}
}
