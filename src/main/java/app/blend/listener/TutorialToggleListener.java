/*
 * Switches between the two tutorial steps. When the first step is visible, it is removed from
 * layout, the second is shown and the label offers to hide the full tutorial. Otherwise the first
 * step returns, the second is removed and the label offers to show the tutorial again.
 */
package app.blend.listener;

import android.view.View;

import com.melbeza.photoEdit.ui.blend.BlendActivity;

public final class TutorialToggleListener implements View.OnClickListener {
    public final BlendActivity activity;

    public TutorialToggleListener(final BlendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        if (this.activity.firstStep.getVisibility() == View.VISIBLE) {
            this.activity.firstStep.setVisibility(View.GONE);
            this.activity.tutorialText.setText("Hide full Tutorial");
            this.activity.secondStep.setVisibility(View.VISIBLE);
        } else {
            this.activity.firstStep.setVisibility(View.VISIBLE);
            this.activity.tutorialText.setText("See full Tutorial");
            this.activity.secondStep.setVisibility(View.GONE);
        }
    }
}
