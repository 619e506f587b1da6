/*
 * Opens ResourceActivity for a result, passing "Overlay" as Type and the current toolName as
 * Category. Android returns the result to the activity's onActivityResult with request code 110,
 * which must match to be handled.
 */
package app.overlay;

import android.content.Intent;
import android.view.View;

import com.melbeza.photoEdit.ui.overlay.OverlayActivity;
import com.melbeza.photoEdit.ui.resource.ResourceActivity;

public final class OverlayResourceClick implements View.OnClickListener {
    private final OverlayActivity activity;

    public OverlayResourceClick(OverlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        OverlayActivity activity = this.activity;
        Intent intent = new Intent(activity, ResourceActivity.class);
        intent.putExtra("Type", "Overlay");
        intent.putExtra("Category", activity.toolName);
        activity.startActivityForResult(intent, 110);
    }
}
