/*
 * View contract for resource screens. Through it, the presenter sets a sticker adapter or font
 * name and file lists, hides loading, shows type messages and reaches the list and refresh
 * widgets.
 */
package app.resource.presenter;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.blur.util.Callback;
import app.common.list.DynamicResourceAdapter;

import java.util.ArrayList;

public interface ResourceView extends Callback {
  void setStickerAdapter(DynamicResourceAdapter adapter);

  void setFontLists(ArrayList<String> fonts, ArrayList<String> files);

  void hideLoading();

  RecyclerView getRecyclerView();

  void showTypeMessage(String text);

  SwipeRefreshLayout getSwipeRefresh();
}
