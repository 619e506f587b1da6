/*
 * RecyclerView adapter that lists Transition entries with a title and an asset thumbnail, loaded
 * by a background task per bind. A click on either view of an item makes it the presenter's
 * selected transition, applies its effect to the clip at the presenter's transitionIndex, records
 * its name on the current thumbnail group, refreshes the preview and rebinds every item. The click
 * path reaches the presenter by casting the listener to TransitionSelectListener.
 */
package app.slideshow;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.R;

import app.edit.VideoEditManager;
import app.transition.Transition;
import app.effects.MediaUtils;

import java.util.List;
import java.util.Objects;

public class TransitionAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Positions from getAdapterPosition index this list.
     */
    public List<Transition> items;
    public Context context;
    public TransitionClickListener listener;
    public String assetFolder;

    public TransitionAdapter(Context context, List<Transition> items, String assetFolder, TransitionClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.assetFolder = assetFolder;
    }

    public interface TransitionClickListener {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.single_item, viewGroup, false);

        return new TransitionViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {

        TransitionViewHolder viewHolder = (TransitionViewHolder) holder;
        Transition item = items.get(i);
        Objects.requireNonNull(item);
        viewHolder.titleView.setText(item.name);
        // A new load task starts on every bind, so rebinding after notifyDataSetChanged reloads
        // the thumbnail.
        new ThumbnailLoadTask(item.name, viewHolder.thumbnailView).execute();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
    }

    public class TransitionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView titleView;
        public ImageView thumbnailView;

        public TransitionViewHolder(View itemView) {
            super(itemView);

            this.titleView = (TextView) itemView.findViewById(R.id.main_title);
            this.thumbnailView = (ImageView) itemView.findViewById(R.id.transition_image);

            titleView.setOnClickListener(this);
            thumbnailView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is -1 while the holder has no position, which the check below
            // skips.
            int id = getAdapterPosition();

            if (id >= 0 && listener != null) {
                Transition item = items.get(id);
                SlideshowPresenter presenter = ((TransitionSelectListener) listener).presenter;
                // These checks throw if the new or previous position has no entry in imageGroups;
                // nothing else is compared.
                if (id != presenter.selectedTransition) {
                    Objects.requireNonNull(presenter.imageGroups.get(id));
                    Objects.requireNonNull(presenter.imageGroups.get(presenter.selectedTransition));
                }
                Log.d("VideoGenerateActivity", "onTransitionSelected: " + id + "  last selected id " + presenter.selectedTransition);
                Objects.requireNonNull(item);
                MediaUtils.createEffect(0);
                presenter.selectedTransition = id;
                // The chosen effect replaces the clip at transitionIndex for 2000 ms, not the clip
                // at the clicked position.
                VideoEditManager.Holder.INSTANCE.setClip(presenter.transitionIndex, MediaUtils.createEffect(item.id), 2000L, false);
                // The current group keeps the transition's name, which the transition button shows.
                presenter.thumbnailList.getCurImageGroup().transition = item.name;
                ((SlideshowView) presenter.listener).setBackgroundPath(item.name);
                ((SlideshowView) presenter.listener).updatePreview();
                // Rebinds all items, restarting each thumbnail load.
                TransitionAdapter.this.notifyDataSetChanged();
            }
        }
    }

    /**
     * Loads one transition thumbnail off the UI thread and sets it on the view when done.
     */
    public class ThumbnailLoadTask extends AsyncTask<String, Integer, Bitmap> {

        public String assetName = null;
        public ImageView imageView;

        public ThumbnailLoadTask(String assetName, ImageView imageView) {
            this.assetName = assetName;
            this.imageView = imageView;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            Bitmap bitmap = null;
            try {
                bitmap = com.bumptech.glide.Glide.with(context)
                        .asBitmap()
                        .load(Uri.parse("file:///android_asset/" + assetFolder + "/" + assetName + "-01.png"))
                        .submit(120, 120)
                        .get();
            } catch (Exception e) {
                // On any failure the bitmap stays null.
                e.printStackTrace();
            }

            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            try {
                // A null result clears the image view.
                imageView.setImageBitmap(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
