/*
 * Runnable, posted 20 ms after a sticker is created, that sends every highlighted sticker's full
 * state to the player.
 */
package app.sticker.ui;

public final class DeferredRefresh implements Runnable {
    public final StickerManager manager;

    public DeferredRefresh(StickerManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        this.manager.updateStickerPositions(false);
    }
}
