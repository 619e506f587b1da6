/*
 * Drives a filter-adjustment panel that has a horizontal preset list and two sliders: a signed
 * red-correction bar and a 0..100 intensity bar, whose values are passed to Player as filter
 * parameters. The host supplies two preview views and the previously chosen filter type, preset
 * index and slider positions through the constructor. onViewCreated wires listener objects that
 * each receive this fragment, starts with both sliders zeroed and disabled, and restores the saved
 * preset only when the saved type matches this panel. selectPreset applies a whole preset,
 * applyAdjustment pushes a single slider value, and resetAdjustments clears the sliders. redValue
 * and intensityValue hold raw slider progress and are shared by all of these methods.
 */
package com.melbeza.videoEditor.fragments;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding4.widget.RxSeekBar;
import com.jakewharton.rxbinding4.widget.SeekBarChangeEvent;
import com.melbeza.R;
import com.melbeza.videoEditor.Player;
import com.melbeza.videoEditor.PlayerActivity;

import app.common.util.AppPrefs;
import app.common.util.ImageUtils;
import app.editor.adapters.FilterAdapter;
import app.editor.listener.FilterCompareTouchListener;
import app.editor.listener.HideWarningClickListener;
import app.editor.listener.SparkelsApplyAlternateListener;
import app.editor.listener.SparkelsApplyClickListener;
import app.editor.listener.SparkelsBackClickListener;
import app.editor.listener.SparkelsCloseClickListener;
import app.editor.listener.SparkelsDoneClickListener;
import app.editor.listener.SparkelsFilterWarningClickListener;
import app.editor.listener.SparkelsIntensityListener;
import app.editor.listener.SparkelsOptionSelectListener;
import app.editor.listener.SparkelsProgressListener;
import app.editor.models.FilterItem;
import app.effects.MediaUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public class SparkelsFragment extends Fragment {
    /**
     * Preview views belong to the host screen, outside this fragment's layout, so they arrive
     * through the constructor and are not bound like the fields below.
     */
    public final ImageView previewOverlay;
    public final ImageView previewToggle;
    @BindView(R.id.cancel)
    public ImageView cancel;
    @BindView(R.id.done)
    public ImageView done;
    @BindView(R.id.filter_lose_warning)
    public ConstraintLayout filterWarning;
    @BindView(R.id.intensity_bar)
    public SeekBar intensityBar;
    @BindView(R.id.intensity_red)
    public SeekBar intensityRed;
    @BindView(R.id.intensity_reset)
    public ImageView intensityReset;
    @BindView(R.id.intensity_text)
    public TextView intensityText;
    @BindView(R.id.layout_warning)
    public ConstraintLayout layoutWarning;
    @BindView(R.id.txtOK)
    public TextView ok;
    @BindView(R.id.action_list)
    public RecyclerView presets;
    public ArrayList<FilterItem> presetList;
    public FilterAdapter presetAdapter;
    @BindView(R.id.red_reset)
    public ImageView redReset;
    @BindView(R.id.red_text)
    public TextView redText;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.txtWarnBody)
    public TextView txtWarnBody;

    @BindView(R.id.warn_ok)
    public TextView warnOk;
    /**
     * Filter of the current preset; applyAdjustment re-applies it before it passes a new
     * intensity.
     */
    public int filterId;
    /**
     * -1 means no preset, and onAdjustmentChanged then ignores slider input; 0 is the preset that
     * resets and disables both sliders.
     */
    public int presetIndex;
    public int intensityValue;
    public int redValue;
    /**
     * Filter type this panel owns: only when filterType equals it (4) is the saved preset
     * restored.
     */
    public int filterTypeLimit;
    public int filterType;
    public boolean filterWarningShown;
    /**
     * These map red slider progress to a signed value: progress p reads as p * redScale + redMin,
     * so with scale 1 and minimum -100 the 0..200 bar reads -100..100, e.g. progress 120 gives 20.
     */
    public int redScale;
    public int redMax;
    public int redMin;

    /**
     * Starts true; while it is true, onDetach logs the edit as cancelled.
     */
    public boolean logOnPause;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_sparkle, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The defaults for filterType, presetIndex, redValue and intensityValue are always replaced by
     * the arguments; only the limits, scale and flags keep the values set here.
     */
    public SparkelsFragment(ImageView previewOverlay, ImageView previewToggle, int selectedFilterType, int selectedFilterCat, int redProgress, int intensityProgress) {
        this.filterTypeLimit = 4;
        this.filterType = -1;
        this.redScale = 1;
        this.filterId = 0;
        this.presetIndex = 0;
        this.intensityValue = 80;
        this.redValue = 80;
        this.redMax = 100;
        this.redMin = -100;
        this.filterWarningShown = false;
        this.logOnPause = true;
        this.presetList = new ArrayList<>();
        this.previewOverlay = previewOverlay;
        this.previewToggle = previewToggle;
        this.filterType = selectedFilterType;
        this.presetIndex = selectedFilterCat;
        this.redValue = redProgress;
        this.intensityValue = intensityProgress;
    }

    @Override
    public void onDetach() {
        if (this.logOnPause) {
            MediaUtils.logVideoEditCancel(requireContext(), "sparkles");
        }
        super.onDetach();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        MediaUtils.logVideoEditStart(requireContext(), "sparkles");
        this.title.setText(requireContext().getResources().getString(R.string.sparkle));
        this.redText.setVisibility(View.VISIBLE);
        this.intensityRed.setVisibility(View.VISIBLE);
        // Slider changes are debounced and delivered on the main thread
        Observable<SeekBarChangeEvent> redChanges = RxSeekBar.changeEvents(this.intensityRed);
        redChanges.debounce(200L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SparkelsProgressListener(this));
        // The intensity bar gets the same 200 ms debounce, so a run of changes less than 200 ms
        // apart, including the setProgress calls below, reaches the listener only as its last
        // event.
        RxSeekBar.changeEvents(this.intensityBar).debounce(200L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SparkelsIntensityListener(this));
        // The red bar spans (100 - (-100)) / 1 = 200 steps.
        this.intensityRed.setMax((this.redMax - this.redMin) / this.redScale);
        // This progress is zeroed again by resetAdjustments below; selectPreset puts redValue back
        // when a saved preset is restored.
        this.intensityRed.setProgress(this.redValue);
        this.redText.setText("Red Corrrection " + this.redValue);
        this.intensityBar.setProgress(this.intensityValue);
        this.intensityText.setText("Intensity " + this.intensityValue);
        ((ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(new ActivityManager.MemoryInfo());
        this.presets.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The low-end notice appears at most once, because the flag is saved as soon as it is
        // shown and later views skip it.
        if (!AppPrefs.getInstance(getActivity()).preferences.getBoolean("LOW_END_WARNING", false) && ImageUtils.isLowEnd(getActivity())) {
            this.layoutWarning.setVisibility(View.VISIBLE);
            AppPrefs.getInstance(getActivity()).preferences.edit().putBoolean("LOW_END_WARNING", true).apply();
        }
        this.done.setOnClickListener(new SparkelsDoneClickListener(this));
        this.cancel.setOnClickListener(new SparkelsCloseClickListener(this));
        this.previewToggle.setOnClickListener(new SparkelsBackClickListener(this));
        previewOverlay.setOnTouchListener(new FilterCompareTouchListener(this));
        this.redReset.setOnClickListener(new SparkelsApplyClickListener(this));
        this.intensityReset.setOnClickListener(new SparkelsApplyAlternateListener(this));
        // The empty list from the constructor is replaced here, and presetIndex indexes into this
        // list.
        this.presetList = MediaUtils.getBasicFilters();
        this.presetAdapter = new FilterAdapter(getActivity(), this.presetList);
        this.presets.setAdapter(this.presetAdapter);
        this.presetAdapter.listener = new SparkelsOptionSelectListener(this);
        this.warnOk.setOnClickListener(new SparkelsFilterWarningClickListener(this));
        this.ok.setOnClickListener(new HideWarningClickListener(this));
        this.intensityRed.setMax((this.redMax - this.redMin) / this.redScale);
        this.intensityBar.setMax(100);
        // Both sliders start at 0 and disabled with the overlay hidden; only a restored non-zero
        // preset turns them back on.
        resetAdjustments();
        // For example, filterType 4 with presetIndex 2 marks item 2 selected and reapplies it with
        // the stored slider values, while presetIndex 0 is applied and resets again.
        if (this.presetIndex != -1 && this.filterType == this.filterTypeLimit) {
            this.presetList.get(this.presetIndex).selected = true;
            this.presetAdapter.notifyDataSetChanged();
            selectPreset(this.presetIndex);
        }
        this.redReset.setImageResource(R.drawable.ic_filter_on);
        this.intensityReset.setImageResource(R.drawable.ic_filter_on);
        this.txtWarnBody.setText(getActivity().getString(R.string.preset_lose));
        // A saved filter of another type (0..3) with a non-zero preset index shows the warning
        // about losing that preset; filterType -1 or preset 0 skips it.
        if (this.filterType != -1 && this.filterType < 4 && this.presetIndex != 0) {
            this.filterWarning.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Type 0 is red correction and type 1 is intensity; force sets that slider to its default (red
     * progress 20, intensity 90) instead of using percIntensity. The value sent is divided by 100:
     * red progress 20 becomes 20 * 1 - 100 = -80 and is sent as -0.8, and intensity 90 is sent as
     * 0.9. Any other type sends 0 under an empty key.
     */
    public final void applyAdjustment(int percIntensity, boolean force, int type) {
        float intensity = 0.0f;
        this.previewOverlay.setVisibility(View.VISIBLE);
        String slideType = "";
        if (type == 0) {
            // The reset icon turns off whenever the value moves and turns back on only for a
            // forced reset.
            this.redReset.setImageResource(R.drawable.ic_filter_off);
            if (force) {
                this.redValue = 20;
                this.intensityRed.setProgress(this.redValue);
                this.redReset.setImageResource(R.drawable.ic_filter_on);
            } else {
                this.redValue = percIntensity;
            }
            intensity = (float) (this.redValue * this.redScale + this.redMin);
            this.redText.setText("Red Correction " + ((int) intensity));
            slideType = "redColor";
        } else if (type == 1) {
            this.intensityReset.setImageResource(R.drawable.ic_filter_off);
            if (force) {
                this.intensityValue = 90;
                this.intensityBar.setProgress(90);
                this.intensityReset.setImageResource(R.drawable.ic_filter_on);
            } else {
                this.intensityValue = percIntensity;
            }
            intensity = (float) this.intensityValue;
            Player.applyFilter(this.filterId);
            this.intensityText.setText("Intenstiy " + ((int) intensity));
            slideType = "intensity";
        }
        Player.passFilterParameter(slideType, new float[]{intensity / 100.0f});
    }

    /**
     * Applies presetList[index]: its filter first, then every stored parameter in HashMap key
     * order. Index 0 then zeroes and disables the sliders; any other index restores both bars to
     * the stored redValue and intensityValue, enables them and shows the overlay. An index outside
     * the list throws IndexOutOfBoundsException.
     */
    public final void selectPreset(int index) {
        this.presetIndex = index;
        this.filterId = this.presetList.get(this.presetIndex).filterId;
        Player.applyFilter(this.filterId);
        HashMap<String, float[]> parameters = this.presetList.get(this.presetIndex).parameters;
        Iterator it = parameters.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next().toString();
            Player.passFilterParameter(key, parameters.get(key));
        }
        if (this.presetIndex == 0) {
            resetAdjustments();
            return;
        }
        this.intensityRed.setProgress(this.redValue);
        this.intensityBar.setProgress(this.intensityValue);
        this.intensityText.setText("Intenstiy " + this.intensityValue);
        TextView textView = this.redText;
        StringBuilder sb = new StringBuilder();
        sb.append("Red Correction ");
        // The label shows the mapped value, e.g. stored progress 150 gives 150 * 1 - 100 = 50.
        sb.append(this.redValue * this.redScale + this.redMin);
        textView.setText(sb.toString());
        this.previewOverlay.setVisibility(View.VISIBLE);
        this.intensityRed.setEnabled(true);
        this.intensityBar.setEnabled(true);
    }

    /**
     * Input is dropped while presetIndex is -1. On a low-end device, PlayerActivity playback is
     * paused first if it is playing; the value is then applied without force.
     */
    public final void onAdjustmentChanged(int type, int percIntensity) {
        if (this.presetIndex != -1) {
            if (!(getActivity() == null || !(getActivity() instanceof PlayerActivity))) {
                PlayerActivity playerActivity = (PlayerActivity) getActivity();
                if (ImageUtils.isLowEnd(playerActivity) && playerActivity.isPlaying) {
                    playerActivity.togglePlayback();
                }
            }
            applyAdjustment(percIntensity, false, type);
        }
    }

    /**
     * Only the views change: redValue and intensityValue keep their values, so a later
     * selectPreset with a non-zero index brings them back.
     */
    public final void resetAdjustments() {
        this.intensityRed.setProgress(0);
        this.intensityBar.setProgress(0);
        this.intensityRed.setEnabled(false);
        this.intensityBar.setEnabled(false);
        this.intensityText.setText("Intenstiy 0");
        this.redText.setText("Red Correction 0");
        this.previewOverlay.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
