/*
 * Lets the user pick a video filter preset from a horizontal list, set its intensity with a seek
 * bar and switch between preset categories with tab icons. onCreate reads the starting category,
 * position and intensity from the arguments. onViewCreated then sets the listeners, loads the
 * style filters through setPresets, reselects the stored preset and clicks the stored category's
 * tab. Choosing a preset goes through selectPreset, which sends the filter ID, its parameters and
 * the intensity to Player. Between onStart and onStop the fragment receives the player's playing
 * state from EventBus, and that state decides how often seek bar moves are sent on.
 */
package com.melbeza.videoEditor.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melbeza.R;
import com.melbeza.videoEditor.Player;

import app.editor.adapters.FilterAdapter;
import app.editor.events.PlayerEvent;
import app.editor.listener.FilterWarningHideListener;
import app.editor.listener.PresetsCompareTouchListener;
import app.editor.listener.PresetsDoneClickListener;
import app.editor.listener.PresetsApplyClickListener;
import app.editor.listener.PresetsBackClickListener;
import app.editor.listener.PresetsSelectListener;
import app.editor.listener.PresetsUniqueClickListener;
import app.editor.listener.PresetsCancelClickListener;
import app.editor.listener.PresetsDefaultClickListener;
import app.editor.listener.PresetsGradientClickListener;
import app.editor.listener.PresetsTrendsClickListener;
import app.editor.models.FilterItem;
import app.effects.MediaUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PresetsFragment extends Fragment implements SeekBar.OnSeekBarChangeListener {
    /**
     * Set from ISPLAYING events; while true, onProgressChanged sends every user move on, and while
     * false it throttles them.
     */
    public boolean isPlaying = false;

    @BindView(R.id.action_list)
    public RecyclerView presets;

    @BindView(R.id.intensity_text)
    public TextView intensityText;

    @BindView(R.id.intensity_bar)
    public SeekBar intensityBar;

    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.done)
    public ImageView done;

    @BindView(R.id.cancel)
    public ImageView cancel;

    @BindView(R.id.trends)
    public ImageView trends;

    @BindView(R.id.color)
    public ImageView color;

    @BindView(R.id.gradient)
    public ImageView gradient;

    @BindView(R.id.unique)
    public ImageView unique;

    @BindView(R.id.reset)
    public ImageView reset;

    @BindView(R.id.filter_lose_warning)
    public ConstraintLayout filterWarning;

    @BindView(R.id.txtWarnBody)
    public TextView txtWarnBody;

    @BindView(R.id.warn_ok)
    public TextView warnOk;

    public ImageView compareButton;
    public ImageView backButton;

    public ArrayList<FilterItem> presetList = new ArrayList<>();
    public FilterAdapter adapter;

    /**
     * Kept in seek bar units; selectPreset and setIntensity divide it by 100 before sending it to
     * Player.
     */
    public int intensity = 0;
    public int filterId = 0;
    /**
     * Index of the selected preset in presetList, or -1 for none; onViewCreated and
     * onProgressChanged treat -1 as no selection, and restoreSelection sets it.
     */
    public int position = 0;
    /**
     * Compared with category and restoredCategory to decide whether the stored selection belongs
     * to the list now shown.
     */
    public int activeCategory = 0;
    public int category = -1;
    /**
     * Time in milliseconds of the last intensity change sent while paused, used for the 30 ms
     * throttle.
     */
    public long lastUpdateTime = 0;
    public boolean initialized = false;
    /**
     * onDetach logs a cancel only while this is true, so clearing it before the fragment detaches
     * suppresses that log.
     */
    public boolean analyticsEnabled = true;
    /**
     * Remember selection when switching categories
     */
    public int savedPosition = 0;
    public int restoredCategory = 0;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_video_presets, container, false);
        // Fills the @BindView fields through PresetsFragment_ViewBinding; onViewCreated depends on
        // them being set.
        ButterKnife.bind(this, v);
        return v;

    }

    @Override
    public void onDetach() {
        if (analyticsEnabled) {
            MediaUtils.logVideoEditCancel(requireContext(), "presets");
        }
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onStop, so isPlaying is only updated while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // These are not @BindView fields. They are found through getActivity() and must exist there before
        // their listeners are set below.
        backButton = getActivity().findViewById(R.id.back);
        compareButton = getActivity().findViewById(R.id.compare);
        MediaUtils.logVideoEditStart(requireContext(), "presets");

        intensityBar.setOnSeekBarChangeListener(this);
        title.setText(requireContext().getResources().getString(R.string.presets));

        presets.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        done.setOnClickListener(new PresetsDoneClickListener(this));

        cancel.setOnClickListener(new PresetsCancelClickListener(this));

        backButton.setOnClickListener(new PresetsBackClickListener(this));

        compareButton.setOnTouchListener(new PresetsCompareTouchListener(this));

        trends.setOnClickListener(new PresetsTrendsClickListener(this));

        color.setOnClickListener(new PresetsDefaultClickListener(this));

        gradient.setOnClickListener(new PresetsGradientClickListener(this));

        unique.setOnClickListener(new PresetsUniqueClickListener(this));

        reset.setOnClickListener(new PresetsApplyClickListener(this));

        intensityBar.setEnabled(false);

        // Must run before the selection restore below, which needs presetList filled and adapter
        // created.
        setPresets(MediaUtils.getStyleFilters());

        // Keeps the opening selection so restoreSelection can bring it back when the user returns
        // to this category.
        savedPosition = position;
        restoredCategory = category;
        // The preset is only marked when the opening category is the active one; position must
        // then be a valid index into the style filters, or get throws.
        if (position != -1 && category == activeCategory) {
            presetList.get(position).selected = true;
            adapter.notifyDataSetChanged();
            selectPreset(position);
        }
        // Shows whether intensity differs from the preset's default: a default of 100 with
        // intensity 60 gives ic_filter_off, equal values give ic_filter_on, and position -1 also
        // gives ic_filter_on.
        if ((position != -1 && presetList.get(position).defaultIntensity != intensity)) {
            reset.setImageResource(R.drawable.ic_filter_off);
        } else {
            reset.setImageResource(R.drawable.ic_filter_on);
        }

        warnOk.setOnClickListener(new FilterWarningHideListener(this));
        txtWarnBody.setText(getActivity().getString(R.string.sparkle_lose));

        if (category == 4 && position != DEFAULT_VALUE) filterWarning.setVisibility(View.VISIBLE);

        // Simulates a tap on the tab for categories 0 to 3 so that tab's click listener runs; any
        // other value, including the default -1 and 4, clicks no tab.
        switch (category) {
            case 0:
                trends.performClick();
                break;
            case 1:
                color.performClick();
                break;
            case 2:
                gradient.performClick();
                break;
            case 3:
                unique.performClick();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the preset at position to Player in order: its filterId, then each named parameter
     * array, then the current intensity as a fraction, so 45 becomes 0.45f. Index 0 hides the
     * compare button and disables the seek bar, and any other index shows and enables them. Throws
     * if position is outside presetList.
     */
    public final void selectPreset(int position) {
        filterId = presetList.get(position).filterId;
        this.position = position;
        Player.applyFilter(filterId);
        HashMap<String, float[]> parmMap = presetList.get(position).parameters;
        for (Object key: parmMap.keySet()) {
            Player.passFilterParameter(key.toString(), parmMap.get(key.toString()));
        }

        if (this.position == 0) {
            compareButton.setVisibility(View.INVISIBLE);
            intensityBar.setEnabled(false);
        } else {
            compareButton.setVisibility(View.VISIBLE);
            intensityBar.setEnabled(true);
        }

        intensityText.setText("Intensity " + intensity);
        // If this changes the value, onProgressChanged runs with fromUser false, which switches
        // the reset icon to ic_filter_off but sends nothing.
        intensityBar.setProgress(intensity);
        float intensityValue = Float.valueOf((float) intensity / 100);
        Player.passFilterParameter("intensity", new float[] { intensityValue });
    }

    /**
     * Stores and shows the new intensity and sends it to Player as intensity divided by 100; the
     * filter itself is not reapplied here.
     */
    public final void setIntensity(int intensity ){
        this.intensity = intensity;

        intensityText.setText("Intensity " + this.intensity);
        float intensityValue = Float.valueOf((float) intensity / 100);
        Player.passFilterParameter("intensity", new float[] { intensityValue });
    }

    public final void resetTabIcons() {
        // SRC_IN paints each icon's shape solid white; the color tab is not tinted here.
        trends.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
        unique.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
        gradient.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
    }

    /**
     * Restore selection for active category after switch
     */
    public final void restoreSelection() {
        // Clears the selection first, so in any category other than the opening one position ends
        // as -1 and seek bar moves are ignored.
        position = -1;
        if (activeCategory == restoredCategory && savedPosition != -1) {
            position = savedPosition;
            presetList.get(savedPosition).selected = true;
            adapter.notifyDataSetChanged();
        }
    }

    public final void setPresets(ArrayList<FilterItem> filtersList) {
        // The previous list object is emptied before the field points at filtersList; a new
        // FilterAdapter is built over the new list and gets its selection listener after it is
        // attached.
        presetList.clear();
        presetList = filtersList;

        adapter = new FilterAdapter(getActivity(), presetList);
        presets.setAdapter(adapter);
        adapter.listener = new PresetsSelectListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PlayerEvent message){
        switch (message.type){
            case "ISPLAYING":
                isPlaying = message.flag;
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        long currentTime = System.currentTimeMillis();

        // Any progress change, from the user or from code, marks the intensity as changed from its
        // default.
        reset.setImageResource(R.drawable.ic_filter_off);

        // While playing, each user move is sent. While paused, a move is sent only if more than 30
        // ms have passed since the last one sent, so moves at 0, 20 and 40 ms send the first and
        // the third. Both paths call Player.applyFilter(-1) after setting the intensity.
        if (fromUser && isPlaying && position != -1) {
            setIntensity(seekBar.getProgress());
            Player.applyFilter(-1);
        } else if (fromUser && !isPlaying && position != -1 && currentTime - lastUpdateTime > 30) {
            setIntensity(seekBar.getProgress());
            Player.applyFilter(-1);
            lastUpdateTime = currentTime;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must not be null. Missing keys read as 0, so the fragment then starts at
        // category 0, position 0 and intensity 0; the key spellings must match the caller's.
        category = getArguments().getInt("extra_cateogry");
        position = getArguments().getInt("extra_position");
        intensity = getArguments().getInt("extra_intentsity");
    }
}
