/*
 * Lists transition choices, each with an animated thumbnail and a name, colouring the selected one
 * blue. On a tap, the holder reaches the TransitionFragment through the listener and records the
 * tapped position as its current index. It then applies that transition through Player to the
 * fragment's selected media item and, for any position except 0, posts a REVIEW_TRANSITION event
 * carrying the media index. Finally it moves the selection flag and rebinds every row.
 */
package app.editor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melbeza.R;
import com.melbeza.videoEditor.Player;
import com.melbeza.videoEditor.fragments.TransitionFragment;

import app.editor.events.PlayerEvent;
import app.editor.listener.TransitionFragmentListener;
import app.editor.models.FilterItem;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import app.analytics.AnalyticsTracker;

public class TransitionAdapter extends RecyclerView.Adapter {

    public interface  TransitionListener {
    }

    public Context context;
    public List<FilterItem> items;
    public LayoutInflater inflater;
    /**
     * While this is null, taps neither apply a transition nor change the selection.
     */
    public TransitionListener listener;

    public TransitionAdapter(
        Context context,
        ArrayList<FilterItem> items)
    {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.item_transition, parent, false);
        TransitionHolder holder = new TransitionHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        TransitionHolder h = (TransitionHolder) holder;
        h.name.setText(this.items.get(position).name);

        // The URI is "res:/" followed by the item's image value, which Fresco's res scheme
        // resolves as a local resource.
        com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder ctrl_b = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setUri(
            AnalyticsTracker.startTag("res:/")
                .append(this.items.get(position).image)
                .toString());
        // Animated thumbnails start playing on their own once loaded, without any tap.
        ctrl_b.setAutoPlayAnimations(true);

        com.facebook.drawee.interfaces.DraweeController ctrl_a = ctrl_b.build();
        // A new controller is built on every bind, so a recycled view always shows the image of
        // its current item.
        h.thumbnail.setController(ctrl_a);

        if(this.items.get(position).selected) {
            h.name.setTextColor(ContextCompat.getColor(this.context, R.color.blue));
        } else {
            h.name.setTextColor(ContextCompat.getColor(this.context, R.color.white));
        }

    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public class TransitionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView name;
        public SimpleDraweeView thumbnail;

        public TransitionHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            thumbnail =(SimpleDraweeView)itemView.findViewById(R.id.image);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();

            if(position < 0) {
                return;
            }

            if(TransitionAdapter.this.listener != null) {
                // Throws ClassCastException if the listener is any other TransitionListener
                // implementation.
                TransitionFragment fragment =
                    ((TransitionFragmentListener)
                        TransitionAdapter.this.listener)
                            .transitionFragment;

                // Stored before the transition is applied, so the fragment already sees the new
                // choice.
                fragment.currentIndex = position;

                // Position 0 passes 0.0f as the third argument and posts no review event; every
                // other position passes 2 and then posts a review, e.g. tapping row 3 applies
                // transition 3 with 2 and posts REVIEW_TRANSITION.
                if (position == 0) {
                    Player.applyTransitionToMedia(
                        fragment.selectedIndex,
                        position,
                        0.0f);
                } else {
                    Player.applyTransitionToMedia(
                        fragment.selectedIndex,
                        position,
                        2);

                    PlayerEvent event = new PlayerEvent("REVIEW_TRANSITION");
                    // Carries the index of the media item the transition was applied to, not the
                    // tapped transition's position.
                    event.index = fragment.selectedIndex;

                    org.greenrobot.eventbus.EventBus.getDefault().post(event);
                }


                // Clears only the first flagged item, so this relies on at most one item being
                // selected.
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).selected) {
                        items.get(i).selected = false;
                        break;
                    }
                }

                items.get(position).selected = true;
                // A full rebind updates the name colours of both the old and the new selection.
                TransitionAdapter.this.notifyDataSetChanged();
            }
        }

    }



}
