/*
 * Handles a search response by collecting matching stickers into the caller's results list and
 * showing them with a new "STICKERS" adapter. A sticker is added when its group id contains the
 * query, ignoring case. Separately, it is added when its tags contain the id at tagIndex in the
 * presenter's tagIds. Any exception during this, and any request failure, is only logged to
 * Crashlytics, leaving the list on screen unchanged.
 */
package app.resource.presenter;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.melbeza.photoEdit.model.DynamicResource;
import com.melbeza.photoEdit.model.DynamicResourceResponse;
import com.melbeza.photoEdit.model.NetworkAllResourcesResponce;

import app.common.list.DynamicResourceAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchCallback implements Callback<NetworkAllResourcesResponce> {
  public final ResourcePresenter<?> presenter;
  public final String query;
  /**
   * A raw list owned by the caller. It is appended to and never cleared, so the caller decides
   * whether it starts empty.
   */
  public final List results;
  public final int tagIndex;

  public SearchCallback(ResourcePresenter<?> presenter, String query, List results, int tagIndex) {
    this.presenter = presenter;
    this.query = query;
    this.results = results;
    this.tagIndex = tagIndex;
  }

  @Override
  public void onResponse(Call<NetworkAllResourcesResponce> call, Response<NetworkAllResourcesResponce> response)
  {
    try {

      // A null body throws here, and the exception is handled by the catch block.
      for (DynamicResourceResponse resourceResponse : response.body().getResult()) {

        List<DynamicResource> stickers = resourceResponse.getResources();
        if (resourceResponse.getId().toLowerCase()
            .contains(query.toLowerCase())) {
          for (DynamicResource sticker : stickers)
            results.add(sticker);
        }

        for (DynamicResource sticker : stickers) {
          if (sticker.getTags() != null) {
            new ArrayList<>();
            // tagIndex must be a valid index into tagIds, which TagResponseCallback fills;
            // otherwise the exception is caught below.
            if (sticker.getTags().contains(presenter.tagIds.get(tagIndex)))
              results.add(sticker);
          }
        }
      }
      DynamicResourceAdapter adapter = new DynamicResourceAdapter(presenter.activity,
          results,
          "STICKERS"
      );
      presenter.listener.setStickerAdapter(adapter);
    } catch (Exception e) {
      FirebaseCrashlytics.getInstance().log("ResourcePresenter-searchStickers-onResponse");
      FirebaseCrashlytics.getInstance().recordException(e);
    }
  }

  @Override
  public void onFailure(Call<NetworkAllResourcesResponce> call, Throwable t) {
    FirebaseCrashlytics.getInstance().log("ResourcePresenter-searchStickers-onFailure");
    FirebaseCrashlytics.getInstance().recordException(t);
  }
}
