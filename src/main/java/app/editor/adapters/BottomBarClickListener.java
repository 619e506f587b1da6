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

/**
 * Click handler for one bottom-bar row. It reads the clicked item's id and drives the main menu
 * fragment from it.
 */
public final class BottomBarClickListener implements View.OnClickListener {
    public final BottomBarAdapter.BottomBarHolder holder;

    public BottomBarClickListener(BottomBarAdapter.BottomBarHolder bottomBarHolder) {
        this.holder = bottomBarHolder;
    }


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {

        BottomBarAdapter.BottomBarHolder bottomBarHolder = this.holder;

        // With no listener there is nothing to act on, because the listener is cast to
        // MainMenuPresenterHolder below.
        if (bottomBarHolder.adapter.listener == null) {
            return;
        }

        // A result of -1 stops here, so it never reaches items.get below.
        if (bottomBarHolder.e() == -1) {
            return;
        }


        BottomBarAdapter outerClass = bottomBarHolder.adapter;
        BottomBarAdapter.BottomBarItemListener listener = outerClass.listener;
        int id = outerClass.items.get(bottomBarHolder.e()).id;
        // Assumes the adapter's listener is a MainMenuPresenterHolder. Any other
        // BottomBarItemListener fails with a ClassCastException.
        MainMenuFragment fragment = ((MainMenuPresenterHolder) listener).fragment;
        fragment.thumbView.setVisibility(View.GONE);

        // Every tab except id 2 posts "unselected_music_tab" before its own handling runs.
        if (id != 2) {
            d.e.b.a.a.N("unselected_music_tab", v.b.a.c.b());
        }

        switch (id) {
            case 0:
                fragment.showClipEditMenu();
                break;
            case 1: {
                fragment.clipEditList.setVisibility(View.VISIBLE);
                RecyclerView clipEditList = fragment.clipEditList;
                fragment.d0();
                clipEditList.setLayoutManager(new LinearLayoutManager(0, false));
                i.n.b.d_2 context = fragment.d0();
                Activity activity = fragment.d0();
                // Tool ids 1 and 2 are the values ClipToolClickListener later passes to
                // TextStickerSelectListener.
                ArrayList<ToolItem> tools = new ArrayList<>();
                String textLabel = activity.getString(R.string.text);
                tools.add(new ToolItem(1, textLabel, R.drawable.ic_text));
                String stickerLabel = activity.getString(R.string.sticker);
                tools.add(new ToolItem(2, stickerLabel, R.drawable.ic_emoji));
                ClipToolsAdapter clipToolsAdapter = new ClipToolsAdapter(context, tools);
                fragment.clipEditList.setAdapter(clipToolsAdapter);
                clipToolsAdapter.listener = TextStickerSelectListener.INSTANCE;
                d.e.b.a.a.N("ENABLE_DRAWNVIEWS", v.b.a.c.b());
                break;
            }
            case 2:
                fragment.clipEditList.setVisibility(View.VISIBLE);
                fragment.showAudioMenu();
                v.b.a.c.b().g(new PlayerEvent("music_menu"));
                d.e.b.a.a.N("DISABLE_DRAWNVIEWS", v.b.a.c.b());
                break;
            case 3:
                fragment.clipEditList.setVisibility(View.GONE);
                v.b.a.c.b().g(new PlayerEvent("PRESET"));
                d.e.b.a.a.N("DISABLE_DRAWNVIEWS", v.b.a.c.b());
                break;
            case 4:
                fragment.clipEditList.setVisibility(View.GONE);
                v.b.a.c.b().g(new PlayerEvent("SPARKEL"));
                d.e.b.a.a.N("DISABLE_DRAWNVIEWS", v.b.a.c.b());
                break;
            default:
                fragment.clipEditList.setVisibility(View.GONE);
                d.e.b.a.a.N("DISABLE_DRAWNVIEWS", v.b.a.c.b());
                break;
        }

        // Clears only the first selected item, which assumes at most one is ever selected.
        for (int i = 0; i < outerClass.items.size(); i++) {
            if (outerClass.items.get(i).selected) {
                outerClass.items.get(i).selected = false;
                break;
            }
        }

        // Set after the clear so exactly one tab ends up selected. onBindViewHolder shows that tab
        // in blue.
        outerClass.items.get(bottomBarHolder.e()).selected = true;
        outerClass.a_4.b();

    }
}
