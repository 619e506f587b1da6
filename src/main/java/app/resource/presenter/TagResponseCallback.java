/*
 * Fills the presenter's tagNames and tagIds from a tag response, then passes both lists to
 * setFontLists. Each name and id are appended in the same step, so equal indexes refer to the same
 * tag. Unsuccessful responses and failures leave the lists and the screen untouched.
 */
package app.resource.presenter;

import com.melbeza.photoEdit.model.Tag;
import com.melbeza.photoEdit.model.TagResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TagResponseCallback implements Callback<TagResponse> {
    public final ResourcePresenter<?> presenter;

    public TagResponseCallback(ResourcePresenter<?> presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<TagResponse> call, Response<TagResponse> response) {
        if (!response.isSuccessful()) {
            return;
        }
        // Appends without clearing, so a second response adds its tags after the first.
        for(Tag tag : response.body().getTags()) {
            presenter.tagNames.add(tag.getName());
                presenter.tagIds.add(tag.getId());
        }

        presenter.listener.setFontLists(presenter.tagNames, presenter.tagIds);
    }

    @Override
    public void onFailure(Call<TagResponse> call, Throwable t) {

    }
}
