/*
 * Holds a CollageActivity reference so that it can be passed where a CollageAdapter.Listener is
 * expected.
 */
package app.collage.ui;

import com.melbeza.collage.CollageActivity;

import app.editor.collage.adapter.CollageAdapter;

public final class CollageActivityRef implements CollageAdapter.Listener {

    public final CollageActivity activity;

    public CollageActivityRef(final CollageActivity activity) {
        this.activity = activity;
    }
}
