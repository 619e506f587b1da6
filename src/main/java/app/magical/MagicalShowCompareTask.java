/*
 * Runnable that flushes the activity's valueStore, applies progress 85 with the flag true, and
 * then makes the compare view visible, in that order.
 */
package app.magical;

import android.view.View;

import com.melbeza.photoEdit.ui.magical.MagicalActivity;

public final class MagicalShowCompareTask implements Runnable {

    private final MagicalActivity activity;

    public MagicalShowCompareTask(MagicalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MagicalActivity owner = activity;
        owner.valueStore.flush();
        owner.applyProgress(85, true);
        owner.compare.setVisibility(View.VISIBLE);
    }
}
