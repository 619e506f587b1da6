package app.magical;

import com.melbeza.photoEdit.ui.magical.MagicalActivity;

/**
 * Shared stateless instance, so one object can be reused wherever this task is posted.
 */
public final class MagicalNoOpTask implements Runnable {

    public static final MagicalNoOpTask INSTANCE = new MagicalNoOpTask();

    @Override
    public final void run() {
        // Reads the field only; the value is not used.
        int mode = MagicalActivity.initialMode;
    }
}
