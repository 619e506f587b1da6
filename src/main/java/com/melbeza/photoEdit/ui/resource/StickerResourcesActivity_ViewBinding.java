/*
 * ButterKnife.bind finds this class at run time and uses it to fill StickerResourcesActivity's
 * view fields. Its constructor looks up each of the twenty-two bound fields by view id in the
 * given root view and assigns the result. Most lookups use Utils.findRequiredViewAsType, which
 * throws if the id is missing or the view has a different type. The error message includes the
 * quoted field name. The search overlay is fetched with findRequiredView because its field is a
 * plain View, so it needs no type check. Each field is assigned exactly once.
 */
package com.melbeza.photoEdit.ui.resource;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.melbeza.R;
import com.wang.avi.AVLoadingIndicatorView;

import butterknife.internal.Utils;

/**
 * Holds no reference to the target after construction.
 */
public class StickerResourcesActivity_ViewBinding implements Unbinder {
  /**
   * Every field must be set before onCreate continues, because onCreate attaches listeners and
   * adapters to these views right after bind.
   */
  public StickerResourcesActivity_ViewBinding(StickerResourcesActivity target, View source) {
    target.resourceList = Utils.findRequiredViewAsType(source, R.id.resource_list, "field 'resourceList'", RecyclerView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.close, "field 'cancel'", ImageView.class);
    target.listProgress = Utils.findRequiredViewAsType(source, R.id.list_progress, "field 'listProgress'", AVLoadingIndicatorView.class);
    target.noInternet = Utils.findRequiredViewAsType(source, R.id.no_internet, "field 'noInternet'", LinearLayout.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    target.handWriting = Utils.findRequiredViewAsType(source, R.id.hand_writing, "field 'handWriting'", TextView.class);
    target.serif = Utils.findRequiredViewAsType(source, R.id.serif, "field 'serif'", TextView.class);
    target.sansSerif = Utils.findRequiredViewAsType(source, R.id.sans_serif, "field 'sansSerif'", TextView.class);
    target.display = Utils.findRequiredViewAsType(source, R.id.display, "field 'display'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // The category strip is bound as a RecyclerView; the activity later gives it a horizontal
    // LinearLayoutManager.
    target.CategoryRec = Utils.findRequiredViewAsType(source, R.id.categoryRV, "field 'CategoryRec'", RecyclerView.class);
    target.imgCompass = Utils.findRequiredViewAsType(source, R.id.imgCompass, "field 'imgCompass'", ImageView.class);
    target.imgRecent = Utils.findRequiredViewAsType(source, R.id.imgRecent, "field 'imgRecent'", ImageView.class);
    target.noRecentSticker = Utils.findRequiredViewAsType(source, R.id.layout_no_recent_stickers, "field 'noRecentSticker'", LinearLayout.class);
    // The search field is bound as a plain EditText, so suggestions come from the activity's own
    // lists rather than from the widget.
    target.actv = Utils.findRequiredViewAsType(source, R.id.ACTV, "field 'actv'", EditText.class);
    // Fetched without a type check, so any view type in the layout is accepted for this id.
    target.autoCompleteView = Utils.findRequiredView(source, R.id.autoCompleteView, "field 'autoCompleteView'");
    target.layoutAllSubs = Utils.findRequiredViewAsType(source, R.id.layoutAllSubs, "field 'layoutAllSubs'", LinearLayout.class);
    target.layoutRecent = Utils.findRequiredViewAsType(source, R.id.layoutRecent, "field 'layoutRecent'", LinearLayout.class);
    // The popular section is a FrameLayout, unlike the recent section, which is a LinearLayout;
    // the field types must match the layout or the lookup throws.
    target.layoutPopular = Utils.findRequiredViewAsType(source, R.id.layoutPopular, "field 'layoutPopular'", FrameLayout.class);
    target.listRecent = Utils.findRequiredViewAsType(source, R.id.listRecent, "field 'listRecent'", ListView.class);
    target.listResult = Utils.findRequiredViewAsType(source, R.id.listResults, "field 'listResult'", ListView.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.txtClear, "field 'clear'", TextView.class);
  }

  /**
   * Does nothing, so the activity's view fields stay set after unbind.
   */
  @Override
  public void unbind() {
  }
}
