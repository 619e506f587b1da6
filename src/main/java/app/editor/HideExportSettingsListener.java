package app.editor;

import android.view.View;

import com.melbeza.videoEditor.PlayerActivity;

/** Hides the export settings on click. */
public final class HideExportSettingsListener implements View.OnClickListener {
  public final PlayerActivity activity;

  public HideExportSettingsListener(PlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // GONE rather than INVISIBLE, so the panel takes no layout space.
    activity.exportSettings.setVisibility(View.GONE);
  }
}
