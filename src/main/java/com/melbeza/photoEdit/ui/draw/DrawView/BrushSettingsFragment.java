/*
 * Bottom-sheet dialog holding the brush controls: opacity, size and feather sliders, four
 * brush-shape buttons and a horizontal color list. The public fields give the sliders their
 * starting positions, and the fragment itself receives every slider callback. Each shape button
 * gets a click listener built with a reference to this fragment.
 */
package com.melbeza.photoEdit.ui.draw.DrawView;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melbeza.R;

import app.ui.brush.listeners.BrushApplyClickListener;
import app.ui.brush.listeners.BrushNullClickListener;
import app.ui.brush.listeners.BrushResetClickListener;
import app.ui.brush.listeners.BrushToggleClickListener;

public class BrushSettingsFragment extends BottomSheetDialogFragment implements SeekBar.OnSeekBarChangeListener {
	/**
	 * Starting positions for the sliders; the feather step, min and max together set the feather
	 * slider's range.
	 */
	public int brushSize = 35;
	public int opacity = 255;
	public int feather = 30;
	public int featherStep = 1;
	public int featherMax = 30;
	public int featherMin = 1;
	public boolean dirty = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_draw_properties, container, false);

		return view;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public void onViewCreated(View view,
	                          Bundle savedInstanceState) {
		RecyclerView rvColors = view.findViewById(R.id.rvColors);

		LinearLayout eraser = view.findViewById(R.id.eraser);
		LinearLayout round = view.findViewById(R.id.round);
		LinearLayout square = view.findViewById(R.id.square);
		LinearLayout butt = view.findViewById(R.id.butt);

		SeekBar sbOpacity = view.findViewById(R.id.sbOpacity);
		SeekBar sbBrushSize = view.findViewById(R.id.sbBrushSize);
		SeekBar sbline = view.findViewById(R.id.sbfeather);

		sbOpacity.setMax(255);
		sbOpacity.setProgress(opacity);
		sbBrushSize.setProgress(brushSize);
		// With the defaults this is (30 − 1) / 1 = 29, so the slider runs from 0 to 29.
		sbline.setMax((featherMax - featherMin) / featherStep);
		sbline.setProgress(feather);

		sbOpacity.setOnSeekBarChangeListener(this);
		sbBrushSize.setOnSeekBarChangeListener(this);
		sbline.setOnSeekBarChangeListener(this);

		// Orientation 0 is LinearLayoutManager.HORIZONTAL, so colors scroll sideways.
		rvColors.setLayoutManager(new LinearLayoutManager(getActivity(), 0, false));
		rvColors.setHasFixedSize(true);

		eraser.setOnClickListener(new BrushToggleClickListener(this));
		round.setOnClickListener(new BrushResetClickListener(this));
		square.setOnClickListener(new BrushApplyClickListener(this));
		butt.setOnClickListener(new BrushNullClickListener(this));


	}


	@Override
	public void onProgressChanged(SeekBar seek, int progress, boolean fromUser) {
		// All three sliders report here, so they are told apart by view id.
		switch (seek.getId()) {
			default:
				return;
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seek) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seek) {
	}

}
