/*
 * Dismisses the SparkelsFragment's filterWarning view when it is clicked. Only visibility changes
 * here; nothing in this listener brings the warning back.
 */
package app.editor.listener;

import android.view.View;

import com.melbeza.videoEditor.fragments.SparkelsFragment;

public final class SparkelsFilterWarningClickListener implements View.OnClickListener{

    public final SparkelsFragment sparkelsFragment;

    public SparkelsFilterWarningClickListener(SparkelsFragment sparkelsFragment){
        this.sparkelsFragment = sparkelsFragment;
    }

    @Override
    public final void onClick(View view){
        // The warning is hidden but keeps its layout space.
        sparkelsFragment.filterWarning.setVisibility(View.INVISIBLE);
    }

}
