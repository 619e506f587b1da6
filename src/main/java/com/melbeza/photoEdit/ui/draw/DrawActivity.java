/*
 * Runs a drawing screen where the user paints over a loaded photo. Tool state (mode, brush size,
 * feather, opacity, brush shape, color, eraser) sits in public fields that the listener objects
 * built with this activity can read and change. onCreate binds the views and creates a DrawSession
 * with this activity as host. It then starts a background bitmap load whose callback receives that
 * session, and attaches one listener object per control. The single seek bar feeds applyToolValue,
 * which sends the value to the drawing view according to toolMode. applyBitmap shows the loaded
 * image and, after layout, sizes the canvas to match it.
 */
package com.melbeza.photoEdit.ui.draw;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.customViews.ColorSeekBar;
import com.melbeza.photoEdit.ui.draw.DrawView.BrushDrawingView;

import app.draw.listeners.BrushSizeCycleListener;
import app.draw.listeners.CloseDrawClickListener;
import app.draw.listeners.ColorModeListener;
import app.draw.listeners.ColorPickerOpenListener;
import app.draw.listeners.ColorSelectListener;
import app.draw.listeners.DrawBitmapCallback;
import app.draw.listeners.DrawHost;
import app.draw.listeners.DrawModeOneListener;
import app.draw.listeners.DrawModeZeroListener;
import app.draw.listeners.DrawSession;
import app.draw.listeners.DrawViewCallbackListener;
import app.draw.listeners.EraserToggleListener;
import app.draw.listeners.FeatherModeListener;
import app.draw.listeners.OpacityModeListener;
import app.draw.listeners.RedoClickListener;
import app.draw.listeners.SaveDrawClickListener;
import app.draw.listeners.ShapeModeListener;
import app.draw.listeners.UndoClickListener;
import app.common.util.BitmapLoadTask;
import app.common.util.ImageUtils;
import app.effects.MediaUtils;

import top.defaults.colorpicker.ColorPickerPopup;

public class DrawActivity extends AppCompatActivity implements DrawHost,SeekBar.OnSeekBarChangeListener {

    /**
     * Assigned 0 in the static block at the end of the class.
     */
    public static final int defaultValue;
    public ColorPickerPopup toolPanel = null;
    /**
     * Selects what the seek bar drives in applyToolValue: 0 brush size, 1 feather, 2 opacity; any
     * other value makes bar moves change nothing.
     */
    public int toolMode = 0;
    /**
     * The start values 20, 0 and 100 are exactly the values updateResetIcon shows as the reset
     * state.
     */
    public int brushSize = 20;
    public int featherValue = 0;
    public int opacityValue = 100;
    /**
     * Only 0 and 1 are acted on by updateBrushType; other values leave the shape buttons and
     * drawing view unchanged there.
     */
    public int brushType = 0;
    /**
     * Starts at 0, and onCreate applies that value to the selected-color swatch.
     */
    public int brushColor = 0;
    /**
     * Set on every user move of the bar and passed to setBrushSize; onStopTrackingTouch clears it
     * only while toolMode is 0.
     */
    public boolean isSeeking = false;
    /**
     * Pushed to the drawing view by resetToolbar and updateBrushType; disableEraser clears it.
     */
    public boolean eraserMode = false;


    /**
     * Filled in by ButterKnife.bind in onCreate, so no method below may touch these views before
     * that call.
     */
    @BindView(R.id.photo)
    public ImageView photoView;
    @BindView(R.id.cancel)
    public ImageView cancel;
    @BindView(R.id.done)
    public LinearLayout done;
    @BindView(R.id.canvas)
    public BrushDrawingView drawingView;
    @BindView(R.id.bar)
    public AppCompatSeekBar bar;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.progress)
    public TextView textProgress;
    @BindView(R.id.reset)
    public ImageView resetButton;
    @BindView(R.id.bar_area)
    public RelativeLayout barArea;
    @BindView(R.id.circle)
    public ImageView circle;
    @BindView(R.id.square)
    public ImageView square;
    @BindView(R.id.shape)
    public ImageView shape;
    @BindView(R.id.shapes_area)
    public FrameLayout shapesArea;
    @BindView(R.id.color)
    public ImageView color;
    @BindView(R.id.color_area)
    public FrameLayout colorArea;
    @BindView(R.id.color_bar)
    public ColorSeekBar colorBar;
    @BindView(R.id.selected_color)
    public ImageView selectedColor;
    @BindView(R.id.selected_color_area)
    public FrameLayout selectedColorArea;
    @BindView(R.id.feather)
    public ImageView feather;
    @BindView(R.id.opacity)
    public ImageView opacity;
    @BindView(R.id.eraser)
    public ImageView eraser;
    @BindView(R.id.undo)
    public ImageView undo;
    @BindView(R.id.redo)
    public ImageView redo;
    @BindView(R.id.more_color)
    public FrameLayout moreColor;
    @BindView(R.id.bg)
    public FrameLayout bg;


    /**
     * Created in onCreate with this activity as host; its listener points back here until
     * onDestroy clears it.
     */
    public DrawSession<DrawHost> presenter;




    @Override
    public BrushDrawingView getDrawingView() {
        return drawingView;
    }

    @Override
    public void applyBitmap(final Bitmap bitmap) {
        photoView.setImageBitmap(bitmap);
        // Fitting waits for the next global layout so photoView has measured bounds for the new
        // bitmap; the listener removes itself first so the fit runs once per call.
        photoView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        photoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // Match the drawing canvas to the laid-out image
                        ImageUtils.fitViewToImage(photoView, bitmap, drawingView);
                    }
                });
    }

    /**
     * The reset icon is first set off and then on when isReset is true, so it ends matching
     * isReset. Brush mode leaves textProgress unchanged, while feather and opacity update it and
     * turn the eraser off.
     */
    public final void applyToolValue(int value, boolean isReset) {


        resetButton.setImageResource(R.drawable.ic_filter_off);
        if (isReset) {
            resetButton.setImageResource(R.drawable.ic_filter_on);
        }
        int mode = toolMode;
        if (mode == 0) {
            this.brushSize = value;
            this.drawingView.setBrushSize(value, isSeeking);
        } else if (mode == 1) {
            this.featherValue = value;
            this.drawingView.setFeather(value);
            disableEraser();
            textProgress.setText(String.valueOf(value));
        } else if (mode == 2) {
            this.opacityValue = value;
            // Maps the 0–100 bar value to a 0–255 alpha: 100 gives 255, and 50 gives 127.5, which
            // the cast truncates to 127.
            this.drawingView.setOpacity((int) (((float) value) * 2.55f));
            disableEraser();
            textProgress.setText(String.valueOf(value));
        }
    }

    /**
     * Clears both the activity flag and the view's eraser mode, and grays the eraser icon, so all
     * three stay in step.
     */
    public final void disableEraser() {
        eraserMode = false;
        drawingView.setEraserMode(false);
        eraser.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.grayish), PorterDuff.Mode.SRC_IN);
    }

    /**
     * Each icon shows active when the drawing view's drawn or redo path list is non-empty, so call
     * this after any change to those lists.
     */
    public final void updateUndoRedo() {
        if (drawingView.getmDrawnPaths().size() > 0) {
            undo.setImageResource(R.drawable.ic_active_l);
        } else {
            undo.setImageResource(R.drawable.ic_inactive_l);
        }

        if (drawingView.getmRedoPaths().size() > 0) {
            redo.setImageResource(R.drawable.ic_active_r);
        } else {
            redo.setImageResource(R.drawable.ic_inactive_r);
        }
    }

    /**
     * Writes the drawing view's eraserMode and stroke paint color directly, then refreshes;
     * disableEraser afterwards also resets the activity flag and the eraser icon.
     */
    public final void setBrushColor(int newColor) {
        brushColor = newColor;
        selectedColor.getBackground().setColorFilter(newColor, PorterDuff.Mode.SRC_ATOP);
        BrushDrawingView brushDrawingView = drawingView;
        brushDrawingView.eraserMode = false;
        brushDrawingView.strokePaint.setColor(newColor);
        brushDrawingView.refresh();
        disableEraser();
    }

    /**
     * Whitens the tool icons, hides every option panel and reapplies the current eraser state to
     * the canvas.
     */
    public final void resetToolbar() {
        shape.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white), PorterDuff.Mode.SRC_IN);
        color.setImageResource(R.drawable.ic_color);
        feather.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white), PorterDuff.Mode.SRC_IN);
        opacity.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white), PorterDuff.Mode.SRC_IN);
        shapesArea.setVisibility(View.GONE);
        colorArea.setVisibility(View.GONE);
        barArea.setVisibility(View.GONE);
        selectedColorArea.setVisibility(View.GONE);
        drawingView.setEraserMode(eraserMode);
        drawingView.refresh();
    }

    @Override
    public void onBackPressed() {
        ColorPickerPopup panel = toolPanel;
        // With no panel, or when it is not showing, back leaves and logs a cancel. Otherwise
        // it dismisses the panel and only hides bg.
        if (panel == null || !panel.isShowing()) {
            MediaUtils.logImageEditCancel(this, "draw");
            finish();
            return;
        }
        this.toolPanel.dismiss();
        bg.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_draw);
        ButterKnife.bind(this, getWindow().getDecorView());
        this.presenter = new DrawSession<>(this);
        this.presenter.listener = this;
        // Load the image to draw on in the background
        new BitmapLoadTask(presenter.activity, 1, new DrawBitmapCallback(presenter)).execute(new String[0]);
        MediaUtils.logImageEditStart(this, "draw");

        bar.setOnSeekBarChangeListener(this);
        cancel.setOnClickListener(new CloseDrawClickListener(this));
        done.setOnClickListener(new SaveDrawClickListener(this));
        shape.setOnClickListener(new ShapeModeListener(this));
        color.setOnClickListener(new ColorModeListener(this));
        feather.setOnClickListener(new FeatherModeListener(this));
        opacity.setOnClickListener(new OpacityModeListener(this));
        resetButton.setOnClickListener(new BrushSizeCycleListener(this));
        moreColor.setOnClickListener(new ColorPickerOpenListener(this));
        circle.setOnClickListener(new DrawModeZeroListener(this));
        square.setOnClickListener(new DrawModeOneListener(this));
        eraser.setOnClickListener(new EraserToggleListener(this));
        undo.setOnClickListener(new UndoClickListener(this));
        redo.setOnClickListener(new RedoClickListener(this));
        drawingView.setOnChange(new DrawViewCallbackListener(this));
        colorBar.setOnColorChangeListener(new ColorSelectListener(this));

        // Shows the initial brushColor of 0 on the swatch, and updateBrushType sets the shape
        // buttons for brushType 0.
        selectedColor.getBackground().setColorFilter(brushColor, PorterDuff.Mode.SRC_ATOP);
        updateBrushType();
        undo.setVisibility(View.VISIBLE);
        redo.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Recycles only a live, unrecycled bitmap, then nulls the field so later code sees no
        // bitmap.
        if (presenter.bitmap != null && !presenter.bitmap.isRecycled()) {
            presenter.bitmap.recycle();
            presenter.bitmap = null;
        }
        // Both calls only request garbage collection; neither waits for memory to be freed.
        System.gc();
        Runtime.getRuntime().gc();
        // Drops the session's reference to this activity after destruction.
        this.presenter.listener = null;
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            isSeeking = true;
            applyToolValue(progress, false);
        }

    }



    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // At the end of a brush-size drag, the final size is sent again with seeking false.
        if (toolMode == 0) {
            isSeeking = false;
            drawingView.setBrushSize(brushSize, false);
        }
    }

    /**
     * Matches any of 20, 0 or 100 whatever the mode, so an opacity of 20 or a brush size of 100
     * also shows the on icon.
     */
    public final void updateResetIcon(int value) {
        if (value == 20 || value == 0 || value == 100) {
            resetButton.setImageResource(R.drawable.ic_filter_on);
        } else {
            resetButton.setImageResource(R.drawable.ic_filter_off);
        }
    }

    /**
     * Type 0 gives the circle the blue background and grays the square; type 1 gives the circle
     * the plain background and tints the square blue.
     */
    public final void updateBrushType() {
        drawingView.setEraserMode(eraserMode);

        if (brushType == 0) {
            circle.setBackgroundResource(R.drawable.draw_blue_circle);
            square.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.grayish), PorterDuff.Mode.SRC_IN);
            drawingView.setBrushType(0);
        } else if (brushType == 1) {
            circle.setBackgroundResource(R.drawable.draw_circle);
            square.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.blue), PorterDuff.Mode.SRC_IN);
            drawingView.setBrushType(1);
        }

    }

    static {
        // Sets the constant to 0 when the class is initialized.
        defaultValue = 0;
    }

}
