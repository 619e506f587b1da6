// Stand-in for the video trimmer module's base view (the module, com.sample.videotrimmerlib, is not
// served here), under the name its callers use: a VideoView over a frame strip (FrameTimeLimeView).
// The strip shows the kept range [startMs, endMs] of durationMs (-1, a clip not trimmed yet: its
// start or its end; a durationMs of 0: the length read from the video itself); dragging on it
// moves the nearer end, seeks the VideoView there and tells the listener.
package app.trimmer.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.VideoView;

import app.trimmer.core.listener.VideoTrimmerListener;
import com.sample.videotrimmerlib.views.FrameTimeLimeView;

public class TrimmerViewBase extends LinearLayout {
    public Uri videoUri;
    public int durationMs;
    public int startMs = -1;
    public int endMs = -1;
    public VideoView videoView;
    public FrameTimeLimeView timeLineView;
    private VideoTrimmerListener listener;
    private boolean movingStart;
    private final Paint paint = new Paint();

    public TrimmerViewBase(Context context) {
        this(context, null);
    }

    public TrimmerViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        timeLineView = new FrameTimeLimeView(context);
        addView(timeLineView, new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (56 * getResources().getDisplayMetrics().density)));
    }

    public void setOnVideoListener(VideoTrimmerListener listener) {
        this.listener = listener;
    }

    public int getStartPosition() {
        return startMs == -1 ? 0 : startMs;
    }

    public int getEndPosition() {
        return endMs == -1 ? length() : endMs;
    }

    private int length() {
        if (durationMs <= 0 && videoUri != null) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(getContext(), videoUri);
                durationMs = timeLineView.durationMs =
                        Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            } catch (RuntimeException e) {
                // an unreadable video keeps its length of 0
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }
        return durationMs;
    }

    public long getTrimTime() {
        return getEndPosition() - getStartPosition();
    }

    private float xOf(int ms) {
        return length() <= 0 ? 0 : timeLineView.getWidth() * Math.max(0, Math.min(ms, durationMs)) / (float) durationMs;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && event.getY() < timeLineView.getTop()) {
            return false;
        }
        int width = Math.max(1, timeLineView.getWidth());
        int ms = Math.round(length() * Math.max(0, Math.min(1, event.getX() / width)));
        startMs = getStartPosition();
        endMs = getEndPosition();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                movingStart = Math.abs(ms - startMs) < Math.abs(ms - endMs) || ms < startMs;
                // fall through: the touch itself moves the end it picked
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (movingStart) {
                    startMs = ms = Math.min(ms, endMs);
                } else {
                    endMs = ms = Math.max(ms, startMs);
                }
                videoView.seekTo(ms);
                invalidate();
                if (listener != null) {
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        listener.seekFromUser(ms);
                    } else {
                        listener.pauseAndSeek(ms);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float top = timeLineView.getTop();
        float bottom = timeLineView.getBottom();
        float start = xOf(getStartPosition());
        float end = xOf(getEndPosition());
        paint.setColor(0x99000000);
        canvas.drawRect(0, top, start, bottom, paint);
        canvas.drawRect(end, top, getWidth(), bottom, paint);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        canvas.drawLine(start, top, start, bottom, paint);
        canvas.drawLine(end, top, end, bottom, paint);
    }
}
