/*
 * Runs the curves editing screen. It binds its views through ButterKnife, creates a CurveView
 * sized from the screen width and adds it to the parent layout, and gives each button its own
 * listener object that receives this activity. Those listeners and the CurveView's change callback
 * reach the screen through its public fields and updateIcons, which redraws the undo, redo and
 * channel buttons from the CurveView's state. Pause, resume and destroy are passed on to the
 * picture area's renderer.
 */
package com.melbeza.photoEdit.ui.curves;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melbeza.R;
import com.melbeza.photoEdit.engine.Engine;
import com.melbeza.photoEdit.ui.glRender.ParameterOverlayView;

import app.common.util.ImageUtils;
import app.effects.MediaUtils;
import app.blur.util.Callback;
import app.curves.listeners.CurvesApplyListener;
import app.curves.listeners.CurvesBaseHelper;
import app.curves.listeners.CurvesBlueListener;
import app.curves.listeners.CurvesCallbackAdapter;
import app.curves.listeners.CurvesCancelListener;
import app.curves.listeners.CurvesGreenListener;
import app.curves.listeners.CurvesRedListener;
import app.curves.listeners.CurvesRedoListener;
import app.curves.listeners.CurvesRgbListener;
import app.curves.listeners.CurvesUndoListener;
import app.curve.CurveView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Map;

public class CurvesActivity extends AppCompatActivity implements Callback {

    @BindView(R.id.picture_area)
    public ParameterOverlayView pictureArea;
    @BindView(R.id.cancel)
    public ImageView cancel;
    @BindView(R.id.done)
    public LinearLayout done;
    @BindView(R.id.rgb)
    public ImageView rgb;
    @BindView(R.id.red)
    public ImageView red;
    @BindView(R.id.green)
    public ImageView green;
    @BindView(R.id.blue)
    public ImageView blue;
    @BindView(R.id.parent)
    public RelativeLayout parent;
    @BindView(R.id.undo)
    public ImageView undo;
    @BindView(R.id.redo)
    public ImageView redo;
    @BindView(R.id.compare)
    public ImageView compare;
    public CurveView curveView;
    /**
     * Created in onCreate with this activity as its constructor argument and as its listener, so
     * it reports back through the Callback interface the activity implements.
     */
    public CurvesBaseHelper<Object> helper;

    /**
     * Sets all four channel buttons back to their inactive drawables; updateIcons calls it before
     * highlighting one, so at most one looks active.
     */
    public final void resetModeIcons() {
        rgb.setImageResource(R.drawable.ic_color_curve);
        red.setImageResource(R.drawable.ic_red);
        green.setImageResource(R.drawable.ic_green);
        blue.setImageResource(R.drawable.ic_blue);

    }

    /**
     * Works out every button state from the CurveView alone, so it can be called again after any
     * edit, undo, redo or mode change.
     */
    public final void updateIcons() {

        // Undo turns active only with two or more drawn paths, so a single path leaves it
        // inactive.
        if (curveView.getmDrawnPaths().size() > 1) {
            undo.setImageResource(R.drawable.ic_active_l);
        } else {
            undo.setImageResource(R.drawable.ic_inactive_l);
        }

        if (curveView.getmRedoPaths().size() > 0) {
            redo.setImageResource(R.drawable.ic_active_r);
        } else {
            redo.setImageResource(R.drawable.ic_inactive_r);
        }

        int activeMode = curveView.getActiveMode();

        resetModeIcons();

        // Modes 1 to 4 select RGB, red, green and blue; any other value leaves all four channel
        // buttons inactive after the reset above.
        if (activeMode == 1) {
            rgb.setImageResource(R.drawable.ic_color_active);
        } else if (activeMode == 2) {
            red.setImageResource(R.drawable.ic_red_active);
        } else if (activeMode == 3) {
            green.setImageResource(R.drawable.ic_green_active);
        } else if (activeMode == 4) {
            blue.setImageResource(R.drawable.ic_blue_active);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_curves);

        // Binding has to come before the listener setup below, because the view fields are null
        // until it runs.
        ButterKnife.bind(this, getWindow().getDecorView());

        helper = new CurvesBaseHelper<>(this);
        helper.listener = this;
        ImageUtils.prepare();

        Engine.SendMessage(4, 2, 0);
        MediaUtils.logImageEditStart(this, "curves");

        cancel.setOnClickListener(new CurvesCancelListener(this));

        done.setOnClickListener(new CurvesApplyListener(this));

        // Built after binding because it is given the bound compare button.
        curveView = new CurveView(this, compare);

        rgb.setOnClickListener(new CurvesRgbListener(this));

        red.setOnClickListener(new CurvesRedListener(this));

        green.setOnClickListener(new CurvesGreenListener(this));

        blue.setOnClickListener(new CurvesBlueListener(this));

        undo.setOnClickListener(new CurvesUndoListener(this));

        redo.setOnClickListener(new CurvesRedoListener(this));

        curveView.setOnChange(new CurvesCallbackAdapter(this));

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = getApplicationContext().getResources().getDisplayMetrics().density;

        DisplayMetrics metrics = getApplicationContext().getResources().getDisplayMetrics();
        int widthPixels = metrics.widthPixels;

        float widthInDp = ((float) widthPixels) / density;
        // The curve area takes four fifths of the screen width in dp. For example, 1080 px at
        // density 3 is 360 dp, giving 288 dp, which converts back to a square of 864 px.
        float sizeOfCur = widthInDp - (widthInDp / 5);

        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeOfCur, getResources().getDisplayMetrics());
        RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(width, width);
        lparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lparams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // A 60 dp bottom margin keeps the square above the bottom edge; at density 3 this is 180
        // px.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        lparams.setMargins(0, 0, 0, margin);
        curveView.setLayoutParams(lparams);

        parent.addView(curveView);

        ImageUtils.setupCompare(compare);

        undo.setVisibility(View.VISIBLE);
        redo.setVisibility(View.VISIBLE);
    }


    /**
     * Stops the picture area's renderer when the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        pictureArea.stopRender();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Back logs a cancelled curves edit and closes the screen; no other key code is handled
        // here.
        switch (i) {
            case KeyEvent.KEYCODE_BACK:
                MediaUtils.logImageEditCancel(this, "curves");

                finish();
                break;
        }
        // false is returned for every key, including Back, so the event is reported as not
        // consumed.
        return false;
    }

    /**
     * The renderer follows the activity lifecycle: it is paused here and resumed in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        pictureArea.pauseRender(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        pictureArea.resumeRender();
    }

}
