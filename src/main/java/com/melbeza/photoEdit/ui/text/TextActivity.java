/*
 * Runs the text-overlay editor: a photo is shown on a canvas, text views are placed on it, and
 * toolbar tabs with a shared seek bar and two color bars edit the font, color, opacity, shadow and
 * stroke of whichever text is selected. FontPresenter owns the drawn views (drawnViews) and calls
 * back into this activity through TextEditorView to toggle the font list, loading and retry states
 * and to push the selected item's DrawnViewProps. Edits go out through applyBarValue and
 * applyColor, which loop over every entry in drawnViews and change only those marked selected. The
 * int mode picks which property the bar drives, and fontColorArea's visibility picks which color
 * is set.
 */
package com.melbeza.photoEdit.ui.text;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melbeza.R;
import com.melbeza.photoEdit.model.DrawnViewProps;
import com.melbeza.photoEdit.model.DynamicResource;
import com.melbeza.photoEdit.model.Font;
import com.melbeza.photoEdit.ui.customViews.ColorSeekBar;
import com.melbeza.photoEdit.ui.text.AddTextView.AddTextFragment;
import com.melbeza.photoEdit.ui.text.AddTextView.AutoResizeTextView;
import com.wang.avi.AVLoadingIndicatorView;

import app.text.AddTextOpener;
import app.text.BitmapResultCallback;
import app.text.CancelClickListener;
import app.text.StrokeMoreColorClickListener;
import app.text.DeleteTextClickListener;
import app.text.DeselectTouchListener;
import app.text.FontColorTabClickListener;
import app.text.FontPickerClickListener;
import app.text.FontPresenter;
import app.text.FontsTabClickListener;
import app.text.OpacityTabClickListener;
import app.text.PresenterClickListener;
import app.text.ResetPropertyClickListener;
import app.text.SaveTextClickListener;
import app.text.ShadowTabClickListener;
import app.text.FontMoreColorClickListener;
import app.text.SizeTabClickListener;
import app.text.StrokeTabClickListener;
import app.text.TextEditorView;
import app.text.AddTextResultListener;

import app.common.list.ResourceAdapter;
import app.common.util.BitmapLoadTask;
import app.common.util.ImageUtils;
import app.effects.MediaUtils;

import java.io.File;

import top.defaults.colorpicker.ColorPickerPopup;

/**
 * Also serves as the seek-bar listener and as the font list's selection callback, so those events
 * land on the methods below.
 */
public class TextActivity extends AppCompatActivity implements TextEditorView, SeekBar.OnSeekBarChangeListener, ResourceAdapter.ResourceSelectListener {
    public static final int DEFAULT_INDEX = 0;

    @BindView(R.id.cancel) public ImageView cancel;
    @BindView(R.id.done) public LinearLayout done;
    @BindView(R.id.add) public ImageView addText;
    @BindView(R.id.canvas) public RelativeLayout canvas;
    @BindView(R.id.photo) public ImageView photoView;
    @BindView(R.id.fonts) public ImageView fonts;
    @BindView(R.id.color) public ImageView color;
    @BindView(R.id.size) public ImageView size;
    @BindView(R.id.opacity) public ImageView opacity;
    @BindView(R.id.shadow) public ImageView shadow;
    @BindView(R.id.stoke) public ImageView stoke;
    @BindView(R.id.bar_area) public RelativeLayout barArea;
    @BindView(R.id.text_area) public LinearLayout textArea;
    @BindView(R.id.font_color_area) public FrameLayout fontColorArea;
    @BindView(R.id.stoke_color_area) public FrameLayout stokeColorArea;
    @BindView(R.id.list_area) public FrameLayout listArea;
    @BindView(R.id.fonts_list) public RecyclerView fontsList;
    @BindView(R.id.list_progress) public AVLoadingIndicatorView listProgress;
    @BindView(R.id.font_color) public ImageView fontColor;
    @BindView(R.id.stoke_color) public ImageView stokeColor;
    @BindView(R.id.selected_color_area) public FrameLayout selectedColorArea;
    @BindView(R.id.bar) public AppCompatSeekBar bar;
    @BindView(R.id.title) public TextView title;
    @BindView(R.id.progress) public TextView textProgress;
    @BindView(R.id.reset) public ImageView resetButton;
    @BindView(R.id.no_internet) public LinearLayout noInternet;
    @BindView(R.id.more) public ImageView more;
    @BindView(R.id.bg) public FrameLayout bg;
    @BindView(R.id.delete) public ImageView delete;
    public FontPresenter presenter;

    public FrameLayout fontMoreColorArea;
    public FrameLayout strokeMoreColorArea;
    public ColorSeekBar fontColorBar;
    public ColorSeekBar strokeColorBar;

    /**
     * Multiplier for shadow and stroke bar values; at 1, bar progress and stored value are equal,
     * so loadSelectedProps can write stored values straight back to the bar.
     */
    public int scale = 1;
    /**
     * Read by applyBarValue and loadSelectedProps; only 1, 3, 4 and 5 have branches there, and any
     * other value leaves those controls unchanged.
     */
    public int mode;  //font, opacity, shadow , stoke
    public int fontAlpha = 100;
    public int strokeAlpha = 100;
    /**
     * Both colors start at 0, which applyColor ignores, so the swatches first get a filter in
     * onCreate.
     */
    public int selectedFontColor = 0;
    public int selectedStrokeColor = 0;
    public DrawnViewProps selectedProps = null;
    /**
     * When set and showing, a back press dismisses it instead of leaving the screen.
     */
    public ColorPickerPopup backHandler = null;

    @Override
    public void addDrawnViewProps(DrawnViewProps props) {
        // Stores the props before loading, because loadSelectedProps reads selectedProps and does
        // nothing while it is null.
        selectedProps = props;
        loadSelectedProps();
    }

    @Override
    public void showToolbar() {
        delete.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearTextControls() {
        delete.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onSelectStart() {
        noInternet.setVisibility(View.GONE);
        listProgress.setVisibility(View.VISIBLE);
        more.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the retry state: the font list and more button are hidden, the spinner is stopped
     * through onHide, and noInternet is shown.
     */
    @Override
    public void refresh() {
        fontsList.setVisibility(View.INVISIBLE);
        more.setVisibility(View.INVISIBLE);
        onHide();
        noInternet.setVisibility(View.VISIBLE);
        more.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onHide() {
        listProgress.setVisibility(View.INVISIBLE);
    }

    /**
     * Applies a bar value to every selected text, with mode picking the property. The reset icon
     * shows the off drawable unless loading is true.
     */
    public final void applyBarValue(int val, boolean loading){
        resetButton.setImageResource(R.drawable.ic_filter_off);
        if (loading)
            resetButton.setImageResource(R.drawable.ic_filter_on);

        switch (mode){
            case 3: //opacity
                textProgress.setText(String.valueOf(val));
                // Maps 0..100 to view alpha: val 50 gives 127.5, and 127.5 / 255 gives 0.5, so val
                // 100 is fully opaque.
                float alpha = val * 2.55F;
                if (presenter.drawnViews.size() > 0) {
                    for (Object key : presenter.drawnViews.keySet()) {
                        DrawnViewProps props = presenter.drawnViews.get(key);
                        if (props.isSelected()) {
                            ((AutoResizeTextView) props.getView().findViewById(R.id.text)).setAlpha(alpha / 255.0F);
                            // The raw bar value is stored, not the alpha, so loadSelectedProps can
                            // put it back on the bar as is.
                            props.setOpacity(val);
                        }
                    }
                }
                break;
            case 4: //shadow
                // With scale 1 the radius equals the bar value, for example 8 gives a radius of 8.
                int p = 0 + (val * scale);
                textProgress.setText(String.valueOf(p));
                if (presenter.drawnViews.size() > 0) {
                    for (Object key : presenter.drawnViews.keySet()) {
                        DrawnViewProps props = presenter.drawnViews.get(key);
                        // Every value is applied and stored. At 0 the shadow layer is removed.
                        if (props.isSelected()) {
                            ((AutoResizeTextView) props.getView().findViewById(R.id.text))
                                    .setShadowLayer(p, 0.0F, 0.0F, Color.BLACK);
                            props.setShadow(p);
                        }
                    }
                }
                break;
            case 5: //stroke
                int s = 0 + (val * scale);
                textProgress.setText(String.valueOf(s));
                if (presenter.drawnViews.size() > 0) {
                    for (Object key : presenter.drawnViews.keySet()) {
                        DrawnViewProps props = presenter.drawnViews.get(key);
                        if (props.isSelected()) {
                            AutoResizeTextView view = (AutoResizeTextView) props.getView().findViewById(R.id.text);
                            // Size is set and stored even at 0, so dragging to 0 is kept.
                            view.setOutlineSize(s);
                            view.refreshOutline();
                            props.setStokeSize(s);
                            // Only a positive width re-applies size and then the stored stroke
                            // color; at 0 the color step is skipped.
                            if (s > 0) {
                                view.setOutlineSize(s);
                                view.refreshOutline();
                                view.setOutlineColor(props.getStokeColor());
                                view.refreshOutline();
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Sets either the font color or the stroke color of selected texts, depending on whether the
     * font color panel is visible. A sliderX of -1 means no slider position, and the stored one is
     * kept.
     */
    public final void applyColor(int color, float sliderX){
        // Color value 0 is Color.TRANSPARENT, so it is never applied, and the initial selected
        // colors of 0 do nothing here.
        if (color == 0)
            return;

        if (fontColorArea.getVisibility() == View.VISIBLE){
            selectedFontColor = color;
            // SRC_ATOP tints the swatch background with the chosen color.
            fontColor.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            if (presenter.drawnViews.size() > 0) {
                for (Object key : presenter.drawnViews.keySet()) {
                    DrawnViewProps props = presenter.drawnViews.get(key);
                    if (props.isSelected()) {
                        ((AutoResizeTextView) props.getView().findViewById(R.id.text)).setTextColor(color);
                        if (sliderX != -1.0F)
                            props.setFontSliderX(sliderX);
                        props.setColor(color);
                    }
                }
            }
        }else {
            // Anything but a visible font panel, including the stroke panel, lands here and sets
            // the stroke color.
            selectedStrokeColor = color;
            stokeColor.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            if (presenter.drawnViews.size() > 0) {
                for (Object key : presenter.drawnViews.keySet()) {
                    DrawnViewProps props = presenter.drawnViews.get(key);
                    if (props.isSelected()) {
                        AutoResizeTextView view = (AutoResizeTextView) props.getView().findViewById(R.id.text);
                        view.setOutlineColor(color);
                        view.refreshOutline();
                        props.setStokeColor(color);
                        if (sliderX != -1.0F)
                            props.setStokeSliderX(sliderX);
                        // Stroke color is always stored, but size and color are re-applied only
                        // for a positive width, so with width 0 the outline stays off.
                        if (props.getStokeSize() > 0) {
                            view.setOutlineSize(props.getStokeSize());
                            view.refreshOutline();
                            view.setOutlineColor(props.getStokeColor());
                            view.refreshOutline();
                        }
                    }
                }
            }
        }
    }

    /**
     * Tints all six tab icons white and hides every editing panel and both swatches, so a tab can
     * then show just its own controls.
     */
    public final void resetToolbar(){
        fonts.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white), PorterDuff.Mode.SRC_IN);
        color.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white), PorterDuff.Mode.SRC_IN);
        size.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white), PorterDuff.Mode.SRC_IN);
        opacity.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white), PorterDuff.Mode.SRC_IN);
        shadow.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white), PorterDuff.Mode.SRC_IN);
        stoke.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white), PorterDuff.Mode.SRC_IN);
        listArea.setVisibility(View.GONE);
        textArea.setVisibility(View.GONE);
        barArea.setVisibility(View.GONE);
        fontColorArea.setVisibility(View.GONE);
        stokeColorArea.setVisibility(View.GONE);
        selectedColorArea.setVisibility(View.GONE);
        fontColor.setVisibility(View.GONE);
        stokeColor.setVisibility(View.GONE);
    }

    @Override
    public void setPhotoListener(ResourceAdapter adapter) {
        onHide();
        fontsList.setVisibility(View.VISIBLE);
        noInternet.setVisibility(View.GONE);

        fontsList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Makes the adapter's selections call onResourceSelected on this activity.
        adapter.callback = TextActivity.this;
        fontsList.setAdapter(adapter);
    }

    @Override
    public void onResourceSelected(File folder, DynamicResource resource) {
        // The selection may arrive after the activity is finished, and then it is dropped.
        if (ImageUtils.isActivityAlive(TextActivity.this)) {
            Font font = new Font();
            String fontDirectory = folder.getPath();
            // Only the folder path is set; no URL or image is given for list picks, unlike
            // onActivityResult.
            font.setPath(fontDirectory);
            presenter.applyFontToSelected(font);
        }
    }

    @Override
    public void showBitmap(Bitmap bitmap) {
        photoView.setImageBitmap(bitmap);
        // Fitting needs the measured size of photoView, so it waits for the next layout pass.
        photoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first, so the fit runs once and not on every later layout.
                photoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ImageUtils.fitViewToImage(photoView, bitmap, canvas);
            }
        });
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags apply values; setProgress calls from loadSelectedProps do not write them
        // back into the props.
        if (fromUser)
            applyBarValue(progress, false);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        // Binds through the decor view, which fills the @BindView fields via
        // TextActivity_ViewBinding; every lookup below needs them set.
        ButterKnife.bind(this, getWindow().getDecorView());

        presenter = new FontPresenter(TextActivity.this);
        // Sets the listener before the load task and loadFonts, so presenter callbacks can reach
        // this activity.
        presenter.listener = TextActivity.this;
        new BitmapLoadTask(presenter.activity, 1, new BitmapResultCallback(presenter)).execute();

        MediaUtils.logImageEditStart(TextActivity.this, "text");

        // Both panels hold a view with the same color_bar and more_color ids, so each lookup is
        // scoped to its own panel.
        fontColorBar = fontColorArea.findViewById(R.id.color_bar);
        strokeColorBar = stokeColorArea.findViewById(R.id.color_bar);
        fontMoreColorArea = fontColorArea.findViewById(R.id.more_color);
        strokeMoreColorArea = stokeColorArea.findViewById(R.id.more_color);
        {
            bar.setOnSeekBarChangeListener(this);

            cancel.setOnClickListener(new CancelClickListener(TextActivity.this));
            done.setOnClickListener(new SaveTextClickListener(TextActivity.this));
            addText.setOnClickListener(new AddTextOpener(TextActivity.this));
            fonts.setOnClickListener(new FontsTabClickListener(TextActivity.this));
            color.setOnClickListener(new FontColorTabClickListener(TextActivity.this));
            // Both color bars call applyColor, which picks font or stroke by which panel is
            // visible, not by which bar fired.
            fontColorBar.setOnColorChangeWithPositionListener(new ColorSeekBar.OnColorChangeWithPositionListener() {
                @Override
                public void onColorChanged(int color, float sliderX) {
                    applyColor(color, sliderX);
                }
            });
            fontMoreColorArea.setOnClickListener(new FontMoreColorClickListener(TextActivity.this));
            size.setOnClickListener(new SizeTabClickListener(TextActivity.this));
            opacity.setOnClickListener(new OpacityTabClickListener(TextActivity.this));
            shadow.setOnClickListener(new ShadowTabClickListener(TextActivity.this));
            stoke.setOnClickListener(new StrokeTabClickListener(TextActivity.this));
            strokeColorBar.setOnColorChangeWithPositionListener(new ColorSeekBar.OnColorChangeWithPositionListener() {
                @Override
                public void onColorChanged(int color, float sliderX) {
                    applyColor(color, sliderX);
                }
            });
            strokeMoreColorArea.setOnClickListener(new StrokeMoreColorClickListener(TextActivity.this));
            resetButton.setOnClickListener(new ResetPropertyClickListener(TextActivity.this));
            noInternet.setOnClickListener(new PresenterClickListener(TextActivity.this));
            more.setOnClickListener(new FontPickerClickListener(TextActivity.this));
            delete.setOnClickListener(new DeleteTextClickListener(TextActivity.this));

            presenter.loadFonts();
            // Opens the add-text dialog at start with empty text, and its result goes to
            // AddTextResultListener.
            AddTextFragment addTextFragment = AddTextFragment.show(TextActivity.this, "", false, false, 20);
            addTextFragment.listener = new AddTextResultListener(TextActivity.this);
            // selectedFontColor and selectedStrokeColor are still 0 here.
            fontColor.getBackground().setColorFilter(selectedFontColor, PorterDuff.Mode.SRC_ATOP);
            stokeColor.getBackground().setColorFilter(selectedStrokeColor, PorterDuff.Mode.SRC_ATOP);

            photoView.setOnTouchListener(new DeselectTouchListener(TextActivity.this));
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the preview bitmap's pixels and nulls the field so nothing draws a recycled
        // bitmap.
        if (presenter.previewBitmap != null && !presenter.previewBitmap.isRecycled()) {
            presenter.previewBitmap.recycle();
            presenter.previewBitmap = null;
        }
        System.gc();
        Runtime.getRuntime().gc();
        // Clears the presenter's back-reference so later presenter callbacks do not reach this
        // destroyed activity.
        presenter.listener = null;
    }

    /**
     * Moves the selected text's stored values into the controls of the current mode; nothing is
     * written back to the views.
     */
    public void loadSelectedProps(){
        if (selectedProps == null)
            return;

        textProgress.setVisibility(View.VISIBLE);

        switch (mode){
            case 1: //color
                fontColor.getBackground().setColorFilter(selectedProps.getColor(), PorterDuff.Mode.SRC_ATOP);
                fontColorBar.setX(selectedProps.getFontSliderX());
                break;
            case 3: //opacity
                textProgress.setText(String.valueOf(selectedProps.getOpacity()));
                bar.setProgress(selectedProps.getOpacity());
                break;
            case 4: //shadow
                textProgress.setText(String.valueOf(selectedProps.getShadow()));
                bar.setProgress(selectedProps.getShadow());
                break;
            case 5: //stroke
                // Stroke hides the number label, while opacity and shadow show and fill it.
                textProgress.setVisibility(View.GONE);
                bar.setProgress(selectedProps.getStokeSize());
                stokeColor.getBackground().setColorFilter(selectedProps.getStokeColor(), PorterDuff.Mode.SRC_ATOP);
                strokeColorBar.setX(selectedProps.getStokeSliderX());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable  Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Font-picker result: the extras give the font URL, local file path and preview image,
            // and the font is added to recents before it is applied to the selection.
            if (requestCode == 110) {
                Font font = new Font();
                String fontDirectory = data.getStringExtra("FONT_URL");
                String fontPath = data.getStringExtra("FONT_LOCAL_PATH");
                String photoUrl = data.getStringExtra("PHOTO");
                font.setUrl(fontDirectory);
                font.setPath(fontPath);
                font.setImageURL(photoUrl);

                presenter.addRecentFont(font);
                presenter.applyFontToSelected(font);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // A showing popup is closed first, and its dimming background bg is hidden along with it.
        if (backHandler != null && backHandler.isShowing()) {
            backHandler.dismiss();
            bg.setVisibility(View.GONE);
        } else {
            // Logs the cancel, then closes the editor without saving.
            MediaUtils.logImageEditCancel(TextActivity.this, "text");
            finish();
        }
    }

    @Override
    public RelativeLayout getCanvasLayout() {
        return canvas;
    }

}
