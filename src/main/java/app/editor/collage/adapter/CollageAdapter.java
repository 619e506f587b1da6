package app.editor.collage.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.R;
import com.xiaopo.flying.puzzle.PuzzleLayout;
import com.xiaopo.flying.puzzle.SquarePuzzleView;

import app.collage.ui.CollageActivityRef;
import app.editor.collage.model.layout.LayoutItem;
import app.editor.collage.model.template.TemplateItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The collage list: one small preview per layout (LayoutItem or TemplateItem) with the photos in
 * its cells. A tap applies that layout and its style to the collage, once a listener is set.
 */
public class CollageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List items = new ArrayList<>();
    public List<Bitmap> photos = new ArrayList<>();
    public Listener listener;

    /**
     * The adapter's owner; CollageActivityRef gives the adapter its activity.
     */
    public interface Listener {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CollageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collage, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SquarePuzzleView view = (SquarePuzzleView) holder.itemView;
        PuzzleLayout layout = (PuzzleLayout) items.get(position);
        view.setPuzzleLayout(layout);
        view.setTouchEnable(false);
        view.setPiecePadding(2);
        // Photos repeat over the cells, as on the collage itself.
        for (int i = 0; i < layout.getAreaCount() && !photos.isEmpty(); i++) {
            view.addPiece(photos.get(i % photos.size()), null);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class CollageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public CollageViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position < 0 || listener == null) {
                return;
            }
            Object item = items.get(position);
            int value = item instanceof LayoutItem ? ((LayoutItem) item).value : ((TemplateItem) item).value;
            ((CollageActivityRef) listener).activity.presenter.setupLayout((PuzzleLayout) item, value);
        }
    }
}
