/*
 * Scale listener given to each sticker's touch listener. On each scale event it reselects its
 * sticker key and clears the image view of animated stickers. It then resends only the highlighted
 * sticker's coordinates to Player, leaving time and opacity unchanged.
 */
package app.sticker.ui;

import android.widget.ImageView;

import app.listeners.ScaleListener;

public final class StickerLoadCallback implements ScaleListener {
    public final StickerManager manager;
    public final String stickerKey;
    public final Boolean animated;
    public final ImageView imageView;

    public StickerLoadCallback(StickerManager manager, String stickerKey, Boolean animated, ImageView imageView) {
        this.manager = manager;
        this.stickerKey = stickerKey;
        this.animated = animated;
        this.imageView = imageView;
    }

    @Override
    public final void onScale(float f) {
        StickerManager mgr = this.manager;
        String b = this.stickerKey;
        Boolean c = this.animated;
        ImageView d = this.imageView;
        mgr.highlightSticker(b);
        if (c) {
            d.setImageBitmap(null);
        }
        mgr.updateStickerPositions(true);
    }
}
