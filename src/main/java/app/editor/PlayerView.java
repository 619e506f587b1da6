package app.editor;

import android.widget.FrameLayout;

import java.util.ArrayList;

import app.gallery.model.MediaItem;

/** The screen a StickerEditorController and a VideoExporter drive: the video editor or trim mode. */
public interface PlayerView {
  FrameLayout getItemsContainer();

  void setDeleteItemVisible(boolean visible);

  void onExportStateChanged(boolean exporting);

  void setProgressText(String text);

  void setLoaderVisible(boolean visible);

  void onMediaPicked(ArrayList<MediaItem> items);

  void onSliderItemRemoved(String id);
}
