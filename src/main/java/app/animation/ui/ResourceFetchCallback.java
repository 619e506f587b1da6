package app.animation.ui;

import com.melbeza.photoEdit.model.NetworkResourceResponse;

import w.b;
import w.d_2;
import w.n_2;

public class ResourceFetchCallback implements d_2<NetworkResourceResponse>
{
    public final MediaEffectController owner;

    public ResourceFetchCallback(MediaEffectController owner)
    {
        this.owner = owner;
    }

    /**
     * A null body leaves dynamicResources unchanged; exceptions are only logged.
     */
    @Override
    public void a(b<NetworkResourceResponse> call, n_2<NetworkResourceResponse> response)
    {
        try {
            Object body = response.b;
            if (body != null) {
                owner.dynamicResources = ((NetworkResourceResponse) body).getResourceResponse().getResourceList();
                ((AnimationView) owner.listener).showResources(owner.dynamicResources);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Failure sets the list to null; the next sticker-tab click reloads it from the store.
     */
    @Override
    public void b(b<NetworkResourceResponse> call, Throwable throwable)
    {
        owner.dynamicResources = null;
    }
}
