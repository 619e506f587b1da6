// Stand-in for the video trimmer module's frame strip (com.sample.videotrimmerlib, not served here):
// frames of videoUri at even steps over durationMs, one square cell each, read once with
// MediaMetadataRetriever when first drawn.
package com.sample.videotrimmerlib.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class FrameTimeLimeView extends View {
    public Uri videoUri;
    public int durationMs;
    private List<Bitmap> frames;

    public FrameTimeLimeView(Context context) {
        super(context);
    }

    public FrameTimeLimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int cell = getHeight();
        if (cell <= 0 || videoUri == null) {
            return;
        }
        if (frames == null) {
            frames = new ArrayList<>();
            int count = (getWidth() + cell - 1) / cell;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(getContext(), videoUri);
                for (int i = 0; i < count; i++) {
                    long timeUs = 1000L * durationMs * i / count;
                    frames.add(retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC));
                }
            } catch (RuntimeException e) {
                // an unreadable video leaves the strip empty
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }
        for (int i = 0; i < frames.size(); i++) {
            if (frames.get(i) != null) {
                canvas.drawBitmap(frames.get(i), null, new Rect(i * cell, 0, (i + 1) * cell, cell), null);
            }
        }
    }
}
