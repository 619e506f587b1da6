/*
 * Handles a tap on a category row. It resets the previously selected row's background, asks the
 * adapter's presenter to load STICKERS resources of the tapped category, then marks this row
 * selected and stores the category in the adapter's current field and its static selected field.
 */
package app.common.list;

import android.content.Context;
import android.view.View;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.resource.StickerResourcesActivity;

public class CategoryClickListener implements View.OnClickListener
    {
        public final CategoryAdapter adapter;
        public final int position;
        public final CategoryAdapter.CategoryViewHolder holder;

        public CategoryClickListener(CategoryAdapter adapter, int position, CategoryAdapter.CategoryViewHolder holder)
        {
            this.adapter = adapter;
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void onClick(View view)
        {
            // selectedHolder is null until some row has been selected. Resetting it before marking
            // this row means a second tap on the selected row leaves it selected.
            if (adapter.selectedHolder != null)
            {
                adapter.selectedHolder.container.setBackgroundResource(R.drawable.item_sticker_cat_bg);
            }
            Context context = StickerResourcesActivity.context;
            adapter.preferences.loadResourcesOfTypeInCategory("STICKERS", adapter.categories.get(position));
            holder.container.setBackgroundResource(R.drawable.item_sticker_cat_bg_selected);
            adapter.selectedHolder = holder;
            adapter.currentCategory = adapter.categories.get(position);
            adapter.selectedCategory = adapter.categories.get(position);
        }
    }
