/*
 * Click handler that hides an export settings panel and is bound to either a player activity or a
 * trim activity. Each constructor sets one of the two fields and leaves the other null. A click
 * uses the player activity's panel when that field is set, and the trim activity's panel
 * otherwise.
 */
package app.editor;

import android.view.View;

import com.melbeza.videoEditor.PlayerActivity;
import com.melbeza.videoEditor.PlayerTrimActivity;

/** Hides the export settings on click. */
public final class HideExportSettingsListener implements View.OnClickListener {
  public final PlayerActivity activity;

  public final PlayerTrimActivity trimActivity;

  public HideExportSettingsListener(PlayerActivity activity) {
    this.activity = activity;
    this.trimActivity = null;
  }

  public HideExportSettingsListener(PlayerTrimActivity trimActivity) {
    this.activity = null;
    this.trimActivity = trimActivity;
  }

  @Override
  public final void onClick(View view) {
    (activity != null ? activity.exportSettings : trimActivity.exportSettings).setVisibility(View.GONE);
  }
}
