/*
 * Holds a LinearLayout screen's content FrameLayout, a nested TitleBarBinding, a nested
 * DualSeekBinding and an overlay FrameLayout. Arguments reach fields under other names, so callers
 * must follow the parameter order exactly.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

public final class LoadingListBinding {
  public final LinearLayout root;

  public final FrameLayout container;

  public final TitleBarBinding toolbar;

  public final DualSeekBinding list;

  public final FrameLayout overlay;

  public LoadingListBinding(LinearLayout root, ImageView logo, FrameLayout content, ImageView ad,
      TitleBarBinding toolbar, DualSeekBinding loadingEffect, RecyclerView recycler,
      FrameLayout share, AVLoadingIndicatorView searching, ImageView background, ImageView white,
      ImageView back, ImageView botone, TextView title) {
    this.root = root;
    this.container = content;
    this.toolbar = toolbar;
    // The field named list holds the DualSeekBinding passed as loadingEffect, not a RecyclerView;
    // content becomes container and share becomes overlay.
    this.list = loadingEffect;
    this.overlay = share;
  }
}
