/*
 * Creates sticker overlays and keeps their on-screen views in step with the native Player.
 * addSticker either loads an image through Glide or passes a file path on, and createStickerView
 * registers the sticker natively, inflates its view, stores an ItemState under a string key and
 * selects it. highlightSticker makes one key the only selected sticker, and updateStickerPositions
 * reads that sticker's view geometry and sends it to Player. Touch, scale and delayed callbacks
 * call these two methods again after each change.
 */
package app.sticker.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melbeza.R;
import com.melbeza.animation.AnimationActivity;
import com.melbeza.videoEditor.Player;
import com.melbeza.videoEditor.PlayerActivity;

import app.editor.events.PlayerEvent;
import app.editor.props.ItemState;
import app.gesture.StickerTouchListener;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.HashMap;

import org.opencv.android.Utils;
import org.opencv.core.Mat;

public class StickerManager {
    public Activity activity;
    /**
     * Maps a decimal key ("1", "2", ...) to sticker state. The constructor replaces this empty map
     * with the caller's map, so entries added here are seen through the caller's reference.
     */
    public HashMap<String, ItemState> stickers = new HashMap<>();
    public StickerHost host;
    public int stickerCount;

    public interface StickerHost {
        FrameLayout getContainer();

        void onStickerChanged(String id);

        void onStickerCreated(ItemState item);

        void onStickerLoadStart();

        void onStickerLoading();
    }

    public StickerManager(Activity activity, HashMap<String, ItemState> stickers, StickerHost host) {
        this.activity = activity;
        this.stickers = stickers;
        this.host = host;
    }

    /**
     * The load flag chooses the path. If it is false, gif is loaded by Glide as an image and
     * createStickerView runs only once the bitmap is ready. If it is true, gif is passed on as a
     * file path for an animated sticker.
     */
    public void addSticker(final String gif, final boolean load) {
        this.host.onStickerLoadStart();
        if (!load) {
            ((RequestBuilder) com.bumptech.glide.Glide.with(this.activity).asBitmap().load(gif).diskCacheStrategy(DiskCacheStrategy.ALL)).into(new com.bumptech.glide.request.target.CustomTarget() {
                @Override
                public void onLoadCleared(Drawable drawable) {
                }

                @Override
                public void onResourceReady(Object o, com.bumptech.glide.request.transition.Transition transition) {
                    createStickerView(load, (Bitmap) o, null);
                }
            });
        } else {
            createStickerView(load, null, gif);
        }
    }

    /**
     * Only one image argument is used: decodeResource when gif is false, source when it is true.
     * Any exception is printed, and the sticker is not stored.
     */
    public final void createStickerView(final Boolean gif, Bitmap decodeResource, String source) {
        String total;
        try {
            this.host.onStickerLoading();
            // Takes the first free key from size+1 upward, so keys stay unique after removals.
            // Example: keys {"1","3"} give size 2, then candidate 3, which is taken, so the key is
            // "4".
            this.stickerCount = this.stickers.size() + 1;
            while (this.stickers.containsKey(String.valueOf(this.stickerCount))) {
                this.stickerCount++;
            }
            total = String.valueOf(this.stickerCount);
            View stickerView = this.activity.getLayoutInflater().inflate(R.layout.item_sticker_view_anim, null);
            ImageView stickerImage = stickerView.findViewById(R.id.sticker);
            Bitmap decodeResource2 = null;
            // The native id is the key minus one, so key "4" gives id 3. The same value is later
            // stored as the z-order.
            int stickerId = (int) (Long.parseLong(total) - 1);
            int index;
            if (!gif) {
                stickerImage.setImageBitmap(decodeResource);
                Mat mat=new Mat();
                // The bitmap is copied to a mutable ARGB_8888 bitmap before it is converted to an
                // OpenCV Mat, and the Mat's native pointer goes to Player. The returned index is
                // the handle used in every later Player call for this sticker.
                Utils.bitmapToMat(decodeResource.copy(Bitmap.Config.ARGB_8888, true), mat);
                index=Player.createSticker(mat.nativeObj,stickerId);
            } else {
                // The file is decoded only to read its size. If it cannot be decoded, the sticker
                // is dropped before anything is created.
                decodeResource2 = BitmapFactory.decodeFile(new File(source).getAbsolutePath());
                if (decodeResource2 == null) {
                    return;
                }
                index = Player.createWebpSticker(source, stickerId);
            }
            StickerTouchListener touchListener = new StickerTouchListener(false, 0.1f, 1.0f, new StickerLoadCallback(this, total, gif, stickerImage), StickerTouchListener.StickerMode.STICKER, 0, gif);
            final String str = total;
            // 100 ms after a gesture ends, StickerRefreshTask reselects this key so the host and
            // slider get the final alpha and scale.
            touchListener.callbacks = new StickerTouchListener.StickerCallbacks() {
                @Override
                public void onGestureStart() {
                    Player.unrenderSticker();
                }

                @Override
                public void onGestureEnd() {
                    new Handler().postDelayed(new StickerRefreshTask(StickerManager.this, str), 100);
                    Player.unrenderSticker();
                }
            };
            stickerView.setOnTouchListener(touchListener);
            // The view is added before it is sized, because getLayoutParams returns the params the
            // container creates in addView.
            this.host.getContainer().addView(stickerView);
            stickerView.getLocationInWindow(new int[2]);
            if (!gif) {
                // The view takes the bitmap's pixel size and is shown at 40% scale. For example, a
                // 500x300 bitmap appears as 200x120.
                stickerView.getLayoutParams().height = decodeResource.getHeight();
                stickerView.getLayoutParams().width = decodeResource.getWidth();
            } else {
                stickerView.getLayoutParams().height = decodeResource2.getHeight();
                stickerView.getLayoutParams().width = decodeResource2.getWidth();
            }
            stickerView.setScaleX(0.4f);
            stickerView.setScaleY(0.4f);
            // The fields follow the Player calls in updateStickerPositions. rotation and duration
            // go out as start and end time, pivotX as opacity, scaleX/scaleY as position,
            // translateX/translateY as shown size, and alpha as view rotation.
            ItemState itemState = new ItemState();
            itemState.view = stickerView;
            itemState.label = "STICKERS";
            itemState.sourcePath = total;
            itemState.id = index;
            itemState.bitmap = decodeResource;
            if (itemState.bitmap == null) {
                itemState.bitmap = decodeResource2;
            }
            itemState.zOrder = stickerId;
            itemState.layer = touchListener;
            if (gif) {
                itemState.translateX = (float) stickerView.getLayoutParams().width;
                itemState.translateY = (float) stickerView.getLayoutParams().height;
                itemState.pivotX = 1.0f;
                itemState.locked = gif.booleanValue();
            }
            // Matching is on the exact class. In the animation screen the sticker spans the whole
            // clip. In the player screen it starts at the current time and lasts up to 3, clipped
            // at the end. Example: time 8 of 10 gives start 8 and end 8+min(3,2)=10.
            if (this.activity.getClass() == AnimationActivity.class) {
                itemState.duration = (float) Player.getTotalDuration();
            } else if (this.activity.getClass() == PlayerActivity.class) {
                itemState.rotation = (int) Player.getCurrentTime();
                itemState.duration = (int) (((double) Player.getCurrentTime()) + Math.min(3.0d, Player.getTotalDuration() - ((double) Player.getCurrentTime())));
            }
            // The entry is stored before highlighting, because highlightSticker only searches the
            // map. The full state goes to Player 20 ms later through DeferredRefresh.
            this.stickers.put(total, itemState);
            highlightSticker(total);
            new Handler().postDelayed(new DeferredRefresh(this), 20);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the selection exclusive. The matching key is flagged, given a dotted border and passed
     * to the host, and its alpha and scale are posted as percents, so 0.5 and 0.4 become 50 and
     * 40. Every other sticker loses its flag and border, and an unknown id clears them all.
     */
    public void highlightSticker(String id) {
        for (Object num : this.stickers.keySet()) {
            if (id.equals(num)) {
                this.stickers.get(num).flipped = true;
                this.host.onStickerCreated(this.stickers.get(num));
                ((FrameLayout) this.stickers.get(num).view.findViewById(R.id.container)).setBackgroundResource(R.drawable.doted_square);
                PlayerEvent playerEvent = new PlayerEvent("UPDATE_STICKER_SLIDER");
                playerEvent.progress = (int) (this.stickers.get(num).view.findViewById(R.id.sticker).getAlpha() * 100.0f);
                playerEvent.sizeProgress = (int) (this.stickers.get(num).view.getScaleX() * 100.0f);
                org.greenrobot.eventbus.EventBus.getDefault().post(playerEvent);
            } else {
                this.stickers.get(num).flipped = false;
                ((FrameLayout) this.stickers.get(num).view.findViewById(R.id.container)).setBackground(null);
            }
        }
    }

    /**
     * Only flagged stickers are read. Position is the inner container's window offset from the
     * host container, and size is the container size times the view scale, so 500 wide at 0.4
     * gives 200. When coordinatesOnly is false, time and opacity are also sent and the host is
     * notified.
     */
    public void updateStickerPositions(boolean coordinatesOnly) {
        for (Object num : this.stickers.keySet()) {
            ItemState stickerItem = this.stickers.get(num);
            if (stickerItem.flipped) {
                View stickerView = stickerItem.view;
                if (stickerView != null) {
                    int[] relativePos = new int[2];
                    stickerView.findViewById(R.id.container).getLocationInWindow(relativePos);
                    int[] posInWindow = new int[2];
                    this.host.getContainer().getLocationInWindow(posInWindow);
                    stickerItem.scaleX = (float) (relativePos[0] - posInWindow[0]);
                    stickerItem.scaleY = (float) (relativePos[1] - posInWindow[1]);
                    stickerItem.alpha = stickerView.getRotation();
                    this.host.getContainer().getHeight();
                    int width = stickerView.findViewById(R.id.container).getWidth();
                    float scaleX = stickerView.getScaleX();
                    stickerItem.translateX = scaleX * ((float) (width + 0));
                    int height = stickerView.findViewById(R.id.container).getHeight();
                    float scaleY = stickerView.getScaleY();
                    stickerItem.translateY = scaleY * ((float) (height + 0));
                    if (coordinatesOnly) {
                        Player.setStickerCoordinates(stickerItem.id, stickerItem.scaleX, stickerItem.scaleY, stickerItem.translateX, stickerItem.translateY, stickerItem.alpha);
                    } else {
                        Player.setStickerCoordinates(stickerItem.id, stickerItem.scaleX, stickerItem.scaleY, stickerItem.translateX, stickerItem.translateY, stickerItem.alpha);
                        Player.setStickerTime(stickerItem.id, stickerItem.rotation, stickerItem.duration);
                        Player.setStickerOpacity(stickerItem.id, stickerItem.pivotX);
                        this.host.onStickerChanged(num.toString());
                    }
                }
            }
        }
    }
}
