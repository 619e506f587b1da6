/*
 * Holds ButterKnife's view binding for TextActivity, which ButterKnife.bind locates by the
 * class-name suffix. Its constructor looks up each @BindView id under the given root view, casts
 * it to the field's type and stores it in TextActivity's public fields. After that, onCreate can
 * use those fields.
 */
package com.melbeza.photoEdit.ui.text;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbeza.R;
import com.wang.avi.AVLoadingIndicatorView;

public class TextActivity_ViewBinding implements Unbinder {
  public TextActivity_ViewBinding(TextActivity target, View source) {
    // findRequiredViewAsType throws if the id is missing under source or the view has another
    // type, and the quoted field name goes into that error message.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", ImageView.class);
    target.done = Utils.findRequiredViewAsType(source, R.id.done, "field 'done'", LinearLayout.class);
    target.addText = Utils.findRequiredViewAsType(source, R.id.add, "field 'addText'", ImageView.class);
    target.canvas = Utils.findRequiredViewAsType(source, R.id.canvas, "field 'canvas'", RelativeLayout.class);
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photoView'", ImageView.class);
    target.fonts = Utils.findRequiredViewAsType(source, R.id.fonts, "field 'fonts'", ImageView.class);
    target.color = Utils.findRequiredViewAsType(source, R.id.color, "field 'color'", ImageView.class);
    target.size = Utils.findRequiredViewAsType(source, R.id.size, "field 'size'", ImageView.class);
    target.opacity = Utils.findRequiredViewAsType(source, R.id.opacity, "field 'opacity'", ImageView.class);
    target.shadow = Utils.findRequiredViewAsType(source, R.id.shadow, "field 'shadow'", ImageView.class);
    target.stoke = Utils.findRequiredViewAsType(source, R.id.stoke, "field 'stoke'", ImageView.class);
    target.barArea = Utils.findRequiredViewAsType(source, R.id.bar_area, "field 'barArea'", RelativeLayout.class);
    target.textArea = Utils.findRequiredViewAsType(source, R.id.text_area, "field 'textArea'", LinearLayout.class);
    target.fontColorArea = Utils.findRequiredViewAsType(source, R.id.font_color_area, "field 'fontColorArea'", FrameLayout.class);
    target.stokeColorArea = Utils.findRequiredViewAsType(source, R.id.stoke_color_area, "field 'stokeColorArea'", FrameLayout.class);
    target.listArea = Utils.findRequiredViewAsType(source, R.id.list_area, "field 'listArea'", FrameLayout.class);
    target.fontsList = Utils.findRequiredViewAsType(source, R.id.fonts_list, "field 'fontsList'", RecyclerView.class);
    target.listProgress = Utils.findRequiredViewAsType(source, R.id.list_progress, "field 'listProgress'", AVLoadingIndicatorView.class);
    target.fontColor = Utils.findRequiredViewAsType(source, R.id.font_color, "field 'fontColor'", ImageView.class);
    target.stokeColor = Utils.findRequiredViewAsType(source, R.id.stoke_color, "field 'stokeColor'", ImageView.class);
    target.selectedColorArea = Utils.findRequiredViewAsType(source, R.id.selected_color_area, "field 'selectedColorArea'", FrameLayout.class);
    // The declared type is AppCompatSeekBar, so the bar in the layout must be an AppCompatSeekBar
    // or a subclass.
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", AppCompatSeekBar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.textProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'textProgress'", TextView.class);
    target.resetButton = Utils.findRequiredViewAsType(source, R.id.reset, "field 'resetButton'", ImageView.class);
    target.noInternet = Utils.findRequiredViewAsType(source, R.id.no_internet, "field 'noInternet'", LinearLayout.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", FrameLayout.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
