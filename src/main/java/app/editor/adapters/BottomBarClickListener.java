/*
 * Handles taps on bottom bar items by looking up the tapped item's id, opening the matching menu
 * on the main menu fragment, and posting events on the default EventBus. It then moves the single
 * selected flag to the tapped item and rebinds the whole bar. The adapter's listener must be a
 * MainMenuPresenterHolder, since it is cast to reach the fragment. Ids 0 to 4 each lead to a
 * different menu or player event; any other id only hides the clip edit list.
 */
package app.editor.adapters;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.events.PlayerEvent;
import app.editor.listener.MainMenuPresenterHolder;
import app.editor.listener.TextStickerSelectListener;
import app.editor.models.ToolItem;

import com.melbeza.R;
import com.melbeza.videoEditor.fragments.MainMenuFragment;

import java.util.ArrayList;
import app.analytics.AnalyticsTracker;

public final class BottomBarClickListener implements View.OnClickListener {
    public final BottomBarAdapter.BottomBarHolder holder;

    public BottomBarClickListener(BottomBarAdapter.BottomBarHolder bottomBarHolder) {
        this.holder = bottomBarHolder;
    }


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {

        BottomBarAdapter.BottomBarHolder bottomBarHolder = this.holder;

        // No listener means no fragment to drive, so neither the menus nor the selection change.
        if (bottomBarHolder.adapter.listener == null) {
            return;
        }

        // -1 is RecyclerView's NO_POSITION, returned when the holder is not bound to a current
        // position; indexing items with it would throw.
        if (bottomBarHolder.getAdapterPosition() == -1) {
            return;
        }


        BottomBarAdapter outerClass = bottomBarHolder.adapter;
        BottomBarAdapter.BottomBarItemListener listener = outerClass.listener;
        int id = outerClass.items.get(bottomBarHolder.getAdapterPosition()).id;
        // Throws ClassCastException if the listener is any other BottomBarItemListener
        // implementation.
        MainMenuFragment fragment = ((MainMenuPresenterHolder) listener).fragment;
        if (fragment.thumbView != null) {
            fragment.thumbView.setVisibility(View.GONE);
        }

        // Sent for every tab except the music tab, e.g. tapping id 3 posts this before the PRESET
        // player event.
        if (id != 2) {
            AnalyticsTracker.postEvent("unselected_music_tab", org.greenrobot.eventbus.EventBus.getDefault());
        }

        switch (id) {
            case 0:
                fragment.showClipEditMenu();
                break;
            case 1: {
                fragment.clipEditList.setVisibility(View.VISIBLE);
                RecyclerView clipEditList = fragment.clipEditList;
                // Orientation 0 is LinearLayoutManager.HORIZONTAL, not reversed.
                clipEditList.setLayoutManager(new LinearLayoutManager(fragment.getActivity(), 0, false));
                androidx.fragment.app.FragmentActivity context = fragment.getActivity();
                Activity activity = fragment.getActivity();
                ArrayList<ToolItem> tools = new ArrayList<>();
                String textLabel = activity.getString(R.string.text);
                // Ids 1 and 2 here are ClipToolsAdapter item ids, passed to
                // TextStickerSelectListener on tap, not bottom bar ids.
                tools.add(new ToolItem(1, textLabel, R.drawable.ic_text));
                String stickerLabel = activity.getString(R.string.sticker);
                tools.add(new ToolItem(2, stickerLabel, R.drawable.ic_emoji));
                ClipToolsAdapter clipToolsAdapter = new ClipToolsAdapter(context, tools);
                fragment.clipEditList.setAdapter(clipToolsAdapter);
                // Setting the listener after setAdapter is enough because ClipToolClickListener
                // reads it only when a tap happens.
                clipToolsAdapter.listener = TextStickerSelectListener.INSTANCE;
                AnalyticsTracker.postEvent("ENABLE_DRAWNVIEWS", org.greenrobot.eventbus.EventBus.getDefault());
                break;
            }
            case 2:
                fragment.clipEditList.setVisibility(View.VISIBLE);
                fragment.showAudioMenu();
                org.greenrobot.eventbus.EventBus.getDefault().post(new PlayerEvent("music_menu"));
                AnalyticsTracker.postEvent("DISABLE_DRAWNVIEWS", org.greenrobot.eventbus.EventBus.getDefault());
                break;
            case 3:
                fragment.clipEditList.setVisibility(View.GONE);
                org.greenrobot.eventbus.EventBus.getDefault().post(new PlayerEvent("PRESET"));
                AnalyticsTracker.postEvent("DISABLE_DRAWNVIEWS", org.greenrobot.eventbus.EventBus.getDefault());
                break;
            case 4:
                fragment.clipEditList.setVisibility(View.GONE);
                org.greenrobot.eventbus.EventBus.getDefault().post(new PlayerEvent("SPARKEL"));
                AnalyticsTracker.postEvent("DISABLE_DRAWNVIEWS", org.greenrobot.eventbus.EventBus.getDefault());
                break;
            default:
                fragment.clipEditList.setVisibility(View.GONE);
                AnalyticsTracker.postEvent("DISABLE_DRAWNVIEWS", org.greenrobot.eventbus.EventBus.getDefault());
                break;
        }

        // Clears only the first selected item it finds, so this relies on at most one flag being
        // set.
        for (int i = 0; i < outerClass.items.size(); i++) {
            if (outerClass.items.get(i).selected) {
                outerClass.items.get(i).selected = false;
                break;
            }
        }

        // Rebinding every row afterwards recolours both the old and the new selection.
        outerClass.items.get(bottomBarHolder.getAdapterPosition()).selected = true;
        outerClass.notifyDataSetChanged();

    }
}
