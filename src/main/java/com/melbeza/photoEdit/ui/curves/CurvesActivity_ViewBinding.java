package com.melbeza.photoEdit.ui.curves;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.glRender.ParameterOverlayView;

import k.b.a;

public class CurvesActivity_ViewBinding implements Unbinder {
    /**
     * Assigns each view field of CurvesActivity from the given root by view id and expected class.
     * curveView and helper are not view-bound and are not touched here.
     */
    private CurvesActivity target;

    public CurvesActivity_ViewBinding(CurvesActivity curvesActivity, View view) {
        this.target = curvesActivity;
        curvesActivity.cancel = a.b(view, R.id.cancel, "field 'cancel'", ImageView.class);
        curvesActivity.done = a.b(view, R.id.done, "field 'done'", LinearLayout.class);
        curvesActivity.rgb = a.b(view, R.id.rgb, "field 'rgb'", ImageView.class);
        curvesActivity.red = a.b(view, R.id.red, "field 'red'", ImageView.class);
        curvesActivity.green = a.b(view, R.id.green, "field 'green'", ImageView.class);
        curvesActivity.blue = a.b(view, R.id.blue, "field 'blue'", ImageView.class);
        curvesActivity.pictureArea = a.b(view, R.id.picture_area, "field 'pictureArea'", ParameterOverlayView.class);
        curvesActivity.parent = a.b(view, R.id.parent, "field 'parent'", RelativeLayout.class);
        // R.id.bottom is looked up like the others, but the result is not stored on the activity.
        LinearLayout linearLayout = a.b(view, R.id.bottom, "field 'bottom'", LinearLayout.class);
        curvesActivity.undo = a.b(view, R.id.undo, "field 'undo'", ImageView.class);
        curvesActivity.redo = a.b(view, R.id.redo, "field 'redo'", ImageView.class);
        curvesActivity.compare = a.b(view, R.id.compare, "field 'compare'", ImageView.class);
    }

    @Override
    public void unbind() {
        CurvesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cancel = null;
        target.done = null;
        target.rgb = null;
        target.red = null;
        target.green = null;
        target.blue = null;
        target.pictureArea = null;
        target.parent = null;
        target.undo = null;
        target.redo = null;
        target.compare = null;
    }
}
