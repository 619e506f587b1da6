/*
 * Holds the state behind a resource picker list: the type and category shown, the items behind the
 * adapter, and the paging counters. loadResourcesOfType and loadResourcesOfTypeInCategory first
 * show stored resources and otherwise fetch the first page from the server. A stored list sets
 * loaded, which turns paging off. Scrolling calls loadMore, which adds a null placeholder row and
 * leaves the rest to LoadMoreCallback. page, loading and totalCount are shared by these paths and
 * advanced through nextPage. refresh requests a large batch and then reloads the current type.
 */
package app.resource.presenter;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.api.ResourceApi;
import app.api.ResourceCallback;
import app.api.SaveResourcesCallback;
import app.api.ResourceFetcher;
import app.blur.util.Holder;
import app.common.list.DynamicResourceAdapter;
import app.common.util.ImageUtils;
import app.data.ResourceRepository;

import com.melbeza.photoEdit.model.DynamicResource;
import com.melbeza.photoEdit.model.DynamicResourceResponse;
import com.melbeza.photoEdit.model.NetworkAllResourcesResponce;
import com.melbeza.photoEdit.model.NetworkResourceResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResourcePresenter<V extends ResourceView> extends Holder<V> {
  public Activity activity;

  public String resourceType;
  /**
   * Backs the current adapter. loadMore and LoadMoreCallback change it in place, while the load
   * methods replace it together with a new adapter.
   */
  public ArrayList<DynamicResource> resources = new ArrayList<DynamicResource>();

  public DynamicResourceAdapter adapter;
  public String category;

  /**
   * True while a page fetch is pending, so repeated scroll events do not start duplicate requests.
   */
  public boolean loading = false;
  /**
   * The next page to request. It starts at 1 and is advanced by nextPage after each successful
   * fetch.
   */
  public int page = 1;
  /**
   * The total the server reports with the first page. loadMore stops once resources reaches it.
   */
  public int totalCount = 0;
  public int pageSize = 5;
  /**
   * Set when resources came from the repository; loadMore then does nothing.
   */
  public boolean loaded = false;
  /**
   * tagNames and tagIds are parallel lists: index i of tagNames names the tag whose id is at index
   * i of tagIds. Both start null and must be assigned before TagResponseCallback appends to them.
   */
  public ArrayList<String> tagNames;
  public ArrayList<String> tagIds;

  public ResourcePresenter(Activity activity) {
    this.activity = activity;
    // Read from the "Category" extra, which OpenStickerResourcesClickListener puts on the intent.
    category = activity.getIntent().getStringExtra("Category");
  }

  /** Returns the type id for the given type name */
  public final String toTypeId(String type) {
    // Known names map to fixed ids, for example "FRAME" to "2". Any other value, including an id
    // that was already converted, is returned unchanged. Matching is case-sensitive, and a null
    // type throws NullPointerException.
    switch (type) {
      case "FONTS":
        return "5";
      case "FRAME":
        return "2";
      case "Overlay":
        return "3";
      case "POSTER":
        return "4";
      case "STICKERS":
        return "1";
      default:
        return type;
    }
  }

  /** Load the next {@link #pageSize} resources of the given type */
  public void loadMore() {
    // Resources that were already available are not paged.
    if (loaded) {
      return;
    }
    // The cast requires the list to use a LinearLayoutManager.
    LinearLayoutManager manager = (LinearLayoutManager) listener.getRecyclerView().getLayoutManager();
    // Example: with 5 items, totalCount 12 and item 4 fully visible, a fetch starts. With 12
    // items, or while a fetch is loading, none does.
    if (!loading && manager != null && manager.findLastCompletelyVisibleItemPosition() == resources.size() - 1 && resources.size() < totalCount) {
      // On the last item in the RecyclerView and the current number of resources is less than the
      // total number of resources, load more resources.
      resources.add(null);
      adapter.notifyItemInserted(resources.size() - 1);
      // Sends the current page (for example 2 after the first page has loaded) and the current
      // category.
      ResourceFetcher.fetchResources(
        String.valueOf(page),
        String.valueOf(pageSize),
        toTypeId(resourceType),
        category,
        new LoadMoreCallback(this));

      // mark resources as loading
      loading = true;
    }
  }

  /** Load resources of the given type. */
  public void loadResourcesOfType(String type) {
    listener.showTypeMessage(type);
    // Update the presenter state with the new type.
    resourceType = type;
    loaded = false;
    // The cast requires the repository to return an ArrayList.
    resources = (ArrayList<DynamicResource>) ResourceRepository.getStoredResources(type, category);
    if (resources.size() > 0) {
      // Switch the resources on screen with the new type.
      loaded = true;
      adapter = new DynamicResourceAdapter(
        activity,
        resources,
        type);
      listener.setStickerAdapter(adapter);
    } else if (ImageUtils.isNetworkAvailable(activity)) {
      // Load resources from the server
      listener.onSelectStart();
      // The request uses the current page, which is 1 only if nothing has advanced it since the
      // last reset. Only changeCategory and loadResourcesOfTypeInCategory reset it.
      ResourceFetcher.fetchResources(
        String.valueOf(page),
        String.valueOf(pageSize),
        toTypeId(type),
        category,
          new ResourceCallback() {
          @Override
          public void onResourcesLoaded(DynamicResourceResponse responceResource) {
            // The response list replaces resources, so later loadMore calls append to the same
            // list the new adapter shows.
            resources = (ArrayList<DynamicResource>) responceResource.getResourceList();
              adapter = new DynamicResourceAdapter(activity, resources, type);
            listener.setStickerAdapter(adapter);
            listener.onHide();

            // totalCount is set only from a first-page response; loadMore compares against it.
            totalCount= responceResource.getTotalCount();
            // Moves page from 1 to 2, so the next loadMore asks for the second page.
            ResourcePresenter.nextPage(ResourcePresenter.this);
          }

          @Override
          public void onError() {
            listener.onHide();
          }
        });
    } else {
      // When offline with nothing stored, only the loading indicator is hidden and the list stays
      // as it was.
      listener.hideLoading();
    }
  }

  /**
   * Works like loadResourcesOfType but also switches the category. The "Animated" category uses a
   * separate request whose fixed arguments do not depend on type.
   */
  public void loadResourcesOfTypeInCategory(String type, String category) {

    listener.showTypeMessage(type);
    resourceType = type;
    this.category = category;
    // A new category starts at its first page, as changeCategory does.
    page = 1;
     // Calling equals on a null category throws NullPointerException.
     if (category.equals("Animated")) {
      // This branch leaves resources, loaded and totalCount as they were, so loadMore still works
      // against the previous list state.
      ResourceRepository.getRetrofit().create(ResourceApi.class)
              .getAllResources("1", "10", "7")
              .enqueue(new Callback<NetworkAllResourcesResponce>() {
                @Override
                public void onResponse(Call<NetworkAllResourcesResponce> call, Response<NetworkAllResourcesResponce> response) {

                  // A missing body, as Retrofit gives for an unsuccessful response, only stops the
                  // refresh spinner.
                  if (response.body() == null) {
                    listener.getSwipeRefresh().setRefreshing(false);
                    return;
                  }
                  ArrayList<DynamicResource> stickerResources = new ArrayList<>();
                  // Flattens every group's resources into one list, in response order.
                  for (DynamicResourceResponse resource : response.body().getResult())
                    for (DynamicResource stickerResource : resource.getResources()) {
                      stickerResources.add(stickerResource);
                    }

                  // A local adapter: the presenter's adapter field is not replaced on this path.
                  DynamicResourceAdapter adapter = new DynamicResourceAdapter(
                          activity,
                          stickerResources,
                          "ANIMATED_STICKER"
                  );
                  listener.setStickerAdapter(adapter);
                  if (listener.getSwipeRefresh().isRefreshing()) {
                    listener.getSwipeRefresh().setRefreshing(false);
                  }
                }

                @Override
                public void onFailure(Call<NetworkAllResourcesResponce> call, Throwable t) {
                  // A failure only stops the spinner; the list on screen is unchanged.
                  listener.getSwipeRefresh().setRefreshing(false);
                }
              });

    } else {

    // Other categories follow the same path as loadResourcesOfType, stored resources first and
    // then the network, using this.category.
    loaded = false;
    resources = (ArrayList<DynamicResource>) ResourceRepository.getStoredResources(type, this.category);
    if (resources.size() > 0) {
      // Switch the resources on screen with the new type.
      loaded = true;
      adapter = new DynamicResourceAdapter(
        activity,
        resources,
        type);
      listener.setStickerAdapter(adapter);
    } else if (ImageUtils.isNetworkAvailable(activity)) {

      // Load resources from the server
      listener.onSelectStart();
      ResourceFetcher.fetchResources(
        String.valueOf(page),
        String.valueOf(pageSize),
        toTypeId(type),
        this.category,
              new ResourceCallback() {
          @Override
          public void onResourcesLoaded(DynamicResourceResponse responceResource) {

            resources = (ArrayList<DynamicResource>) responceResource.getResourceList();
            adapter = new DynamicResourceAdapter(activity, resources, type);
            listener.setStickerAdapter(adapter);
            listener.onHide();

            totalCount= responceResource.getTotalCount();
            // page was reset to 1 above, so this leaves it at 2.
            ResourcePresenter.nextPage(ResourcePresenter.this);
          }

          @Override
          public void onError() {
            listener.onHide();
          }
        });
    } else {
      listener.hideLoading();
    }
  }
  }

  /**
   * Resets page before reloading so the new category starts from its first page. resourceType must
   * already be set.
   */
  public void changeCategory(String category) {
    this.category = category;
    page = 1;
    loadResourcesOfType(resourceType);
  }

  /**
   * Requests up to 500 resources of the current type through SaveResourcesCallback. On success it then
   * reloads the list via loadResourcesOfType. The spinner stops on both success and error.
   */
  public void refresh() {
    listener.getSwipeRefresh().setRefreshing(true);
    ResourceCallback callback = new ResourceCallback()
    {
      @Override
      public void onResourcesLoaded(DynamicResourceResponse responceResource) {
        loadResourcesOfType(resourceType);
        // Notifies whichever adapter loadResourcesOfType left in the field.
        adapter.notifyDataSetChanged();
        listener.getSwipeRefresh().setRefreshing(false);
      }

      @Override
      public void onError() {
        listener.getSwipeRefresh().setRefreshing(false);
      }
    };
    // The same type id goes to the request and to SaveResourcesCallback.
    String type = toTypeId(resourceType);
    Call<NetworkResourceResponse> call =
            ResourceFetcher.service.getResourcesByType("1", "500", type);
    // Keeps the in-flight call reachable through ResourceFetcher.pendingCall.
    ResourceFetcher.pendingCall = call;
    call.enqueue(new SaveResourcesCallback(type, callback));
  }

  /** Advances to the next page and returns the previous one. */
  public static int nextPage(ResourcePresenter presenter) {
    // Post-increment: with page 3 it returns 3 and leaves page at 4. Callers here ignore the
    // returned value.
    return presenter.page++;
  }
}
