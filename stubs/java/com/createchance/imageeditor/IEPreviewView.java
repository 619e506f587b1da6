// Stand-in for the image-editor engine's preview view (not served here): a TextureView the engine draws into.
package com.createchance.imageeditor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class IEPreviewView extends TextureView {
    public IEPreviewView(Context context) {
        super(context);
    }

    public IEPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
