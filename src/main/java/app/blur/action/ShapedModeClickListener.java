/*
 * Handles a tap on the shaped tool. When the progress view is hidden and mode 4 is not active, it
 * highlights the icon, shows circleBlur and sets mode 4. It then builds shapes for index 0, shows
 * the shapes area and applies shape blur 0. Unlike the other tool listeners, it does not touch
 * pressSeqNum, CounterLock or the task queue.
 */
package app.blur.action;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.blur.BlurActivity;

public final class ShapedModeClickListener implements View.OnClickListener {
    public final BlurActivity activity;

    @Override
    public void onClick(View v) {
        BlurActivity blurActivity = activity;
        if (blurActivity.progress.getVisibility() != View.VISIBLE && blurActivity.currentMode != 4) {
            blurActivity.resetToolIcons();
            blurActivity.blurShape.setColorFilter(ContextCompat.getColor(blurActivity.getApplicationContext(), R.color.blue), PorterDuff.Mode.SRC_IN);
            blurActivity.title.setText(blurActivity.getString(R.string.shaped));
            blurActivity.blurProgress.setText(String.valueOf(blurActivity.circleBlur));
            blurActivity.bar.setProgress(blurActivity.circleBlur);
            blurActivity.currentMode = 4;
            blurActivity.updateCompareVisibility(blurActivity.currentMode);
            blurActivity.setupShapes(0);
            blurActivity.shapesArea.setVisibility(View.VISIBLE);
            // The nested bottom panel is aligned to the parent's bottom while the shapes area
            // shows; the other tool listeners call hideShapesArea instead.
            RelativeLayout.LayoutParams nbLp = (RelativeLayout.LayoutParams) blurActivity.nestedBottom.getLayoutParams();
            nbLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            blurActivity.nestedBottom.setLayoutParams(nbLp);
            blurActivity.applyShapeBlur(0);
        }
    }

    public ShapedModeClickListener(BlurActivity activity) {
        this.activity = activity;
    }
}
