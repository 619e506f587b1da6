package app.editor.photo.ui.filter;

import android.view.View;

import com.melbeza.photoEdit.engine.Engine;
import com.melbeza.photoEdit.model.Shape;
import com.melbeza.photoEdit.ui.filters.FilterActivity;

import app.common.list.ShapeAdapter;

/**
 * A tap on the eraser's shapes list: the tapped shape is marked, the engine gets its file
 * (SS_TOOLS_Eraser_Eraser_Shape_File_Name, named after the shape's icon) and, in shape mode, the
 * current rectangle again so the new shape shows at once.
 */
public final class ShapeSelectionListener implements ShapeAdapter.ShapeClickListener {
    public final FilterActivity activity;

    public ShapeSelectionListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        FilterActivity activity = this.activity;
        for (int i = 0; i < activity.shapes.size(); i++) {
            activity.shapes.get(i).setSelect(i == position);
        }
        activity.shapesList.getAdapter().notifyDataSetChanged();
        Shape shape = activity.shapes.get(position);
        Engine.SendMessage(6, 3, activity.getResources().getResourceEntryName(shape.getResource()) + ".png");
        if (activity.eraserActive && activity.selection != null) {
            activity.sendEraserSelection();
        }
    }
}
