/*
 * Runs the poster screen. onCreate wires the category tabs and other controls, asks the presenter
 * for the category named by the color string, and receives the poster list back through
 * setFrameAdapter. A tap on a list item reaches presenter.selectPoster only when the network is
 * available. Results from other screens, told apart by request codes 1, 110 and 120, pass a media
 * path, a poster resource or a URI string to the presenter. The presenter holds posterBitmap,
 * which onDestroy recycles. Visibility of the list spinner, the poster spinner and the no-internet
 * notice is switched by the view callbacks below.
 */
package com.melbeza.poster;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melbeza.R;
import com.melbeza.photoEdit.model.DynamicResource;
import com.melbeza.photoEdit.model.Photo;
import com.wang.avi.AVLoadingIndicatorView;

import app.common.list.ImageResourceAdapter;
import app.gallery.model.MediaItem;
import app.listeners.MediaSource;
import app.poster.ApplyClickListener;
import app.poster.CloseClickListener;
import app.poster.ColorClickListener;
import app.poster.GreetingClickListener;
import app.poster.LoveClickListener;
import app.poster.MoreResourcesClickListener;
import app.poster.PanelCloseClickListener;
import app.poster.PosterPresenter;
import app.poster.PosterView;
import app.poster.RefreshClickListener;
import app.poster.ShareClickListener;
import app.poster.TrendsClickListener;
import app.poster.WatercolorClickListener;
import app.common.util.ImageUtils;

import app.cache.store.ResourceCache;

import java.util.ArrayList;

public class PosterActivity extends AppCompatActivity implements PosterView, ImageResourceAdapter.ResourceClickListener {

    /**
     * Used in onActivityResult both as the size threshold and as the index of the first selected
     * item.
     */
    public static final int DEFAULT_VALUE = 0;

    @BindView(R.id.cancel)
    public ImageView cancel;
    @BindView(R.id.done)
    public LinearLayout done;
    @BindView(R.id.done_tick)
    public ImageView doneTick;
    @BindView(R.id.container)
    public RelativeLayout container;
    @BindView(R.id.poster)
    public ImageView posterView;
    @BindView(R.id.poster_progress)
    public AVLoadingIndicatorView posterProgress;
    @BindView(R.id.canvas)
    public RelativeLayout canvas;
    @BindView(R.id.list)
    public RecyclerView posterList;
    @BindView(R.id.list_progress)
    public AVLoadingIndicatorView listProgress;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.color)
    public ImageView color;
    @BindView(R.id.trending)
    public ImageView trending;
    @BindView(R.id.love)
    public ImageView love;
    @BindView(R.id.watercolor)
    public ImageView watercolor;
    @BindView(R.id.greeting)
    public ImageView greeting;
    @BindView(R.id.no_internet)
    public LinearLayout noInternet;
    @BindView(R.id.change)
    public FrameLayout change;
    @BindView(R.id.edit)
    public FrameLayout edit;
    @BindView(R.id.more)
    public ImageView more;

    public PosterPresenter<PosterView> presenter;

    /**
     * Set from a string resource in onCreate and used as the first category to load.
     */
    public String colorLabel;

    /**
     * Progress display methods
     */

    @Override
    public void onSelectStart() {
        // The reverse of showError: it hides the offline notice and shows the list spinner and the
        // more button.
        noInternet.setVisibility(View.GONE);
        listProgress.setVisibility(View.VISIBLE);
        more.setVisibility(View.VISIBLE);
    }

    @Override
    public ImageView getPreviewImage() {
        return posterView;
    }

    @Override
    public RelativeLayout getOptionsLayout() {
        return canvas;
    }

    @Override
    public RelativeLayout getEditLayout() {
        return container;
    }

    @Override
    public void onHide() {
        // INVISIBLE keeps the spinner's layout space, unlike GONE.
        listProgress.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showError() {
        // Hides the list and the more button, drops the spinner through onHide, and then shows the
        // notice that RefreshClickListener is attached to.
        posterList.setVisibility(View.INVISIBLE);
        more.setVisibility(View.INVISIBLE);
        onHide();
        noInternet.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        // Only the done tick is recoloured, from the grayish tint set in onCreate to default_tick.
        // No progress view is touched.
        doneTick.setColorFilter(ContextCompat.getColor(this, R.color.default_tick), android.graphics.PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void onResourceClick(View v, DynamicResource resource) {
        // With no network the tap is dropped and nothing is shown.
        if (ImageUtils.isNetworkAvailable(this)) {
            presenter.selectPoster(resource);
        }
    }

    public final void resetTabIcons() {
        // Restores the color tab's image and gives the other four tabs a white tint.
        color.setImageResource(R.drawable.ic_color);
        trending.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
        love.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
        watercolor.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
        greeting.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any exception in these branches, such as one from a null data intent or a missing extra,
        // is caught and only printed. resultCode is not checked, so each branch acts on
        // requestCode alone.
        try {
            if (requestCode == 1) {
                ArrayList<MediaItem> selected = data.getParcelableArrayListExtra("MEDIA");
                // Only the first item is used and an empty list is skipped. Example: with three
                // items, only the path of the item at index 0 is loaded.
                if (selected.size() > DEFAULT_VALUE) {
                    MediaItem mediaItem = selected.get(DEFAULT_VALUE);
                    String path = mediaItem.path;
                    presenter.loadPhoto(path);
                }
            }

            if (requestCode == 110) {
                // Builds a resource from the URI and JSON_FILE extras and sends it down the same
                // path as a list tap, but without the network check.
                DynamicResource resource = new DynamicResource();
                resource.setLargeUrl(data.getStringExtra("URI"));
                resource.setPosterJson(data.getStringExtra("JSON_FILE"));
                presenter.selectPoster(resource);
            }

            if (requestCode == 120) {
                String url = data.getStringExtra("URI");
                presenter.loadPhoto(url);
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster);
        ButterKnife.bind(this, getWindow().getDecorView());
        presenter = new PosterPresenter<>(this);
        presenter.listener = this;

        // The done tick starts grayish and keeps that tint until hideProgress recolours it.
        change.setVisibility(View.VISIBLE);
        edit.setVisibility(View.VISIBLE);
        doneTick.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.grayish), android.graphics.PorterDuff.Mode.SRC_IN);

        /**
         * Listeners defined and linked to their respective views
         */
        cancel.setOnClickListener(new CloseClickListener(this));

        done.setOnClickListener(new ApplyClickListener(this));

        color.setOnClickListener(new ColorClickListener(this));

        trending.setOnClickListener(new TrendsClickListener(this));

        love.setOnClickListener(new LoveClickListener(this));

        watercolor.setOnClickListener(new WatercolorClickListener(this));

        greeting.setOnClickListener(new GreetingClickListener(this));

        change.setOnClickListener(new PanelCloseClickListener(this));

        edit.setOnClickListener(new ShareClickListener(this));

        noInternet.setOnClickListener(new RefreshClickListener(this));

        more.setOnClickListener(new MoreResourcesClickListener(this));
        colorLabel = getString(R.string.color);
        // The first category is requested before ResourceCache.attach is called.
        presenter.selectCategory(colorLabel);
        ResourceCache.attach(this);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The bitmap is recycled only if it is non-null and not already recycled, and the
        // presenter's field is then cleared. The listener is detached last.
        Bitmap posterBitmap = presenter.posterBitmap;
        if (posterBitmap != null && !posterBitmap.isRecycled()) {
            presenter.posterBitmap.recycle();
            presenter.posterBitmap = null;
        }
        System.gc();
        Runtime.getRuntime().gc();
        presenter.listener = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Posts an event carrying a new Photo and the tag POSTER on the default EventBus
            // before finishing. Like the other keys, back returns false.
            org.greenrobot.eventbus.EventBus.getDefault().post(new MediaSource(new Photo(), "POSTER"));
            finish();
        }
        return false;
    }

    @Override
    public void setFrameAdapter(ImageResourceAdapter adapter) {
        // Shows the list, hides the spinner and the offline notice, and sets the adapter callback
        // before attaching the adapter, so item taps reach onResourceClick.
        posterList.setVisibility(View.VISIBLE);
        onHide();
        noInternet.setVisibility(View.GONE);
        posterList.setLayoutManager(new LinearLayoutManager(PosterActivity.this, LinearLayoutManager.HORIZONTAL, false));
        adapter.callback = this;
        posterList.setAdapter(adapter);
    }

    @Override
    public void setLoading(final boolean loading) {
        // Brought to the front first so the spinner draws above the other views in its parent when
        // it becomes visible.
        posterProgress.bringToFront();
        if (loading) {
            posterProgress.setVisibility(View.VISIBLE);
        } else {
            posterProgress.setVisibility(View.INVISIBLE);
        }
    }

}
