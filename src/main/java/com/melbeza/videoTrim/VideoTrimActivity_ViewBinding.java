/*
 * Butter Knife binding for the trim screen: it finds each view by id inside source and stores it,
 * cast to the field's type, into the matching field of the activity. findRequiredViewAsType fails
 * when an id is missing or the view has another type, and the quoted field name appears in that
 * error. unbind clears none of these fields.
 */
package com.melbeza.videoTrim;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbeza.R;
import com.sample.videotrimmerlib.views.VideoTrimmerView;

public class VideoTrimActivity_ViewBinding implements Unbinder {
  @SuppressWarnings("ConstantConditions") public VideoTrimActivity_ViewBinding(final VideoTrimActivity target,
      View source) {
    target.done = Utils.findRequiredViewAsType(source, R.id.done, "field 'done'", ImageView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.sizeVideo = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'sizeVideo'", TextView.class);
    target.videoTrimmerView =
        Utils.findRequiredViewAsType(source, R.id.videoTrimmerView, "field 'videoTrimmerView'", VideoTrimmerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", FrameLayout.class);
    target.rate = Utils.findRequiredViewAsType(source, R.id.progressRate, "field 'rate'", TextView.class);
  }

  @Override public void unbind() {
  }
}
