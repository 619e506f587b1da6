/*
 * Shows shape icons, tinting the selected one blue and the rest black from each Shape's own select
 * flag. A tap first tells itemClickListener the position. When listener is set, the tap asks the
 * blur activity to apply the shape for any position but 0, moves the select flag to the tapped
 * shape and redraws every row so the tints follow.
 */
package app.common.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.R;
import com.melbeza.photoEdit.model.Shape;
import com.melbeza.photoEdit.ui.blur.BlurActivity;

import java.util.List;

public class ShapeAdapter extends RecyclerView.Adapter {

    public LayoutInflater inflater;
    public ShapeSelectListener listener;
    /** The filter screen's eraser shapes: told the tapped position. */
    public ShapeClickListener itemClickListener;
    public List<Shape> shapes;
    public Context context;

    public ShapeAdapter(Context context, List<Shape> shapes) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.shapes = shapes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_shape, parent, false);
        return new ShapeViewHolder(itemView);
    }

    @SuppressLint("ClickableViewAccessibility")
    @SuppressWarnings("ResourceAsColor")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShapeViewHolder viewHolder = (ShapeViewHolder) holder;
        Shape shape = shapes.get(position);
        viewHolder.icon.setImageResource(shape.getResource());
        if (shape.isSelect()){
            // SRC_IN keeps the icon's outline and fills it with the chosen color.
            viewHolder.icon.setColorFilter(ContextCompat.getColor(context, R.color.blue), PorterDuff.Mode.SRC_IN);
        }else{
            viewHolder.icon.setColorFilter(ContextCompat.getColor(context, R.color.black), PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public int getItemCount() {
        return shapes.size();
    }

    public class ShapeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView icon;

        public ShapeViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.shape);
            itemView.setOnClickListener(ShapeViewHolder.this);
        }

        @Override
        public void onClick(final View view) {
            try {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, getAdapterPosition());
                }
                if (listener != null) {
                    int pos = getAdapterPosition();
                    // The listener must be a BlurActivity. Anything else throws
                    // ClassCastException, the outer catch logs it, and the click does nothing.
                    BlurActivity activity = (BlurActivity) listener;
                    // Position 0 applies no blur but is still marked selected below.
                    if (pos != 0) {
                        // Exceptions from applyShapeBlur are dropped here, so the selection still
                        // moves.
                        try{
                            activity.applyShapeBlur(pos);
                        }catch (Exception e){
                        }
                    }
                    // Clears the first selected shape found, which relies on at most one being
                    // selected. Example: with shape 4 selected, tapping shape 2 clears 4, sets 2,
                    // and the rebind tints 2 blue and 4 black.
                    for (int j = 0; j < shapes.size(); j++){
                        if (shapes.get(j).isSelect()){
                            shapes.get(j).setSelect(false);
                            break;
                        }
                    }
                    shapes.get(getAdapterPosition()).setSelect(true);
                    // Every row is redrawn because both the old and the new row change tint.
                    notifyDataSetChanged();
                }

            } catch (Exception e) {
                Log.e("ShapeAdapter", "Shape click failed", e);
            }
        }
    }

    /**
     * Declared type of listener; the click handler still casts it to BlurActivity.
     */
    public interface ShapeSelectListener {
        void applyShapeBlur(int id);
    }

    public interface ShapeClickListener {
        void onItemClick(View view, int position);
    }
}
