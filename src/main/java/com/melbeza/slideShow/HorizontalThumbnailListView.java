package com.melbeza.slideShow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.edit.VideoEditManager;
import app.slideshow.ThumbnailGestureListener;

/**
 * The strip of thumbnails under the preview, one group per clip, scrolled sideways. The scroll
 * position is a point of the slideshow: x pixels into the groups (the padding after a group counts
 * as its end), and the preview is moved there. The group there is the current one, whose
 * transition a tap picks.
 */
public class HorizontalThumbnailListView extends View {

    /** The presenter's handle on the strip's groups. */
    public interface GroupListener {
    }

    public static class ImageItem {
        public final Bitmap bitmap;
        public final int width;
        /** Where the item starts in its group. */
        public final int offset;
        public final int height;

        public ImageItem(Bitmap bitmap, int width, int offset, int height) {
            this.bitmap = bitmap;
            this.width = width;
            this.offset = offset;
            this.height = height;
        }
    }

    /** Items startIndex to endIndex - 1 of the strip; transition is the label of the group's transition. */
    public class ImageGroup {
        public final int startIndex;
        public final int endIndex;
        public final List<ImageItem> items;
        public String transition;

        public ImageGroup(int startIndex, List<ImageItem> items) {
            this.startIndex = startIndex;
            this.endIndex = startIndex + items.size();
            this.items = items;
        }

        int width() {
            int width = 0;
            for (ImageItem item : items) {
                width = Math.max(width, item.offset + item.width);
            }
            return width;
        }
    }

    public GroupListener imageGroupListener;
    public List<ImageGroup> imageGroupList = new ArrayList<>();
    public ImageGroup curImageGroup;
    public boolean scrollEnded;
    /** True while playback moves the strip; a touch hands it back to the finger. */
    public boolean autoScroll;

    private int imageWidth;
    private int imageHeight;
    private int startPaddingWidth;
    private int endPaddingWidth;
    private int groupPaddingWidth;
    private int paddingVerticalHeight;
    private Drawable selectedGroupBg;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect target = new Rect();
    private final GestureDetector gestureDetector;
    private float lastX;

    public HorizontalThumbnailListView(Context context) {
        this(context, null);
    }

    public HorizontalThumbnailListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new ThumbnailGestureListener(this));
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
        requestLayout();
    }

    public void setStartPaddingWidth(int startPaddingWidth) {
        this.startPaddingWidth = startPaddingWidth;
    }

    public void setEndPaddingWidth(int endPaddingWidth) {
        this.endPaddingWidth = endPaddingWidth;
    }

    public void setGroupPaddingWidth(int groupPaddingWidth) {
        this.groupPaddingWidth = groupPaddingWidth;
    }

    public void setPaddingVerticalHeight(int paddingVerticalHeight) {
        this.paddingVerticalHeight = paddingVerticalHeight;
        requestLayout();
    }

    public void setSelectedGroupBg(Drawable selectedGroupBg) {
        this.selectedGroupBg = selectedGroupBg;
    }

    public void setImageGroupListener(GroupListener imageGroupListener) {
        this.imageGroupListener = imageGroupListener;
    }

    public List<ImageGroup> getImageGroupList() {
        return imageGroupList;
    }

    public ImageGroup getCurImageGroup() {
        return curImageGroup;
    }

    /** The groups' length: the scroll range. */
    private int contentWidth() {
        int width = 0;
        for (ImageGroup group : imageGroupList) {
            width += group.width() + groupPaddingWidth;
        }
        return Math.max(0, width - groupPaddingWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(imageHeight + 2 * paddingVerticalHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = startPaddingWidth;
        for (ImageGroup group : imageGroupList) {
            int right = left + group.width();
            if (group == curImageGroup && selectedGroupBg != null) {
                selectedGroupBg.setBounds(left - paddingVerticalHeight, 0, right + paddingVerticalHeight, imageHeight + 2 * paddingVerticalHeight);
                selectedGroupBg.draw(canvas);
            }
            for (ImageItem item : group.items) {
                if (item.bitmap != null) {
                    target.set(left + item.offset, paddingVerticalHeight, left + item.offset + item.width, paddingVerticalHeight + item.height);
                    canvas.drawBitmap(item.bitmap, null, target, paint);
                }
            }
            left = right + groupPaddingWidth;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                autoScroll = false;
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                int x = Math.max(0, Math.min(contentWidth(), getScrollX() + (int) (lastX - event.getX())));
                lastX = event.getX();
                scrollTo(x, 0);
                break;
        }
        return true;
    }

    /**
     * Takes the strip to x (playback calls it with the new x first) and the preview to the point
     * of the slideshow there.
     */
    @Override
    public void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (getScrollX() != x) {
            // scrollTo comes back here with the strip at x.
            scrollTo(x, 0);
            return;
        }
        int start = 0;
        for (int i = 0; i < imageGroupList.size(); i++) {
            ImageGroup group = imageGroupList.get(i);
            int width = group.width();
            boolean last = i == imageGroupList.size() - 1;
            if (x < start + width + groupPaddingWidth || last) {
                curImageGroup = group;
                scrollEnded = last && x >= start + width;
                VideoEditManager.Holder.INSTANCE.seekTo(i, width == 0 ? 0f : Math.max(0f, Math.min(1f, (float) (x - start) / width)));
                break;
            }
            start += width + groupPaddingWidth;
        }
        invalidate();
    }
}
