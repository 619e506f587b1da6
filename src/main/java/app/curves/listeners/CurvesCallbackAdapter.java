/*
 * Holds the CurvesActivity it is given as a CurveView.OnChangeListener, and declares no methods of
 * its own.
 */
package app.curves.listeners;

import app.curve.CurveView;

import com.melbeza.photoEdit.ui.curves.CurvesActivity;

public final class CurvesCallbackAdapter implements CurveView.OnChangeListener {
    public final CurvesActivity activity;

    public CurvesCallbackAdapter(CurvesActivity activity) {
        this.activity = activity;
    }

}
