/*
 * Keeps a reference to the blend activity while serving as the modes adapter's listener; it
 * declares no methods of its own.
 */
package app.blend.listener;

import com.melbeza.photoEdit.ui.blend.BlendActivity;

import app.common.list.BlendModesAdapter;

public final class BlendCallbackHolder implements BlendModesAdapter.Listener {
    public final BlendActivity activity;

    public BlendCallbackHolder(final BlendActivity activity) {
        this.activity = activity;
    }
}
