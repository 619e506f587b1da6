/*
 * Each save call sends one asynchronous request for a category's fonts; a response with a body
 * becomes a new ResourceAdapter shown by the attached view, and a failure does nothing, so the
 * view keeps its current list.
 */
package app.core.editor.tools.text;

import android.app.Activity;

import com.melbeza.photoEdit.model.NetworkResourceResponse;

import app.api.ResourceApi;
import app.blur.util.Holder;
import app.common.list.ResourceAdapter;
import app.data.ResourceRepository;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The video text dialog's fonts: save(category) asks the resource server for the fonts (type 5)
 * of that category and hands them to the view as a ResourceAdapter.
 */
public class TextPresenter<V> extends Holder<V> {
    public final Activity activity;

    public TextPresenter(Activity activity) {
        this.activity = activity;
    }

    public void save(String category) {
        // A new API proxy is created from ResourceRepository's Retrofit on every call.
        ResourceApi api = ResourceRepository.getRetrofit().create(ResourceApi.class);
        // enqueue runs the request off the main thread, and on Android Retrofit delivers these
        // callbacks on the main thread, so onResponse may touch views.
        api.getResources("1", "12", "5", category).enqueue(new Callback<NetworkResourceResponse>() {
            @Override
            public void onResponse(Call<NetworkResourceResponse> call, Response<NetworkResourceResponse> response) {
                // listener comes from Holder and is checked when the answer arrives, not when the
                // request is made. Retrofit gives a null body for an unsuccessful status. The cast
                // requires the attached view to implement FontPickerView.
                if (listener != null && response.body() != null) {
                    ((FontPickerView) listener).showFontList(
                            new ResourceAdapter(activity, response.body().getResourceResponse().getResourceList()));
                }
            }

            @Override
            public void onFailure(Call<NetworkResourceResponse> call, Throwable t) {
            }
        });
    }
}
