/*
 * Runnable that reselects one sticker key through highlightSticker. It is posted 100 ms after a
 * touch gesture ends, so the host and the slider event get the final values.
 */
package app.sticker.ui;

public final class StickerRefreshTask implements Runnable {
    public final StickerManager manager;
    public final String stickerKey;

    public StickerRefreshTask(StickerManager manager, String stickerKey) {
        this.manager = manager;
        this.stickerKey = stickerKey;
    }

    @Override
    public final void run() {
        StickerManager manager = this.manager;
        String key = this.stickerKey;
        manager.highlightSticker(key);
    }
}
