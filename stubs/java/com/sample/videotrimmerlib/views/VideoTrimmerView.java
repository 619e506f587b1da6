// Stand-in for the video trimmer module's view (com.sample.videotrimmerlib, not served here); its
// work is in app.trimmer.core.TrimmerViewBase.
package com.sample.videotrimmerlib.views;

import android.content.Context;
import android.util.AttributeSet;

import app.trimmer.core.TrimmerViewBase;

public class VideoTrimmerView extends TrimmerViewBase {
    public VideoTrimmerView(Context context) {
        super(context);
    }

    public VideoTrimmerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
