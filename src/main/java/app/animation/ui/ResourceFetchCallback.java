/*
 * Retrofit callback for the resource request. On a response with a body, it stores the resource
 * list on the controller and hands that list to the view. On failure, it clears the stored list to
 * null.
 */
package app.animation.ui;

import com.melbeza.photoEdit.model.NetworkResourceResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResourceFetchCallback implements Callback<NetworkResourceResponse>
{
    public final MediaEffectController owner;

    public ResourceFetchCallback(MediaEffectController owner)
    {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<NetworkResourceResponse> call, Response<NetworkResourceResponse> response)
    {
        try {
            // Retrofit's body() is null for non-2xx responses, so an HTTP error leaves the
            // previous list unchanged and shows nothing.
            Object body = response.body();
            if (body != null) {
                owner.dynamicResources = ((NetworkResourceResponse) body).getResourceResponse().getResourceList();
                ((AnimationView) owner.listener).showResources(owner.dynamicResources);
            }
        } catch (Exception e) {
            // Any exception here, such as a null resource response or a failed cast to
            // AnimationView, is only printed.
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(Call<NetworkResourceResponse> call, Throwable throwable)
    {
        // After a failure the list is null, so any later reader of dynamicResources has to allow
        // for null.
        owner.dynamicResources = null;
    }
}
