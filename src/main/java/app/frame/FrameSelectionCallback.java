/*
 * Receives states from the ScaleTouchListener on the frame view and, only for state 2, refits the
 * loader's frame view to the container's current width and height.
 */
package app.frame;

import app.listeners.StateListener;
import app.common.util.ImageUtils;

public final class FrameSelectionCallback implements StateListener {
  public final ResourceLoader panel;

  public FrameSelectionCallback(final ResourceLoader panel) {
    this.panel = panel;
  }

  @Override
  public final void onState(int state) {
    if (state == 2)
      ImageUtils.fitToContainer(panel.imageView, ((FramesView) panel.listener).getContainer(),
          ((FramesView) panel.listener).getContainer().getWidth(),
          ((FramesView) panel.listener).getContainer().getHeight());
  }
}
