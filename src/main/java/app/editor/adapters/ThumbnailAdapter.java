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

import d.h.a.p.l_2;
import d.h.a.p.p.b.g_2;
import d.h.a.p.p.b.u_2;
import i.i.k.c;

import java.util.ArrayList;

/**
 * Thumbnail adapter over pairs whose a_4 holds a Long and whose b holds a String with the image
 * path.
 */
public class ThumbnailAdapter extends d.q0.a.c
{
    public Context context;

    public boolean selectable;

    public int layoutId;

    public int columns;

    public ThumbnailAdapter(Context context, ArrayList<c<Long, String>> items, int layoutId, int columns, boolean selectableMode)
    {
        this.context = context;
        this.layoutId = layoutId;
        this.columns = columns;
        this.selectable = selectableMode;
        // The list is stored by reference in the inherited field j.
        this.j = items;
        this.a_4.b();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindThumbnail((ThumbnailHolder) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(this.layoutId, parent, false);
        return new ThumbnailHolder(view);
    }

    @Override
    public long j(int i)
    {
        // Returns the Long in a_4 of the item at position i.
        return ((c<Long, String>) j.get(i)).a_4.longValue();
    }

    /**
     * Both onBindViewHolder overloads go through bindThumbnail, so either bind path gives the same
     * result.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onBindViewHolder(b holder, int i)
    {
        bindThumbnail((ThumbnailHolder) holder, i);
    }

    @SuppressLint({"ClickableViewAccessibility"})
    public void bindThumbnail(ThumbnailHolder thumbnailHolder, int i)
    {
        super.onBindViewHolder(thumbnailHolder, i);
        // The tag holds the whole pair for this position.
        thumbnailHolder.a_4.setTag(this.j.get(i));
        d.h.a.e.i(this.context)
                .asBitmap()
                .load_5(((String) ((c) this.j.get(i)).b).split(":")[0])
                .placeholder((int) R.mipmap.ic_launcher)
                .override(150, 150)
                .transform(new l_2[]{new g_2(), new u_2(20)})
                .into(thumbnailHolder.thumbnail);
        // The background is cleared on every bind so a reused row never keeps one.
        thumbnailHolder.parent.setBackground(null);
    }

    public class ThumbnailHolder extends b {
        public ImageView thumbnail;
        public RelativeLayout parent;

        @Override
        public void w(View view) {}
        @Override
        public boolean x(View view) { return true; }

        public ThumbnailHolder(View view) {
            // columns and selectable are read only when a holder is created. Changing them later
            // affects only new holders.
            super(view, ThumbnailAdapter.this.columns, ThumbnailAdapter.this.selectable);
            this.thumbnail = (ImageView) view.findViewById(R.id.image);
            this.parent = (RelativeLayout) view.findViewById(R.id.parent);
        }

    }
}
