/*
 * Shows a horizontal strip of transition effects and hands taps and toolbar clicks to listener
 * objects built around this fragment. onCreateView inflates the layout and wraps its list and
 * header in a RecyclerListBinding. onViewCreated then titles the toolbar, hooks cancel and done to
 * listeners, builds the fixed effect list and marks the starting item as selected. The public
 * fields are the state those listeners can reach: effects holds the list, selectedIndex,
 * startIndex and currentIndex hold indexes, and trackAnalytics decides whether detaching logs a
 * cancel.
 */
package com.melbeza.videoEditor.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.melbeza.R;

import app.binding.RecyclerListBinding;
import app.binding.TitleBarBinding;
import app.editor.adapters.TransitionAdapter;
import app.editor.listener.TransitionApplyClickListener;
import app.editor.listener.TransitionBackClickListener;
import app.editor.listener.TransitionFragmentListener;
import app.editor.models.FilterItem;
import app.effects.MediaUtils;

import java.util.ArrayList;

public class TransitionFragment extends Fragment {

    public RecyclerListBinding binding;
    /**
     * Replaced wholesale in onViewCreated, so a reference to this initial empty list never sees
     * the effects.
     */
    public ArrayList<FilterItem> effects = new ArrayList<>();
    public int selectedIndex = -1;
    public int startIndex;
    public int currentIndex;
    /**
     * Only onDetach reads it here; while it stays true, detaching is logged as a cancelled
     * transition edit.
     */
    public boolean trackAnalytics = true;


    /**
     * effectIndex goes to selectedIndex and pos to startIndex; startIndex must be a position in
     * the effect list, 0 to 33, or onViewCreated throws IndexOutOfBoundsException.
     */
    public TransitionFragment(int effectIndex, int pos) {
        selectedIndex = effectIndex;
        startIndex = pos;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transition, container, false);
        // i holds the ID being checked, so the exception below names whichever required view was
        // found missing first.
        int i = R.id.action_list;
        RecyclerView recyclerView = view.findViewById(R.id.action_list);
        if (recyclerView != null) {
            i = R.id.header;
            View findViewById = view.findViewById(R.id.header);
            if (findViewById != null) {
                // The root of fragment_transition is cast to LinearLayout, so a layout with
                // another root type fails here with a ClassCastException.
                LinearLayout layout = (LinearLayout) view;
                binding = new RecyclerListBinding(layout, recyclerView, TitleBarBinding.bind(findViewById));
                ButterKnife.bind(this, layout);
                return layout;
            }
        }
        // Reached only when action_list or header is absent; getResourceName turns the stored ID
        // into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public void onDetach() {
        // Logs a cancel unless trackAnalytics was set false before the fragment detached.
        if (trackAnalytics) {
            MediaUtils.logVideoEditCancel(requireContext(), "transition");
        }
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        MediaUtils.logVideoEditStart(requireContext(), "transition");
        
        // currentIndex starts at the position passed to the constructor.
        currentIndex = startIndex;
        binding.toolbar.title.setText(R.string.transition);
        binding.toolbar.cancel.setOnClickListener(new TransitionBackClickListener(this));
        binding.toolbar.done.setOnClickListener(new TransitionApplyClickListener(this));

        // The order of this list is what every index means: startIndex and adapter positions point
        // into it, so 0 is None and 33 is Sketch, and inserting or reordering items shifts which
        // transition each index picks.
        ArrayList<FilterItem> filterItems = new ArrayList();

        filterItems.add(new FilterItem("None", R.drawable.noneanim));
        filterItems.add(new FilterItem("Basic", R.drawable.basic));
        filterItems.add(new FilterItem("Bounce", R.drawable.bounce));
        filterItems.add(new FilterItem("Clock", R.drawable.clock));
        filterItems.add(new FilterItem("Dreamy", R.drawable.dreamy));
        filterItems.add(new FilterItem("Heart", R.drawable.heart));
        filterItems.add(new FilterItem("Rotate", R.drawable.rotate));
        filterItems.add(new FilterItem("Wind", R.drawable.wind));
        filterItems.add(new FilterItem("Watery", R.drawable.watery));
        filterItems.add(new FilterItem("ColorFade", R.drawable.colorfade));
        filterItems.add(new FilterItem("Zoom Rotate", R.drawable.zoomrotate));
        filterItems.add(new FilterItem("Vignette", R.drawable.vignette));
        filterItems.add(new FilterItem("Noise", R.drawable.noise));
        filterItems.add(new FilterItem("Noise 2", R.drawable.noise_two));
        filterItems.add(new FilterItem("Hallucination", R.drawable.hallucination));
        filterItems.add(new FilterItem("Hard Zoom", R.drawable.hardzoom));
        filterItems.add(new FilterItem("Soft Zoom", R.drawable.softzoom));
        filterItems.add(new FilterItem("Multi Zoom", R.drawable.multizoom));
        filterItems.add(new FilterItem("Earthquake", R.drawable.earthquake));
        filterItems.add(new FilterItem("Mirroring", R.drawable.mirroring));
        filterItems.add(new FilterItem("Directional", R.drawable.directional));
        filterItems.add(new FilterItem("WindowSlice", R.drawable.windowslice));
        filterItems.add(new FilterItem("Water Drop", R.drawable.waterdrop));
        filterItems.add(new FilterItem("Twirl", R.drawable.twirl));
        filterItems.add(new FilterItem("Blur", R.drawable.blur));
        filterItems.add(new FilterItem("Mosaic", R.drawable.mossaic));
        filterItems.add(new FilterItem("Mosaic 2", R.drawable.mossictwo));
        filterItems.add(new FilterItem("Invert", R.drawable.invert));
        filterItems.add(new FilterItem("Bend Effect", R.drawable.blendeffect));
        filterItems.add(new FilterItem("Noise RGB", R.drawable.noisergb));
        filterItems.add(new FilterItem("Zoom Sketch", R.drawable.zoomsketch));
        filterItems.add(new FilterItem("Blink", R.drawable.blink));
        filterItems.add(new FilterItem("butterflyWave", R.drawable.butterflywave));
        filterItems.add(new FilterItem("Sketch", R.drawable.sketchanim));

        effects = filterItems;
        // Only the starting item is flagged; a startIndex outside 0 to 33 throws at this get.
        effects.get(startIndex).selected = true;
        TransitionAdapter adapter = new TransitionAdapter(requireContext(), effects);
        // The adapter reports item taps to a TransitionFragmentListener that holds this fragment.
        adapter.listener = new TransitionFragmentListener(this);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, and false keeps the item order
        // unreversed.
        binding.list.setLayoutManager(new LinearLayoutManager(requireContext(), 0, false));
        binding.list.setAdapter(adapter);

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
