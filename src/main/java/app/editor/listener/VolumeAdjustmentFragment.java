/*
 * Base fragment for a volume panel: it inflates fragment_audio, binds its views by hand, and wires
 * a seek bar, a mute toggle and the done and cancel buttons. User drags update the number and mute
 * look at once and report each value to onVolumeChanged. volumeLevel is saved only when a drag
 * ends, and subclasses supply the hooks.
 */
package app.editor.listener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.Fragment;
import com.melbeza.R;
import app.binding.SeekBarPanelBinding;
import app.binding.TitleBarBinding;

public abstract class VolumeAdjustmentFragment extends Fragment
        implements SeekBar.OnSeekBarChangeListener {
    /**
     * This is built in onCreateView and stays null until then.
     */
    public SeekBarPanelBinding binding;

    /**
     * This icon is passed in from outside this layout; onViewCreated gives it an
     * ApplyClickListener.
     */
    public final ImageView volumeIcon;

    /**
     * onProgressChanged sets this true for any nonzero user level and false at 0.
     */
    public boolean muted;
    /**
     * This is written only in onStopTrackingTouch, not on each progress step.
     */
    public int volumeLevel;

    public VolumeAdjustmentFragment(int volumeLevel, boolean muted, ImageView volumeIcon) {
        this.muted = muted;
        this.volumeLevel = volumeLevel;
        this.volumeIcon = volumeIcon;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_audio, container, false);
        // id tracks the view being looked up so a missing one can be named
        int id = R.id.bar;
        final AppCompatSeekBar bar = view.findViewById(id);
        if (bar != null) {
            id = R.id.header;
            final View header = view.findViewById(id);
            if (header != null) {
                final TitleBarBinding titleBarBinding = TitleBarBinding.bind(header);
                id = R.id.mute_area;
                final FrameLayout muteArea = view.findViewById(id);
                if (muteArea != null) {
                    id = R.id.mute_icon;
                    final ImageView muteIcon = view.findViewById(id);
                    if (muteIcon != null) {
                        id = R.id.mute_text;
                        final TextView muteText = view.findViewById(id);
                        if (muteText != null) {
                            id = R.id.progress;
                            final TextView progress = view.findViewById(id);
                            if (progress != null) {
                                // The layout root must be a RelativeLayout, or this cast throws
                                // ClassCastException.
                                final RelativeLayout rootView = (RelativeLayout) view;
                                binding = new SeekBarPanelBinding(rootView, bar, titleBarBinding, muteArea, muteIcon, muteText, progress);
                                return rootView;
                            }
                        }
                    }
                }
            }
        }
        // This is reached when any lookup returns null; id then names the first missing view, e.g.
        // mute_area if bar and header were found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binding.toolbar.title.setText("Volume adjustment");
        binding.seekBar.setOnSeekBarChangeListener(this);
        binding.container.setOnClickListener(new VolumeMuteToggleListener(this));
        binding.toolbar.done.setOnClickListener(new ActionClickListener(this));
        binding.toolbar.cancel.setOnClickListener(new ResetClickListener(this));
        volumeIcon.setOnClickListener(new ApplyClickListener(this));

        // The level is restored only when muted is true and it is above 0, e.g. 40 gives
        // applyVolume(40); otherwise everything starts at 0. setProgress fires onProgressChanged
        // with fromUser false, so applyVolume is called here directly.
        if(muted && volumeLevel > 0) {
            binding.container.setBackgroundResource(R.drawable.rounded_mute);
            binding.icon.setImageResource(R.drawable.ic_vol_unmute);
            binding.label.setText(" Mute ");
            binding.seekBar.setProgress(volumeLevel);
            binding.text.setText(String.valueOf(volumeLevel));
            applyVolume(volumeLevel);
        } else {
            binding.container.setBackgroundResource(R.drawable.rounded_unmute);
            binding.icon.setImageResource(R.drawable.ic_vol_mute);
            binding.label.setText("UnMute");
            binding.seekBar.setProgress(0);
            binding.text.setText(String.valueOf(0));
            applyVolume(0);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags count here, so a setProgress call leaves muted and the labels alone.
        if(fromUser) {
            binding.text.setText(String.valueOf(progress));
            onVolumeChanged(progress);
            // Progress 0 clears muted and shows UnMute, and any other value sets muted, so a drag
            // from 30 down to 0 flips it.
            if(progress == 0) {
                muted = false;
                binding.container.setBackgroundResource(R.drawable.rounded_unmute);
                binding.icon.setImageResource(R.drawable.ic_vol_mute);
                binding.label.setText("UnMute");
            } else {
                binding.container.setBackgroundResource(R.drawable.rounded_mute);
                binding.icon.setImageResource(R.drawable.ic_vol_unmute);
                binding.label.setText(" Mute ");
                muted = true;
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) { }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // A drag to 25 reports 25 to onVolumeChanged at once, but stores it here only on release.
        volumeLevel = seekBar.getProgress();
    }

    /**
     * onViewCreated calls this once with the starting level; nothing in this class calls resetUi,
     * clearSelection, loadCategory, refreshList or onStopPlayback.
     */
    public abstract void applyVolume(int level);

    public abstract void resetUi();

    public abstract void clearSelection();

    public abstract void loadCategory(int selectedIndex);

    public abstract void refreshList();

    public abstract void onStopPlayback();

    public abstract void onVolumeChanged(int level);
}
