/*
 * Shows a four-column grid of resources of the kind named by the "Type" extra and returns the one
 * the user picks to the caller. A ResourcePresenter does the loading and drives the screen through
 * the ResourceView callbacks: onSelectStart shows the spinner, setStickerAdapter installs the
 * grid, and hideLoading swaps in the no-internet panel. Taps on grid items come back through the
 * adapter's listener to the selection callbacks. Each selection callback copies its values into
 * the launching intent, sets result code 110 and finishes.
 */
package com.melbeza.photoEdit.ui.resource;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melbeza.R;
import com.wang.avi.AVLoadingIndicatorView;

import app.editor.props.StickerConfig;
import app.common.list.DynamicResourceAdapter;
import app.resource.presenter.CloseClickListener;
import app.resource.presenter.DisplayFontClickListener;
import app.resource.presenter.HandWritingFontClickListener;
import app.resource.presenter.ResourcePresenter;
import app.resource.presenter.ResourceRefreshListener;
import app.resource.presenter.ResourceScrollListener;
import app.resource.presenter.ResourceTypeClickListener;
import app.resource.presenter.ResourceView;
import app.resource.presenter.SansSerifFontClickListener;
import app.resource.presenter.SerifFontClickListener;
import app.common.util.ImageUtils;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Serves as the view for the presenter and as the click listener for the grid adapter, so both
 * feed the same screen state.
 */
public class ResourceActivity extends AppCompatActivity implements ResourceView, DynamicResourceAdapter.ResourceClickListener {


    /**
     * The close button; CloseClickListener receives this activity when it is wired in onCreate.
     */
    @BindView(R.id.close) public ImageView cancel;
    /**
     * Hidden in onCreate with INVISIBLE, so it keeps its space in the header.
     */
    @BindView(R.id.done)
    public ImageView done;
    @BindView(R.id.resource_list) public RecyclerView resourceList;
    @BindView(R.id.list_progress) public AVLoadingIndicatorView listProgress;
    /**
     * Panel shown after a failed load; tapping it goes to ResourceTypeClickListener.
     */
    @BindView(R.id.no_internet) public LinearLayout noInternet;
    @BindView(R.id.header_title) public TextView title;
    /**
     * Font-category tab bar, made visible only when "Type" is "FONTS".
     */
    @BindView(R.id.bottom) public LinearLayout bottom;
    @BindView(R.id.hand_writing) public TextView handWriting;
    @BindView(R.id.serif) public TextView serif;
    @BindView(R.id.sans_serif) public TextView sansSerif;
    @BindView(R.id.display) public TextView display;
    @BindView(R.id.refresh) public SwipeRefreshLayout refreshLayout;
    public ResourcePresenter<ResourceView> presenter;
    /**
     * The scroll listener currently attached to the grid, kept so the next setStickerAdapter call
     * can detach it before adding a new one.
     */
    private RecyclerView.OnScrollListener scrollListener;

    @Override
    public void setStickerAdapter(DynamicResourceAdapter adapter) {
        // Shows the grid and hides both the spinner and the no-internet panel before the new
        // adapter goes in.
        resourceList.setVisibility(View.VISIBLE);
        onHide();
        noInternet.setVisibility(View.GONE);
        resourceList.setLayoutManager(new GridLayoutManager(this, 4));
        // Routes item taps to this activity's onResourceSelected, onPosterSelected,
        // onFontDownloaded and related callbacks.
        adapter.listener = this;
        resourceList.setAdapter(adapter);
        // Without this removal, each adapter swap would stack another ResourceScrollListener on
        // the same list.
        if (scrollListener != null)
            resourceList.removeOnScrollListener(scrollListener);
        scrollListener = new ResourceScrollListener(this);
        resourceList.addOnScrollListener(scrollListener);
    }

    /**
     * Font name lists are not used on this screen.
     */
    @Override public void setFontLists(ArrayList<String> fontNames, ArrayList<String> fontUrls) { }

    @Override
    public void onPosterSelected(View v, String json, String photo) {
        // The launching intent is reused as the result, so the caller gets back its own extras
        // plus the ones added here.
        Intent intent = getIntent();
        intent.putExtra("JSON_FILE", json);
        intent.putExtra("URI", photo);
        // Every pick path uses code 110; the caller can tell them apart only by which extras are
        // present.
        this.setResult(110, intent);
        this.finish();
    }

    @Override
    public void onResourceSelected(View v, String uri) {
        // If ImageUtils.isActivityAlive is false, the tap is ignored and the screen stays open.
        if(ImageUtils.isActivityAlive(this)) {
            Intent intent = getIntent();
            intent.putExtra("URI", uri);
            this.setResult(110, intent);
            this.finish();
        }
    }

    @Override public void onAnimatedStickerSelected(View v, StickerConfig sticker) { }

    @Override
    public void hideLoading() {
        // The list and the spinner are hidden and the no-internet panel is shown instead.
        resourceList.setVisibility(View.GONE);
        onHide();
        noInternet.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSelectStart() {
        noInternet.setVisibility(View.GONE);
        listProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHide() {
        // INVISIBLE rather than GONE keeps the spinner's space, so the layout does not shift while
        // loading toggles.
        listProgress.setVisibility(View.INVISIBLE);
    }

    public final void resetTabColors() {
        // Sets all four font tabs to gray.
        handWriting.setTextColor(ContextCompat.getColor(this, R.color.gray));
        serif.setTextColor(ContextCompat.getColor(this, R.color.gray));
        sansSerif.setTextColor(ContextCompat.getColor(this, R.color.gray));
        display.setTextColor(ContextCompat.getColor(this, R.color.gray));
    }

    /**
     * Gives code that holds only the ResourceView access to the grid list.
     */
    @Override public RecyclerView getRecyclerView() { return resourceList; }

    @Override
    public void showTypeMessage(String type) {
        // Shows the given type text in the header.
        this.title.setText(type);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource);
        // The views must be bound before the presenter is created and asked to load, so any view
        // callback it makes finds the fields already set.
        ButterKnife.bind(this, getWindow().getDecorView());

        presenter = new ResourcePresenter<>(this);
        presenter.listener = this;
        // The launching intent must carry a "Type" string; it is also compared with "FONTS" a few
        // lines below.
        presenter.loadResourcesOfType(getIntent().getStringExtra("Type"));

        done.setVisibility(View.INVISIBLE);
        cancel.setOnClickListener(new CloseClickListener(this));
        // Tints the pull-to-refresh spinner blue.
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.blue));
        if(getIntent().getStringExtra("Type").equals("FONTS")) {
            bottom.setVisibility(View.VISIBLE);
        }
        // Each font tab gets its own listener holding this activity.
        handWriting.setOnClickListener(new HandWritingFontClickListener(this));
        serif.setOnClickListener(new SerifFontClickListener(this));
        sansSerif.setOnClickListener(new SansSerifFontClickListener(this));
        display.setOnClickListener(new DisplayFontClickListener(this));
        refreshLayout.setOnRefreshListener(new ResourceRefreshListener(this));
        noInternet.setOnClickListener(new ResourceTypeClickListener(this));
    }

    @Override
    public void onFontDownloaded(View v, String photo, String fontLocalPath, String fontUrl) {
        // A downloaded font returns the preview image, the local file path and the source URL
        // together.
        Intent intent = getIntent();
        intent.putExtra("PHOTO", photo);
        intent.putExtra("FONT_LOCAL_PATH", fontLocalPath);
        intent.putExtra("FONT_URL", fontUrl);
        this.setResult(110, intent);
        this.finish();
    }

    /**
     * Exposes the refresh layout so a refresh handler can stop its spinner.
     */
    @Override public SwipeRefreshLayout getSwipeRefresh() { return refreshLayout; }

}
