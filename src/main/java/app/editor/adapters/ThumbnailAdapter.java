/*
 * Binds a draggable list of image thumbnails for the draglistview library. In each pair, the Long
 * is the stable item id the drag library asks for, and the String gives the image path. Glide
 * loads every image as a 150 by 150 bitmap, center-cropped with rounded corners, and a launcher
 * icon shows while it loads. Holders pass this adapter's column count and selectable mode to the
 * library's ViewHolder.
 */
package app.editor.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.R;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import androidx.core.util.Pair;

import java.util.ArrayList;

/**
 * Thumbnail adapter over pairs whose first holds a Long and whose second holds a String with the
 * image path.
 */
public class ThumbnailAdapter extends com.woxthebox.draglistview.DragItemAdapter
{
    /**
     * Used as the Glide request context for every thumbnail.
     */
    public Context context;

    public boolean selectable;

    /**
     * Layout resource inflated for every holder, so callers choose the row layout; it must contain
     * the image and parent views the holder looks up.
     */
    public int layoutId;

    /**
     * Passed to each holder's base constructor together with selectable; neither value is used
     * anywhere else in this adapter.
     */
    public int columns;

    public ThumbnailAdapter(Context context, ArrayList<Pair<Long, String>> items, int layoutId, int columns, boolean selectableMode)
    {
        this.context = context;
        this.layoutId = layoutId;
        this.columns = columns;
        this.selectable = selectableMode;
        // The list is stored by reference in the inherited field mItemList.
        this.mItemList = items;
        // Lets an already attached view show the new list straight away.
        notifyDataSetChanged();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Both onBindViewHolder overloads go through bindThumbnail, so binding behaves the same
        // whichever one the library calls.
        bindThumbnail((ThumbnailHolder) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(this.layoutId, parent, false);
        return new ThumbnailHolder(view);
    }

    @Override
    public long getUniqueItemId(int i)
    {
        // Returns the Long held in first by the pair at position i.
        return ((Pair<Long, String>) mItemList.get(i)).first.longValue();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onBindViewHolder(ViewHolder holder, int i)
    {
        // Same binding path as the RecyclerView.ViewHolder overload.
        bindThumbnail((ThumbnailHolder) holder, i);
    }

    @SuppressLint({"ClickableViewAccessibility"})
    public void bindThumbnail(ThumbnailHolder thumbnailHolder, int i)
    {
        // The base DragItemAdapter binding runs before the thumbnail is set.
        super.onBindViewHolder(thumbnailHolder, i);
        // The tag holds the whole pair, so code holding only the item view can get both the id and
        // the path.
        thumbnailHolder.itemView.setTag(this.mItemList.get(i));
        com.bumptech.glide.Glide.with(this.context)
                .asBitmap()
                .load(((String) ((Pair) this.mItemList.get(i)).second).split(":")[0])
                .placeholder((int) R.mipmap.ic_launcher)
                .override(150, 150)
                .transform(new Transformation[]{new CenterCrop(), new RoundedCorners(20)})
                .into(thumbnailHolder.thumbnail);
        // Cleared on every bind so a recycled view never keeps a background set on it earlier.
        thumbnailHolder.parent.setBackground(null);
    }

    public class ThumbnailHolder extends ViewHolder {
        public ImageView thumbnail;
        public RelativeLayout parent;

        @Override
        public void onItemClicked(View view) {}
        @Override
        public boolean onItemLongClicked(View view) { return true; }

        public ThumbnailHolder(View view) {
            // These values come from the adapter at holder creation time, so changing the fields
            // later only affects holders created afterwards.
            super(view, ThumbnailAdapter.this.columns, ThumbnailAdapter.this.selectable);
            this.thumbnail = (ImageView) view.findViewById(R.id.image);
            this.parent = (RelativeLayout) view.findViewById(R.id.parent);
        }

    }
}
