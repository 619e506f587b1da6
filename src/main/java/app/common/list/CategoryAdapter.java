/*
 * Shows a list of category names and marks one of them as selected. Binding compares each name
 * with currentCategory, gives the match the selected background and remembers its holder in
 * selectedHolder. Every bound row gets a CategoryClickListener for its position, which later
 * resets the remembered holder and moves the selection.
 */
package app.common.list;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.R;

import java.util.List;

import app.resource.presenter.ResourcePresenter;
import app.resource.presenter.ResourceView;

public class CategoryAdapter extends RecyclerView.Adapter{


    /**
     * Holder last drawn or tapped as selected, which CategoryClickListener resets on the next tap.
     * It stays null until a row matches or is tapped.
     */
    public CategoryViewHolder selectedHolder;
    public List<String> categories;
    public ResourcePresenter<ResourceView> preferences;
    public String currentCategory;
    /**
     * Static, so every instance shares one value; it starts as "Trending" and each tap overwrites
     * it.
     */
    public static String selectedCategory = "Trending";
    public CategoryAdapter(ResourcePresenter<ResourceView> preferences, List<String> categories, String currentCategory)
    {
        this.preferences = preferences;
        this.categories = categories;
        this.currentCategory = currentCategory;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View itemView =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker_catagory, parent, false);
        return new CategoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        viewHolder.title.setText(categories.get(position));
        // Here only the matching row gets the selected background. Every other row gets back the
        // background it was inflated with.
        if (currentCategory.equals(categories.get(position)))
        {
            viewHolder.container.setBackgroundResource(R.drawable.item_sticker_cat_bg_selected);
            selectedHolder = viewHolder;
        }
        else
        {
            viewHolder.container.setBackground(viewHolder.defaultBackground);
        }
        // A new listener is set on every bind, so a recycled holder reports the position it was
        // last bound to.
        viewHolder.container.setOnClickListener(new CategoryClickListener(this, position, viewHolder));
    }

    @Override
    public int getItemCount()
    {
        return categories.size();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder
    {
        public TextView title;
        public FrameLayout container;
        private final Drawable defaultBackground;

        public CategoryViewHolder(View itemView)
        {
            super(itemView);
            title = itemView.findViewById(R.id.textView);
            container = itemView.findViewById(R.id.frameLayout);
            // Read once from the inflated layout, so a rebound row can get back its unselected
            // look after a recycled holder showed the selected drawable.
            defaultBackground = container.getBackground();
        }
    }
}
