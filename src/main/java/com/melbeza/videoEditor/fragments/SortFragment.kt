/*
 * Lets the user reorder media items in a five-column draggable grid and sends the new order back
 * through EventBus. The caller sets mediaList before the view is created, and onViewCreated turns
 * each item into an id/text pair in itemArray. itemArray is the same list that is handed to
 * ThumbnailAdapter. Each finished drag rebuilds selectedItems from itemArray's current order, and
 * the done button posts that list. Both buttons clear trackOnExit, so onDetach logs a cancel only
 * when neither button was pressed.
 */
package com.melbeza.videoEditor.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.util.Pair
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RootOnlyBinding
import app.binding.TitleBarBinding
import app.editor.adapters.ThumbnailAdapter
import app.editor.events.PlayerEvent
import app.effects.MediaUtils
import app.gallery.model.MediaItem
import com.melbeza.R
import com.woxthebox.draglistview.DragListView
import org.greenrobot.eventbus.EventBus

class SortFragment : Fragment() {

    private var binding: RootOnlyBinding? = null
    private lateinit var listAdapter: ThumbnailAdapter

    /**
     * Must be set before onViewCreated runs. When it is null, no pairs are built and no adapter is
     * created.
     */
    var mediaList: ArrayList<MediaItem>? = null
    /**
     * Filled only in onItemDragEnded, so it stays empty until a drag has ended. The done button
     * posts this list.
     */
    private var selectedItems = arrayListOf<MediaItem>()
    /**
     * Holds one pair per media item: the item's original position as the id and "path:index" as
     * the text.
     */
    private var itemArray: ArrayList<Pair<Long, String>>? = null
    /**
     * Cleared by either button, so onDetach does not log a second cancel after the user has
     * already chosen.
     */
    private var trackOnExit = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.fragment_sort, container, false)

        // Tracks the last required view looked up, so the exception names the first one missing:
        // header is checked before list.
        var missingId = R.id.header
        val titleView = v.findViewById<View>(R.id.header)
        if (titleView != null) {
            val titleBinding = TitleBarBinding.bind(titleView)

            val listView = v.findViewById<DragListView>(R.id.list)
            if (listView != null) {
                binding = RootOnlyBinding(v as RelativeLayout, titleBinding, listView)
                return v
            }
            missingId = R.id.list
        }
        throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the binding does not keep the destroyed view hierarchy alive.
        binding = null
    }

    override fun onDetach() {
        if (trackOnExit) {
            MediaUtils.logVideoEditCancel(context, "sort")
        }
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        MediaUtils.logVideoEditStart(context, "sort")

        val title: TextView = requireView().findViewById(R.id.title)
        title.text = activity!!.getString(R.string.sort)

        val mDragListView = requireView().findViewById<DragListView>(R.id.list)

        mDragListView.setDragListListener(object : DragListView.DragListListener {
            override fun onItemDragEnded(fromPosition: Int, toPosition: Int) {
                listAdapter.notifyDataSetChanged()
                // Reset before rebuilding, so repeated drags do not append the items again.
                selectedItems.clear()

                // Rebuild the selection in the new order; each item's text ends with ":" and the media id
                for (i in itemArray!!.indices) {
                    for (j in mediaList!!.indices) {
                        // For example, path "/v.mp4" with index 7 gives the text "/v.mp4:7", so
                        // element 1 of the split is "7". That value is compared with each
                        // mediaList index as a string, and every match is added, so media sharing
                        // an index add more than one item.
                        val mediaId = itemArray!![i].second.split(":")[1]
                        if (mediaId == mediaList!![j].index.toString()) {
                            selectedItems.add(mediaList!![j])
                        }
                    }
                }
            }

            override fun onItemDragStarted(position: Int) {
                // Gives a short vibration when a drag begins; it is skipped when the fragment has
                // no context.
                context?.let { MediaUtils.vibrateShort(it) }
            }

            override fun onItemDragging(position: Int, fromX: Float, fromY: Float) {
            }
        })


        val cancelImageView = requireView().findViewById<ImageView>(R.id.cancel)
        cancelImageView.setOnClickListener(ButtonClickListener(0, this))

        val doneImageView = requireView().findViewById<ImageView>(R.id.done)
        doneImageView.setOnClickListener(ButtonClickListener(1, this))

        val mDragList = requireView().findViewById<DragListView>(R.id.list)
        val recyclerView: RecyclerView = mDragList.recyclerView
        recyclerView.isVerticalScrollBarEnabled = true

        itemArray = ArrayList()

        if (mediaList != null) {
            for (i in mediaList!!.indices) {
                val media = mediaList!![i]
                // The loop position i becomes the pair id, so ids stay unique even when paths
                // repeat.
                itemArray!!.add(
                    Pair(i.toLong(), media.path + ":" + media.index.toString()) as Pair<Long, String>
                )
            }
            listAdapter =
                ThumbnailAdapter(
                    context,
                    itemArray,
                    R.layout.sort_list_item,
                    R.id.image,
                    false
                )

            // Shows five items per row. Horizontal dragging is enabled because items move across
            // columns as well as rows.
            mDragList.setLayoutManager(GridLayoutManager(context, 5))
            mDragList.setAdapter(listAdapter, true)
            mDragList.setCanDragHorizontally(true)
        }
    }

    /**
     * Handles the cancel image (which 0) and the done image (which 1); any other value does
     * nothing.
     */
    private class ButtonClickListener(
        private val which: Int,
        private val owner: SortFragment
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            when (which) {
                0 -> {
                    owner.trackOnExit = false
                    MediaUtils.logVideoEditCancel(owner.context, "sort")
                    EventBus.getDefault().post(PlayerEvent("BACK"))
                }
                1 -> {
                    owner.trackOnExit = false
                    // Completion is logged first, and then the order built by the last finished
                    // drag is posted with POP_SORT.
                    MediaUtils.logVideoEditComplete(owner.context, "sort", null)

                    val playerEvent = PlayerEvent("POP_SORT")
                    playerEvent.mediaList = owner.selectedItems
                    EventBus.getDefault().post(playerEvent)
                }
            }
        }
    }

}
