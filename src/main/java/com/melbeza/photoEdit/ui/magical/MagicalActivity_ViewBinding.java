/*
 * Binds nine views of a MagicalActivity from the given root view, each by id and expected class;
 * ButterKnife's lookup throws and names the field if a view is missing or has another class. photo
 * must be the GL-backed ParameterOverlayView, while photoView is a plain ImageView that shows the
 * cached bitmap.
 */
package com.melbeza.photoEdit.ui.magical;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.glRender.ParameterOverlayView;
import com.wang.avi.AVLoadingIndicatorView;

public class MagicalActivity_ViewBinding implements Unbinder {
    public MagicalActivity_ViewBinding(MagicalActivity magicalActivity, View view) {
        // The close field is bound to the cancel_icon id, so layouts must use that id for the
        // close control.
        magicalActivity.close = Utils.findRequiredViewAsType(view, R.id.cancel_icon, "field 'close'", LinearLayout.class);
        magicalActivity.done = Utils.findRequiredViewAsType(view, R.id.done, "field 'done'", LinearLayout.class);
        magicalActivity.photo = Utils.findRequiredViewAsType(view, R.id.photo, "field 'photo'", ParameterOverlayView.class);
        magicalActivity.bar = Utils.findRequiredViewAsType(view, R.id.bar, "field 'bar'", AppCompatSeekBar.class);
        magicalActivity.resetButton = Utils.findRequiredViewAsType(view, R.id.reset, "field 'resetButton'", ImageView.class);
        magicalActivity.progressLoader = Utils.findRequiredViewAsType(view, R.id.progress, "field 'progressLoader'", AVLoadingIndicatorView.class);
        // The slider value is written into this TextView, so it must stay a TextView in the
        // layout.
        magicalActivity.magicProgress = Utils.findRequiredViewAsType(view, R.id.magic_progress, "field 'magicProgress'", TextView.class);
        magicalActivity.compare = Utils.findRequiredViewAsType(view, R.id.compare, "field 'compare'", ImageView.class);
        magicalActivity.photoView = Utils.findRequiredViewAsType(view, R.id.photoView, "field 'photoView'", ImageView.class);
    }

    /**
     * Nothing is cleared, so all nine fields stay set after the binding is released.
     */
    @Override
    public void unbind() {
    }
}
