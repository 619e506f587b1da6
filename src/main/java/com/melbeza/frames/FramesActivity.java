/*
 * Frame editor screen. onCreate decodes a Photo from the URI extra as JSON, starts
 * ResourceLoader.ImageLoadTask for it, and requests the category named by the color string. The
 * loader answers through the FramesView methods: showBitmap stores the image, onSelectStart and
 * onHide drive the list spinner, setFrameListener installs the frame list, and clearFrame switches
 * to the retry view. frameBitmap is the shared state; it is passed as the base to each
 * presenter.loadImage call, both from a frame tap and from a result for request 110.
 */
package com.melbeza.frames;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.GsonBuilder;
import com.melbeza.R;
import com.melbeza.photoEdit.model.DynamicResource;
import com.melbeza.photoEdit.model.Photo;
import com.wang.avi.AVLoadingIndicatorView;

import app.listeners.MediaSource;
import app.common.list.ImageResourceAdapter;
import app.frame.ApplyFrameClickListener;
import app.frame.ColorClickListener;
import app.frame.FrameDoneClickListener;
import app.frame.FramesView;
import app.frame.GreetingClickListener;
import app.frame.LoveClickListener;
import app.frame.OpenResourceClickListener;
import app.frame.RefreshClickListener;
import app.frame.ResourceLoader;
import app.frame.TrendsClickListener;
import app.frame.WatercolorClickListener;
import app.common.util.ImageUtils;

import app.cache.store.ResourceCache;

import org.greenrobot.eventbus.EventBus;

public class FramesActivity extends AppCompatActivity implements FramesView, ImageResourceAdapter.ResourceClickListener {

    @BindView(R.id.frame)
    public ImageView frameView;
    @BindView(R.id.cancel)
    public ImageView cancel;
    @BindView(R.id.done)
    public LinearLayout done;
    @BindView(R.id.done_tick)
    public ImageView doneTick;
    @BindView(R.id.container)
    public RelativeLayout container;
    @BindView(R.id.frames_progress)
    public AVLoadingIndicatorView frameProgress;
    @BindView(R.id.list)
    public RecyclerView framesList;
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
    @BindView(R.id.more)
    public ImageView more;
    /**
     * Created in onCreate; its listener is set to this activity and cleared in onDestroy.
     */
    public ResourceLoader<FramesView> presenter;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Last bitmap given to showBitmap; it is null until the first call and is passed to every
     * loadImage call.
     */
    public Bitmap frameBitmap;
    /**
     * Localized colour category label, which is also the first category requested.
     */
    public String colorLabel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frames);
        ButterKnife.bind(this, getWindow().getDecorView());
        presenter = new ResourceLoader<>(this);
        presenter.listener = this;
        String s = getIntent().getStringExtra("URI");
        // The URI extra is parsed as Photo JSON, not used as a plain URI string.
        Photo p = new GsonBuilder().create().fromJson(s, Photo.class);
        presenter.new ImageLoadTask(p).execute(new String[0]);
        // The done tick starts grey; hideFrame later switches it to default_tick.
        doneTick.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.grayish), PorterDuff.Mode.SRC_IN);

        cancel.setOnClickListener(new FrameDoneClickListener(this));
        done.setOnClickListener(new ApplyFrameClickListener(this));
        color.setOnClickListener(new ColorClickListener(this));
        trending.setOnClickListener(new TrendsClickListener(this));
        love.setOnClickListener(new LoveClickListener(this));
        watercolor.setOnClickListener(new WatercolorClickListener(this));
        greeting.setOnClickListener(new GreetingClickListener(this));
        noInternet.setOnClickListener(new RefreshClickListener(this));
        more.setOnClickListener(new OpenResourceClickListener(this));

        colorLabel = getString(R.string.color);
        presenter.loadCategory(colorLabel);
        ResourceCache.attach(this);
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            frameProgress.setVisibility(View.VISIBLE);
        } else {
            frameProgress.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public ImageView getPreview() {
        return frameView;
    }

    @Override
    public void showBitmap(Bitmap bitmap) {
        this.frameBitmap = bitmap;
        frameView.setImageBitmap(bitmap);
    }

    @Override
    public RelativeLayout getContainer() {
        return container;
    }

    @Override
    public void hideFrame() {
        doneTick.setColorFilter(ContextCompat.getColor(this, R.color.default_tick), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void clearFrame() {
        framesList.setVisibility(View.INVISIBLE);
        more.setVisibility(View.INVISIBLE);
        onHide();
        noInternet.setVisibility(View.VISIBLE);
    }

    @Override
    public void setFrameListener(ImageResourceAdapter adapter) {
        framesList.setVisibility(View.VISIBLE);
        onHide();
        noInternet.setVisibility(View.GONE);
        framesList.setLayoutManager(new LinearLayoutManager(FramesActivity.this, LinearLayoutManager.HORIZONTAL, false));
        adapter.callback = this;
        framesList.setAdapter(adapter);
    }

    @Override
    public void onSelectStart() {
        noInternet.setVisibility(View.GONE);
        listProgress.setVisibility(View.VISIBLE);
        more.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHide() {
        listProgress.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResourceClick(View itemView, DynamicResource item) {
        // The tap is ignored when ImageUtils.isNetworkAvailable returns false.
        if (ImageUtils.isNetworkAvailable(this)) {
            presenter.loadImage(frameBitmap, item);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter.thumbnailBitmap != null && !presenter.thumbnailBitmap.isRecycled()) {
            presenter.thumbnailBitmap.recycle();
            presenter.thumbnailBitmap = null;
        }
        System.gc();
        Runtime.getRuntime().gc();
        presenter.listener = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new MediaSource(new Photo(), "FRAME"));
            finish();
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 110 is handled: its URI extra becomes the large URL of a new
        // DynamicResource that is loaded over frameBitmap. Null data and any load error are caught
        // and logged.
        if (requestCode == 110) {
            try {
                DynamicResource dynamicResource = new DynamicResource();
                dynamicResource.setLargeUrl(data.getStringExtra("URI"));
                presenter.loadImage(frameBitmap, dynamicResource);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Resets the colour icon and tints the four category icons white.
     */
    public final void tintIcons() {
        color.setImageResource(R.drawable.ic_color);
        trending.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white), PorterDuff.Mode.SRC_IN);
        love.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white), PorterDuff.Mode.SRC_IN);
        watercolor.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white), PorterDuff.Mode.SRC_IN);
        greeting.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white), PorterDuff.Mode.SRC_IN);
    }
}
