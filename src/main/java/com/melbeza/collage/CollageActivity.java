/*
 * Builds a photo collage screen. onCreate parses a JSON array of photos from the IMAGE_ARRAY extra
 * into CollagePresenter.photoUrls and starts PhotoLoadTask runs, and the presenter later passes
 * the bitmaps back through showExtraPhotos. showExtraPhotos fills a horizontal list with layouts
 * and templates that match the photo count and applies the first entry. One seek bar edits either
 * the piece padding or the corner radius of the main puzzle view, depending on mode, and the value
 * is stored both here and in the presenter. As the presenter's CollageHost, the activity exposes
 * the on-screen view and a fixed 1500 by 1500 view for saving, and it toggles the loader.
 */
package com.melbeza.collage;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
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

import com.google.gson.GsonBuilder;
import com.melbeza.R;
import com.melbeza.photoEdit.model.Photo;
import com.melbeza.photoEdit.ui.customViews.ColorSeekBar;
import com.wang.avi.AVLoadingIndicatorView;
import com.xiaopo.flying.puzzle.PuzzleLayout;
import com.xiaopo.flying.puzzle.SquarePuzzleView;

import app.collage.ui.BackgroundColorSeekListener;
import app.collage.ui.BackgroundPickerClickListener;
import app.collage.ui.CollageActivityRef;
import app.collage.ui.CollageHost;
import app.collage.ui.CollagePresenter;
import app.collage.ui.ColorModeClickListener;
import app.collage.ui.ExecuteClickListener;
import app.collage.ui.FinishClickListener;
import app.collage.ui.ModeToggleClickListener;
import app.collage.ui.RoundnessClickListener;
import app.collage.ui.SizeModeClickListener;
import app.editor.collage.adapter.CollageAdapter;
import app.editor.collage.model.layout.LayoutItem;
import app.editor.collage.model.layout.LayoutOne;
import app.editor.collage.model.layout.LayoutThree;
import app.editor.collage.model.layout.LayoutTwo;
import app.editor.collage.model.template.Template1;
import app.editor.collage.model.template.Template2;
import app.editor.collage.model.template.Template3;
import app.editor.collage.model.template.Template4;
import app.editor.collage.model.template.Template5;
import app.editor.collage.model.template.Template6;
import app.editor.collage.model.template.Template7;
import app.editor.collage.model.template.Template8;
import app.editor.collage.model.template.Template9;
import app.editor.collage.model.template.TemplateItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import top.defaults.colorpicker.ColorPickerPopup;

public class CollageActivity extends AppCompatActivity implements CollageHost, SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.cancel)
    public ImageView cancel;
    @BindView(R.id.done)
    public LinearLayout done;
    @BindView(R.id.collage_view)
    public SquarePuzzleView collageView;
    @BindView(R.id.large_collage_view)
    public SquarePuzzleView largeCollageView;
    @BindView(R.id.collage_list)
    public RecyclerView collageList;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.progress)
    public TextView progressValue;
    @BindView(R.id.bar)
    public AppCompatSeekBar bar;
    @BindView(R.id.bar_area)
    public RelativeLayout barArea;
    @BindView(R.id.color_area)
    public FrameLayout colorArea;
    @BindView(R.id.size)
    public ImageView size;
    @BindView(R.id.round)
    public ImageView round;
    @BindView(R.id.color)
    public ImageView color;
    @BindView(R.id.reset)
    public ImageView resetButton;
    @BindView(R.id.loader)
    public AVLoadingIndicatorView loader;
    @BindView(R.id.color_bar)
    public ColorSeekBar colorBar;
    @BindView(R.id.more_color)
    public FrameLayout moreColor;
    @BindView(R.id.bg)
    public FrameLayout bg;

    /**
     * Offset added to each scaled bar position in updateProgress; with 0, the value shown equals
     * progress times step.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Created in onCreate with this activity as its listener; it holds photoUrls, piecePadding and
     * pieceRadian.
     */
    public CollagePresenter<CollageHost> presenter;
    public ColorPickerPopup dialog;
    /**
     * Bar units per value: the bar's max is (maxValue - DEFAULT_VALUE) / step, so (30 - 0) / 1 =
     * 30 positions, and position p maps to p * step + DEFAULT_VALUE.
     */
    public int step = 1;
    public int maxValue = 30;
    /**
     * Current piece padding; 5 is also the bar's starting position and the starting label text set
     * in onCreate.
     */
    public int padding = 5;
    public int radian = 0;
    /**
     * Selects what updateProgress edits: 0 sets padding, 1 sets radian, and any other value only
     * updates the number shown.
     */
    public int mode = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage);
        // Fills the @BindView fields from the window's decor view; this must run before any field
        // below is touched, or those fields are still null.
        ButterKnife.bind(this, getWindow().getDecorView());
        presenter = new CollagePresenter<>(this);
        // The presenter reaches this activity through listener; for example, updateProgress gets
        // the main view via presenter.listener.getMainPuzzleView().
        presenter.listener = this;
        String imageArray = getIntent().getStringExtra("IMAGE_ARRAY");
        try {
            // At most six photos; each one is loaded for both targets (2 and 3)
            int count = Math.min((presenter.photoUrls = new JSONArray(imageArray)).length(), 6);
            for (int i = 0; i < count; i++) {
                // Each JSON entry is turned back into a Photo with a fresh Gson; a malformed entry
                // throws into the catch below, so later photos are skipped while tasks already
                // started keep running.
                Photo photo = new GsonBuilder().create().fromJson(presenter.photoUrls.get(i).toString(), Photo.class);
                presenter.new PhotoLoadTask(photo, 2).execute(new String[0]);
                presenter.new PhotoLoadTask(photo, 3).execute(new String[0]);
            }
        } catch (Exception e) {
            // A missing extra or invalid JSON is only logged here; the seek bar and click wiring
            // below still run.
            e.printStackTrace();
        }

        bar.setOnSeekBarChangeListener(this);
        bar.setMax((maxValue - DEFAULT_VALUE) / step);
        // Starts the bar and its label at the same padding value, so both agree before any user
        // input.
        bar.setProgress(padding);
        progressValue.setText(String.valueOf(padding));
        done.setOnClickListener(new ExecuteClickListener(this));
        cancel.setOnClickListener(new FinishClickListener(this));
        // Gives the save view a fixed pixel size that does not depend on the screen;
        // getSavePuzzleView returns this view.
        largeCollageView.setLayoutParams(new FrameLayout.LayoutParams(1500, 1500));

        // Each toolbar listener receives this activity, so it can reach the views, mode and
        // presenter.
        size.setOnClickListener(new SizeModeClickListener(this));
        round.setOnClickListener(new RoundnessClickListener(this));
        color.setOnClickListener(new ColorModeClickListener(this));
        colorBar.setOnColorChangeListener(new BackgroundColorSeekListener(this));
        resetButton.setOnClickListener(new ModeToggleClickListener(this));
        moreColor.setOnClickListener(new BackgroundPickerClickListener(this));
    }

    /**
     * Builds a new adapter on each call, so a later call replaces the whole list. With 3 bitmaps,
     * the list holds LayoutThree 0 to 5 and then Template3 0 to 5, 12 entries in all, and
     * LayoutThree(0) is applied. With 4 to 9 bitmaps only templates are offered; for example, 5
     * bitmaps give 17 Template5 entries.
     */
    @Override
    public void showExtraPhotos(List<Bitmap> b) {
        CollageAdapter adapter = new CollageAdapter();
        collageList.setAdapter(adapter);
        collageList.setLayoutManager(new LinearLayoutManager(CollageActivity.this, LinearLayoutManager.HORIZONTAL, false));
        collageList.setHasFixedSize(true);
        int length = b.size();
        // The offered layouts and templates depend on the number of photos
        List l = new ArrayList<>();
        switch (length) {
            case 1:
                List<LayoutOne> l1 = new ArrayList<>();
                for (int i = 0; i < 4; i++) {
                    LayoutOne t = new LayoutOne(i);
                    l1.add(t);
                }
                l.addAll(l1);
                break;

            case 2:
                List<LayoutTwo> l2 = new ArrayList<>();
                for (int i = 0; i < 2; i++) {
                    LayoutTwo t = new LayoutTwo(i);
                    l2.add(t);
                }
                l.addAll(l2);
                break;

            case 3:
                List<LayoutThree> l3 = new ArrayList<>();
                for (int i = 0; i < 6; i++) {
                    LayoutThree t = new LayoutThree(i);
                    l3.add(t);
                }
                l.addAll(l3);
                break;
        }

        List tT = new ArrayList<>();
        switch (length) {
            case 1:
                List<Template1> temp1 = new ArrayList<>();
                for (int i = 0; i < 6; i++) {
                    Template1 t = new Template1(i);
                    temp1.add(t);
                }
                tT.addAll(temp1);
                break;

            case 2:
                List<Template2> temp2 = new ArrayList<>();
                for (int i = 0; i < 6; i++) {
                    Template2 t = new Template2(i);
                    temp2.add(t);
                }
                tT.addAll(temp2);
                break;

            case 3:
                List<Template3> temp3 = new ArrayList<>();
                for (int i = 0; i < 6; i++) {
                    Template3 t = new Template3(i);
                    temp3.add(t);
                }
                tT.addAll(temp3);
                break;

            case 4:
                List<Template4> temp4 = new ArrayList<>();
                for (int i = 0; i < 8; i++) {
                    Template4 t = new Template4(i);
                    temp4.add(t);
                }
                tT.addAll(temp4);
                break;

            case 5:
                List<Template5> temp5 = new ArrayList<>();
                for (int i = 0; i < 17; i++) {
                    Template5 t = new Template5(i);
                    temp5.add(t);
                }
                tT.addAll(temp5);
                break;

            case 6:
                List<Template6> temp6 = new ArrayList<>();
                for (int i = 0; i < 12; i++) {
                    Template6 t = new Template6(i);
                    temp6.add(t);
                }
                tT.addAll(temp6);
                break;

            case 7:
                List<Template7> temp7 = new ArrayList<>();
                for (int i = 0; i < 9; i++) {
                    Template7 t = new Template7(i);
                    temp7.add(t);
                }
                tT.addAll(temp7);
                break;

            case 8:
                List<Template8> temp8 = new ArrayList<>();
                for (int i = 0; i < 11; i++) {
                    Template8 t = new Template8(i);
                    temp8.add(t);
                }
                tT.addAll(temp8);
                break;

            case 9:
                List<Template9> temp9 = new ArrayList<>();
                for (int i = 0; i < 8; i++) {
                    Template9 t = new Template9(i);
                    temp9.add(t);
                }
                tT.addAll(temp9);
                break;
        }

        // Templates are appended after layouts, so adapter position i is l.get(i).
        l.addAll(tT);
        adapter.items = l;
        adapter.photos = b;
        adapter.notifyDataSetChanged();
        int value = 0;
        // The first entry is applied at the start; this needs b to hold between 1 and 9 bitmaps,
        // since other counts leave l empty and get(0) throws.
        Object item = l.get(0);
        // Reads value from whichever item type the entry is; any other type keeps 0.
        if (item instanceof LayoutItem) {
            value = ((LayoutItem) item).value;
        } else if (item instanceof TemplateItem) {
            value = ((TemplateItem) item).value;
        }
        // Each entry is handed to the presenter as a PuzzleLayout together with its value.
        presenter.setupLayout((PuzzleLayout) item, value);
        // The adapter's listener is set only after the first layout has been applied.
        adapter.listener = new CollageActivityRef(this);
    }

    @Override
    public SquarePuzzleView getMainPuzzleView() {
        return collageView;
    }

    @Override
    public SquarePuzzleView getSavePuzzleView() {
        return largeCollageView;
    }

    @Override
    public void onSelectStart() {
        loader.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHide() {
        loader.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When dialog is set and showing, Back dismisses it and hides bg, and the activity stays
        // open. Otherwise the presenter finishes editing before finish(). Every key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                bg.setVisibility(View.GONE);
            } else {
                presenter.finishEditing();
                finish();
            }
        }
        return false;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean user) {
        // Only user drags are handled. The programmatic bar.setProgress in updateProgress(p, true)
        // arrives with user false, so updateProgress does not run a second time.
        if (user) {
            updateProgress(progress, false);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Applies bar position p to the current mode. From a drag (updateBar false), p is scaled: p =
     * 12 gives 12 * 1 + 0 = 12, and the reset icon shows off. With updateBar true, the bar moves
     * to p, the icon shows on, and p is used unscaled as the value.
     */
    public final void updateProgress(int p, boolean updateBar) {
        int value = p * step + DEFAULT_VALUE;
        resetButton.setImageResource(R.drawable.ic_filter_off);
        if (updateBar) {
            bar.setProgress(p);
            resetButton.setImageResource(R.drawable.ic_filter_on);
            value = p;
        }

        switch (mode) {
            case 0:
                padding = value;
                presenter.piecePadding = value;
                // Padding is applied here to the on-screen view only; the save view is not changed
                // in this method.
                presenter.listener.getMainPuzzleView().setPiecePadding(presenter.piecePadding);
                break;
            case 1:
                radian = value;
                presenter.pieceRadian = value;
                presenter.listener.getMainPuzzleView().setPieceRadian(presenter.pieceRadian);
                break;
        }
        // The label shows value in every mode, even when no field was changed.
        progressValue.setText(String.valueOf(value));
    }

    /**
     * Returns the toolbar to its neutral look: size and round are tinted white, the colour icon is
     * reset, and both the bar area and the colour area are hidden.
     */
    public void resetToolbar() {
        size.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white), PorterDuff.Mode.SRC_IN);
        round.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white), PorterDuff.Mode.SRC_IN);
        color.setImageResource(R.drawable.ic_color);

        barArea.setVisibility(View.GONE);
        colorArea.setVisibility(View.GONE);
    }
}
