/*
 * Switches the animation screen to the overlay tab. It sets the tab label and icon tint, builds
 * the overlay catalogue on first use, and binds that catalogue to the list through a fresh
 * PresetAdapter. It then reduces the slider area to a single opacity slider.
 */
package app.animation.ui;

import android.graphics.PorterDuff;
import android.view.View;

import com.melbeza.R;
import com.melbeza.animation.AnimationActivity;

import app.editor.props.StickerConfig;
import app.photo.edit.adapter.PresetAdapter;

import java.util.ArrayList;

public final class OverlayClickListener implements View.OnClickListener
{
	public final AnimationActivity activity;

	public OverlayClickListener(AnimationActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.currentTab = AnimationActivity.Tab.overlay;
		activity.tabText.setText(activity.getResources().getString(R.string.overlays));
		activity.resetTabColors();
		activity.overlayCat.setColorFilter(androidx.core.content.ContextCompat.getColor(activity, R.color.blue), PorterDuff.Mode.SRC_IN);
		AnimationActivity activity = this.activity;
		// The catalogue is built only while mediaItems is null and is then kept on the activity,
		// so later taps reuse the same StickerConfig objects along with any enabled flags set on
		// them.
		if (activity.mediaItems == null) {
			ArrayList<StickerConfig> stickerConfigs = new ArrayList<>();
			// Each entry takes a display name, a drawable, a key string and the type "overlay";
			// the first entry, None, uses a blank rectangle drawable.
			StickerConfig stickerConfig = new StickerConfig("None", R.drawable.blank_rect, "??", "overlay");
			stickerConfigs.add(stickerConfig);
			stickerConfig = new StickerConfig("Scratches", R.drawable.overlay_scratch, "overlay_1", "overlay");
			stickerConfigs.add(stickerConfig);
			stickerConfig = new StickerConfig("Heart Liquid", R.drawable.heart_liquid, "heart_liquid", "overlay");
			stickerConfigs.add(stickerConfig);
			stickerConfig = new StickerConfig("Light Leaks", R.drawable.overlay_1, "light_leaks", "overlay");
			stickerConfigs.add(stickerConfig);
			stickerConfig = new StickerConfig("Overlay 2", R.drawable.overlay_2, "overlay_2", "overlay");
			stickerConfigs.add(stickerConfig);
			stickerConfig = new StickerConfig("Overlay 3", R.drawable.overlay_3, "overlay_3", "overlay");
			stickerConfigs.add(stickerConfig);
			stickerConfig = new StickerConfig("Rain", R.drawable.overlay_rain, "rain", "overlay");
			stickerConfigs.add(stickerConfig);
			stickerConfig = new StickerConfig("Smoke", R.drawable.overlay_smoke, "smoke", "overlay");
			stickerConfigs.add(stickerConfig);
			stickerConfig = new StickerConfig("Snow", R.drawable.overlay_snow, "snow", "overlay");
			stickerConfigs.add(stickerConfig);
			activity.mediaItems = stickerConfigs;
			// When the catalogue is first built, only the first entry, None, is flagged enabled.
			stickerConfigs.get(0).enabled = true;
		}

		// A new adapter is created on every tap, with false as its third argument and a
		// ResourceListenerAdapter attached as its listener.
		PresetAdapter adapter = new PresetAdapter(activity, activity.mediaItems, false);
		adapter.listener = new ResourceListenerAdapter(activity);
		// removeView does nothing when the view is not a child, so a second tap on this tab causes
		// no error after the 'more' view is already gone.
		activity.recContainer.removeView(activity.more);
		activity.recPackages.setAdapter(adapter);
		// tell the adapter's observers that its data changed
		adapter.notifyDataSetChanged();
		// Removing the second label and slider leaves only the first pair, which is reused here
		// for opacity.
		activity.slidersLayout.removeView(activity.secondText);
		activity.slidersLayout.removeView(activity.secondSlider);
		// The label and the slider show the same value; for example, a stickerOpacity of 75 gives
		// "Opacity 75" with progress 75.
		activity.firstText.setText(String.format("Opacity %d", activity.stickerOpacity));
		activity.firstSlider.setProgress(activity.stickerOpacity);
	}
}
