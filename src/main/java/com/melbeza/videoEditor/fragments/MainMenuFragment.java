/*
 * Bottom menu of the editor, with two horizontal lists: a bar of top-level tools and a secondary
 * list that switches between clip tools and audio tools. onCreateView binds the views with
 * ButterKnife; onViewCreated fills the bar with its first item selected and loads the clip tools.
 * The fragment registers on the default EventBus in onStart and unregisters in onDestroy. Between
 * those calls, onMessageEvent reacts to PlayerEvent type strings on the main thread. It updates
 * audioAttached, videoMode and thumbCount so that each rebuilt list matches the latest state. The
 * SeekBar callbacks do nothing.
 */
package com.melbeza.videoEditor.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melbeza.R;

import app.editor.adapters.BottomBarAdapter;
import app.editor.adapters.ClipToolsAdapter;
import app.editor.events.PlayerEvent;
import app.editor.models.ToolItem;
import app.editor.listener.MainMenuItemSelectListener;
import app.editor.listener.MainMenuPresenterHolder;
import app.editor.listener.MusicMenuSelectListener;
import app.effects.MediaUtils;
import app.analytics.AnalyticsTracker;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainMenuFragment extends Fragment implements SeekBar.OnSeekBarChangeListener {
    /**
     * A position in menuItems, not a tool id; position 0 holds the clip edit item.
     */
    public static final int INITIAL_MODE = 0;

    @BindView(R.id.bottom_bar)
    public RecyclerView bottomBar;
    public ArrayList<ToolItem> menuItems;
    public BottomBarAdapter bottomAdapter;

    @BindView(R.id.clip_edit_list)
    public RecyclerView clipEditList;
    /**
     * Stays null until reloadClipList first runs; THUMB_SELECTED checks for this.
     */
    public ClipToolsAdapter clipAdapter = null;

    /**
     * audioAttached adds the replace and delete entries to the audio list; videoMode replaces the
     * whole list with the single video volume entry.
     */
    public boolean audioAttached = false;
    public boolean videoMode;

    /**
     * Leaves thumbView null. showClipEditMenu then skips showing it; use the ImageView
     * constructor to have it shown.
     */
    public MainMenuFragment() {}

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate_motion_model = layoutInflater.inflate(R.layout.fragment_main_menu, viewGroup, false);
        ButterKnife.bind(this, inflate_motion_model);
        return inflate_motion_model;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here rather than in onStop keeps events arriving while the fragment is
        // stopped.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-registering an already registered subscriber makes EventBus throw, and onStart can
        // run again before onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Optional view made visible by showClipEditMenu; left null by the no-argument constructor.
     */
    public ImageView thumbView;

    public MainMenuFragment(ImageView imgDone) {
        this.thumbView = imgDone;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        bottomBar.setLayoutManager(
                new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,
                        false));

        menuItems = getMainMenuItems(getActivity());
        // Selects by list position, so the item marked is the first one added, id 0.
        menuItems.get(INITIAL_MODE).selected = true;
        bottomAdapter = new BottomBarAdapter(getActivity(), menuItems);
        bottomBar.setAdapter(bottomAdapter);
        // Set after setAdapter, so the adapter has no listener until this line runs.
        bottomAdapter.listener = new MainMenuPresenterHolder(this);
        clipEditList.setVisibility(View.VISIBLE);
        reloadClipList();
    }

    private ArrayList<ToolItem> getMainMenuItems(Context context) {
        ArrayList<ToolItem> items = new ArrayList<>();

        // Ids and positions differ: the audio item has id 2 but sits at position 4, after ids 3
        // and 4.
        items.add(new ToolItem(0, context.getString(R.string.clip_edit)));
        items.add(new ToolItem(1, context.getString(R.string.text_fx)));
        items.add(new ToolItem(3, context.getString(R.string.preset)));
        items.add(new ToolItem(4, context.getString(R.string.sparkle)));
        items.add(new ToolItem(2, context.getString(R.string.audio)));

        return items;
    }

    public final void showClipEditMenu() {
        if (thumbView != null) {
            thumbView.setVisibility(View.VISIBLE);
        }
        clipEditList.setVisibility(View.VISIBLE);
        reloadClipList();
        // Posts DISABLE_DRAWNVIEWS on the default bus each time the clip menu is shown.
        AnalyticsTracker.postEvent("DISABLE_DRAWNVIEWS", EventBus.getDefault());
    }

    public void showAudioMenu() {
        clipEditList.setLayoutManager(
                new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,
                        false));
        // Each call builds a fresh adapter from the current audioAttached and videoMode values.
        ClipToolsAdapter adapter = new ClipToolsAdapter(getActivity(),
                getAudioEdit(getActivity(), audioAttached, videoMode));
        clipEditList.setAdapter(adapter);
        // The audio list shares one listener instance, unlike the clip list, which gets a new
        // listener holding this fragment.
        adapter.listener = MusicMenuSelectListener.INSTANCE;
    }

    private ArrayList<ToolItem> getAudioEdit(Context context, boolean audioAttached, boolean videoMode) {
        ArrayList<ToolItem> items = new ArrayList<>();

        // The list has 4 entries without attached audio, 6 with it, and only the video volume
        // entry in video mode.
        if (!videoMode) {
            items.add(new ToolItem(1, context.getString(R.string.add), R.drawable.add));
            items.add(new ToolItem(2, context.getString(R.string.trim), R.drawable.ic_trim));
            items.add(new ToolItem(3, context.getString(R.string.volume), R.drawable.ic_volume));
            if (audioAttached) {
                items.add(new ToolItem(4, context.getString(R.string.replace), R.drawable.ic_replace));
                items.add(new ToolItem(5, context.getString(R.string.delete), R.drawable.ic_delete_selected));
            }
            items.add(new ToolItem(6, context.getString(R.string.record), R.drawable.ic_record_audio));
        } else {
            items.add(new ToolItem(7, context.getString(R.string.video_volume), R.drawable.ic_volume));
        }

        Log.d("audio_added", "getAudioEdit: " + items.size());

        return items;
    }

    /**
     * Passed to MediaUtils.getToolItems on every reload; THUMB_SELECTED updates it so later
     * reloads keep the same set.
     */
    public boolean thumbCount = true;

    public void reloadClipList() {
        clipEditList.setLayoutManager(
                new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,
                        false));
        // Replaces the adapter and layout manager on every call, so any earlier clipAdapter is
        // discarded.
        clipAdapter =
                new ClipToolsAdapter(getActivity(), MediaUtils.getToolItems(getActivity(), thumbCount));
        clipEditList.setAdapter(clipAdapter);
        clipAdapter.listener = new MainMenuItemSelectListener(this);
    }

    public long lastUpdate;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PlayerEvent eventBusEvent) {
        switch (eventBusEvent.type) {
            // Selecting the video's own sound switches to video mode, leaving only the video
            // volume entry.
            case "UNSELECT_AUDIO":
                videoMode = true;
                showAudioMenu();
                break;
            case "OPEN_CLIPEDIT":
                // Clears every item first so only position 0 stays highlighted.
                for(int i=0;i<menuItems.size();i++){
                    menuItems.get(i).selected=false;
                }
                menuItems.get(0).selected = true;
                bottomAdapter.notifyDataSetChanged();
                showClipEditMenu();
                break;
            case "audio_changed":
                // Marks the audio as no longer attached, which drops the replace and delete
                // entries.
                audioAttached = false;
                videoMode = false;
                showAudioMenu();
                break;
            case "select_audio":
                videoMode = false;
                showAudioMenu();
                break;
            case "audio_added":
                audioAttached = true;
                videoMode = false;
                showAudioMenu();
                break;
            case "THUMB_SELECTED":
                // Before the clip list exists the event is ignored entirely, thumbCount included.
                // Otherwise the items are swapped in place, keeping the same adapter and listener.
                if (clipAdapter != null) {
                    thumbCount = eventBusEvent.thumbFlag;
                    ArrayList<ToolItem> items=MediaUtils.getToolItems(getActivity(), eventBusEvent.thumbFlag);
                    clipAdapter.items.clear();
                    clipAdapter.items.addAll(items);
                    clipAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seek, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seek) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seek) {


    }

}
