/*
 * Receives either a loaded resource response or an error with no detail.
 */
package app.api;

import com.melbeza.photoEdit.model.DynamicResourceResponse;

public interface ResourceCallback {
  void onResourcesLoaded(DynamicResourceResponse response);
  void onError();
}
