/*
 * Lists TrackInfo templates with a name and icon, and on tap applies the chosen template to the
 * player through AnimationActivity and its MediaEffectController. Choosing "None" zeroes filter
 * intensities and transitions and clears the current effect. Any other template resets intensity
 * to its index and speed to 1, and grows or shrinks the player's media copies to match the primary
 * filter count. It then applies filters, intensity and speed and restarts playback. The selected
 * flag, drawn blue by onBindViewHolder, moves to the tapped row afterwards, even when applying
 * failed.
 */
package app.photo.edit.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.animation.ui.ApplySettingsTask;
import app.animation.ui.ItemSelectListener;
import app.animation.ui.MediaEffectController;
import app.editor.models.FilterItem;
import app.editor.props.TrackInfo;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.melbeza.R;
import com.melbeza.animation.AnimationActivity;
import com.melbeza.videoEditor.Player;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

public class TemplateAdapter extends RecyclerView.Adapter {
    public LayoutInflater inflater;
    public Context context;
    public List<TrackInfo> items;

    public TemplateListener listener;

    public interface TemplateListener {

    }

    // Initialise the inflater, context and items
    public TemplateAdapter(Context context, ArrayList<TrackInfo> items) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
    }

    // Inflate the layout when viewholder created
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        TemplateViewHolder holder;

        view = inflater.inflate(R.layout.item_template, parent, false);
        holder = new TemplateViewHolder(view);
        return holder;
    }

    // Bind data
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TemplateViewHolder holder = (TemplateViewHolder) viewHolder;

        holder.nameView.setText(items.get(position).name);
        holder.iconView.setImageResource(items.get(position).typeId);

        // The selected row is drawn in blue and all others in gray.
        if (items.get(position).selected)
            holder.nameView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.blue));
        else
            holder.nameView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.gray));

    }

    // total number of cells
    @Override
    public int getItemCount() {
        return items.size();
    }

    // stores and recyles views as they are scrolled off screen
    public class TemplateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nameView;
        public ImageView iconView;

        public TemplateViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.presetName);
            iconView = itemView.findViewById(R.id.image);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // A negative position means the holder is unbound, so such clicks are ignored.
            if (position < 0)
                return;
            if (listener != null) {

                // listener must be an ItemSelectListener. Its items list is the one indexed here,
                // while the selection flags below are set on this adapter's own items.
                final AnimationActivity activity = ((ItemSelectListener)listener).activity;
                final ArrayList<TrackInfo> items = ((ItemSelectListener)listener).items;
                final MediaEffectController presenter = activity.presenter;

                if (items.get(position).name.equals("None")) {
                    TrackInfo effect = activity.currentEffect;
                    // Slider 0 drives each intensity to 0 through applyIntensity's formula: with
                    // index 50 and preset 80, 80 + (-50 / -50) × (0 - 80) = 0. If index is 0, the
                    // preset value is kept instead.
                    presenter.applyIntensity(effect, 0);
                    if (effect != null) {
                        ArrayList<FilterItem> secondaryFilters = effect.secondaryItems;
                        // A transition length of 0 removes the visible transition between media.
                        if (secondaryFilters != null) {
                            for (int i = 0; i < secondaryFilters.size(); i++)
                                if (i < secondaryFilters.size())
                                    Player.applyTransitionToMedia(i, secondaryFilters.get(i).filterId, 0);
                        }
                    }
                    activity.currentEffect = null;
                    activity.hasMediaPicked = false;
                }
                else {
                    try {
                        // Playback stops before the media set changes. The equal and shrinking
                        // branches restart it, but the branch that starts DuplicateTask does not
                        // restart it here.
                        activity.stopPlayback();
                        activity.hasMediaPicked = true;
                        activity.currentEffect = items.get(position);
                        // The slider starts at the template's index, the position where
                        // applyIntensity leaves every preset unchanged.
                        activity.intensity = activity.currentEffect.index;
                        activity.firstText.setText(String.format("Intensity %d", activity.intensity));
                        activity.firstSlider.setProgress(activity.intensity);

                        activity.speed = 1;

                        ArrayList<FilterItem> primaryFilters = activity.currentEffect.primaryItems;
                        // initialDuplicates tracks how many media copies the player holds and is
                        // compared with the template's primary filter count.
                        if (primaryFilters.size() > activity.initialDuplicates) {
                            // With more filters than copies, this records how many to add and runs
                            // DuplicateTask with an ApplySettingsTask. Filters, intensity and
                            // speed are not applied on this branch here.
                            activity.duplicateCount = primaryFilters.size() - activity.initialDuplicates;
                            activity.initialDuplicates = primaryFilters.size();
                            activity.new DuplicateTask(new ApplySettingsTask((AnimationActivity)activity)).execute();
                        } else if (primaryFilters.size() < activity.initialDuplicates) {
                            // With fewer filters, copies are deleted from the last index down; for
                            // example, 5 copies and 3 filters delete media 4, then 3.
                            while (activity.initialDuplicates > primaryFilters.size()) {
                                Player.deleteMedia(activity.initialDuplicates - 1);
                                activity.initialDuplicates = activity.initialDuplicates - 1;
                            }
                            presenter.applyFilters(activity.currentEffect);
                            presenter.applyIntensity(activity.currentEffect, activity.intensity);
                            presenter.applySpeed(activity.currentEffect, activity.speed, false);
                            // Playback restarts after 100 ms through a Handler on the current
                            // thread's looper, unlike the equal-count branch, which restarts at
                            // once.
                            new Handler().postDelayed(() ->
                                    activity.startPlayback()
                            , 100);
                        } else {
                            presenter.applyFilters(activity.currentEffect);
                            presenter.applyIntensity(activity.currentEffect, activity.intensity);
                            presenter.applySpeed(activity.currentEffect, activity.speed, false);
                            activity.startPlayback();
                        }

                        // The labels and sliders show the reset speed.
                        activity.secondText.setText(String.format("Speed %.1f", activity.speed));
                        activity.secondSlider.setProgress(activity.speedToProgress());
                    }
                    catch (Exception e)
                    {
                        // Failures are logged to Crashlytics with the full stack trace and
                        // recorded, and the selection below still moves.
                        StringWriter sw = new StringWriter();
                        e.printStackTrace(new PrintWriter(sw));

                        FirebaseCrashlytics.getInstance().log("AnimationActivity-TemplatesAdapter-onClick");
                        FirebaseCrashlytics.getInstance().log(sw.toString());
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
                // Clears only the first selected row found, which keeps a single selection as long
                // as at most one was set.
                for (int i = 0; i < TemplateAdapter.this.items.size(); i++) {
                    if (TemplateAdapter.this.items.get(i).selected) {
                        TemplateAdapter.this.items.get(i).selected = false;
                        break;
                    }
                }
                TemplateAdapter.this.items.get(position).selected = true;

                // Rebinds all rows so their colors follow the new selection.
                TemplateAdapter.this.notifyDataSetChanged();
            }
        }
    }
}
