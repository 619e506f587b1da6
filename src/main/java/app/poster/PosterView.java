/*
 * The view contract the poster presenter drives, on top of Callback. It covers the adapter,
 * errors, layouts, the loading state and the preview image.
 */
package app.poster;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.blur.util.Callback;
import app.common.list.ImageResourceAdapter;

public interface PosterView extends Callback {

    void setFrameAdapter(ImageResourceAdapter posterAdapter);

    void showError();

    RelativeLayout getEditLayout();

    RelativeLayout getOptionsLayout();

    void setLoading(boolean loading);

    void hideProgress();

    ImageView getPreviewImage();


}
