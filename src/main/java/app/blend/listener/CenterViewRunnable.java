/*
 * Centres the presenter's overlay view in the host container by setting its translation to half
 * the size difference, with zero duration. For example, a container 1000 wide and a view 400 wide
 * give translationX 300, using integer division.
 */
package app.blend.listener;

public final class CenterViewRunnable implements Runnable {
    public final BlendPresenter presenter;

    public CenterViewRunnable(final BlendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        this.presenter.blendView.animate()
                .translationX(((BlendViewHost) this.presenter.listener).getContainer().getWidth() / 2 - this.presenter.blendView.getWidth() / 2)
                .translationY(((BlendViewHost) this.presenter.listener).getContainer().getHeight() / 2 - this.presenter.blendView.getHeight() / 2)
                .setDuration(0);
    }
}
