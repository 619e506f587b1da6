/*
 * Lets the user pick a sticker from a category, or a font, poster or animated sticker, and returns
 * the pick to the caller with result code 110. onCreate reads the "Type", "Category" and
 * "ANIMATION" extras, asks the presenter to load, requests the tag list and builds a horizontal
 * category strip. A search field filters searchItems, which setFontLists fills, into an overlay
 * list as the user types. Picking an entry saves it to a recent-search set stored in the "search"
 * preferences and starts a search request. Back closes the overlay first and only then leaves the
 * screen.
 */
package com.melbeza.photoEdit.ui.resource;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melbeza.R;
import com.wang.avi.AVLoadingIndicatorView;

import app.api.ResourceApi;
import app.editor.props.StickerConfig;
import app.common.list.CategoryAdapter;
import app.common.list.DynamicResourceAdapter;
import app.resource.presenter.CancelClickListener;
import app.resource.presenter.CategoryClickListener;
import app.resource.presenter.ClearRecentClickListener;
import app.resource.presenter.RecentStickersClickListener;
import app.resource.presenter.ResourcePresenter;
import app.resource.presenter.StickerResourcesScrollListener;
import app.resource.presenter.ResourceView;
import app.resource.presenter.SearchCallback;
import app.resource.presenter.SearchTouchListener;
import app.resource.presenter.StickerDisplayFontClickListener;
import app.resource.presenter.StickerHandWritingFontClickListener;
import app.resource.presenter.StickerRefreshListener;
import app.resource.presenter.StickerSansSerifFontClickListener;
import app.resource.presenter.StickerSerifFontClickListener;
import app.resource.presenter.StickerTypeClickListener;
import app.resource.presenter.TagResponseCallback;
import app.common.util.ImageUtils;
import app.data.ResourceRepository;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class StickerResourcesActivity extends AppCompatActivity implements ResourceView, DynamicResourceAdapter.ResourceClickListener, AdapterView.OnItemClickListener, TextWatcher {

    /**
     * Taken from the "ANIMATION" extra; when true, "Animated" is the first category in the strip.
     */
    public boolean animated;
    @BindView(R.id.close) public ImageView cancel;
    @BindView(R.id.resource_list) public RecyclerView resourceList;
    @BindView(R.id.list_progress) public AVLoadingIndicatorView listProgress;
    @BindView(R.id.no_internet) public LinearLayout noInternet;
    @BindView(R.id.bottom) public LinearLayout bottom;
    @BindView(R.id.hand_writing) public TextView handWriting;
    @BindView(R.id.serif) public TextView serif;
    @BindView(R.id.sans_serif) public TextView sansSerif;
    @BindView(R.id.display) public TextView display;
    @BindView(R.id.refresh) public SwipeRefreshLayout refreshLayout;
    /**
     * Horizontal strip of category names, backed by categoryAdapter.
     */
    @BindView(R.id.categoryRV) public RecyclerView CategoryRec;
    @BindView(R.id.imgCompass) public ImageView imgCompass;
    @BindView(R.id.imgRecent) public ImageView imgRecent;
    @BindView(R.id.layout_no_recent_stickers) public LinearLayout noRecentSticker;
    @BindView(R.id.ACTV) public EditText actv;
    /**
     * Search overlay, shown on every text change and hidden again after a pick or when back is
     * pressed.
     */
    @BindView(R.id.autoCompleteView) public View autoCompleteView;
    /**
     * Parent of layoutRecent and layoutPopular; filterResults removes and re-adds both to decide
     * which sections show.
     */
    @BindView(R.id.layoutAllSubs) public LinearLayout layoutAllSubs;
    @BindView(R.id.layoutRecent) public LinearLayout layoutRecent;
    @BindView(R.id.layoutPopular) public FrameLayout layoutPopular;
    @BindView(R.id.listRecent) public ListView listRecent;
    @BindView(R.id.listResults) public ListView listResult;
    @BindView(R.id.txtClear) public TextView clear;
    /**
     * When true, back closes the search overlay instead of the activity.
     */
    public boolean isSearching;
    /**
     * The private "search" preferences file; only the "recent_search" key is read or written here.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Static handle to the current instance, set in onCreate and read when tinting the compass
     * icon.
     */
    public static Context context;
    /**
     * The searchable names; filterResults reads this list, so it must not be null when
     * filterResults runs.
     */
    public ArrayList<String> searchItems;
    /**
     * A mutable copy of the stored recent set; as a HashSet it holds each entry once and has no
     * defined order.
     */
    public Set<String> recentSearches;
    /**
     * Reused for every non-empty query: it is cleared and refilled on each keystroke.
     */
    public ArrayList<String> filteredResults;
    public ResourcePresenter<ResourceView> presenter;
    public CategoryAdapter categoryAdapter;
    private RecyclerView.OnScrollListener scrollListener;

    @Override
    public void setStickerAdapter(DynamicResourceAdapter adapter) {
        resourceList.setVisibility(View.VISIBLE);
        onHide();
        noInternet.setVisibility(View.GONE);
        resourceList.setLayoutManager(new GridLayoutManager(this, 4));
        adapter.listener = this;
        resourceList.setAdapter(adapter);
        // Forces the new adapter to rebind all items immediately.
        adapter.notifyDataSetChanged();
        // Same grid setup as in ResourceActivity, but with StickerResourcesScrollListener for scrolling.
        if (scrollListener != null)
            resourceList.removeOnScrollListener(scrollListener);
        scrollListener = new StickerResourcesScrollListener(this);
        resourceList.addOnScrollListener(scrollListener);
    }

    @Override
    public void setFontLists(ArrayList<String> fontNames, ArrayList<String> fontUrls) {
        // The font names become the search items while the URLs are ignored, and the lists are
        // rebuilt as for an empty query.
        searchItems = fontNames;
        filterResults("");
    }

    @Override
    public void onPosterSelected(View v, String json, String photo) {
        Intent intent = getIntent();
        intent.putExtra("JSON_FILE", json);
        intent.putExtra("URI", photo);
        this.setResult(110, intent);
        this.finish();
    }

    @Override
    public void onResourceSelected(View v, String uri) {
        if(ImageUtils.isActivityAlive(this)) {
            Intent intent = getIntent();
            intent.putExtra("URI", uri);
            this.setResult(110, intent);
            this.finish();
        }
    }

    @Override
    public void onAnimatedStickerSelected(View v, StickerConfig sticker) {
        Intent intent = getIntent();
        // Marks the pick as animated so the caller can tell it apart from a still sticker, which
        // also comes back under "URI".
        intent.putExtra("Animated", true);
        // An animated pick sends the downloaded file's path, which DynamicResourceAdapter puts in
        // the config's title, as "URI" and sets "Animated" to true.
        intent.putExtra("URI", sticker.title);
        this.setResult(110, intent);
        this.finish();
    }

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
        listProgress.setVisibility(View.INVISIBLE);
    }

    /**
     * Rebuilds the search lists for query s; searchItems and recentSearches must already exist.
     * For example, with searchItems ["Cat", "Dog", "Catfish"] and s "CAT", both sections are
     * removed and the result list shows ["Cat", "Catfish"]. For an empty s it shows all
     * searchItems, plus the recent list when there is at least one recent search.
     */
    public void filterResults(String s) {
        // Removing both sections and adding them back resets the order to recent and then popular,
        // whatever the branch below left last time; removing a view that is not a child changes
        // nothing.
        layoutAllSubs.removeView(layoutRecent);
        layoutAllSubs.removeView(layoutPopular);
        layoutAllSubs.addView(layoutRecent);
        layoutAllSubs.addView(layoutPopular);
        if (s.equals("")) {
            // With no recent searches, the recent section is dropped entirely instead of being
            // shown empty.
            if (recentSearches.size() == 0) {
                layoutAllSubs.removeView(layoutRecent);
            } else {
                // ArrayAdapter needs a List, so the set is copied; entries appear in the set's
                // iteration order, not in the order they were picked.
                ArrayList<String> recentList = new ArrayList<>();
                for (String item : recentSearches)
                    recentList.add(item);
                ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.item_custom_search, R.id.textViewItem, recentList);
                listRecent.setAdapter(adapter);
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.item_custom_search, R.id.textViewItem, searchItems);
            listResult.setAdapter(adapter);
        } else {
            layoutAllSubs.removeView(layoutRecent);
            layoutAllSubs.removeView(layoutPopular);
            filteredResults.clear();
            for (String item : searchItems) {
                // The match is a case-insensitive substring test anywhere in the name, not a
                // prefix test.
                if (item.toLowerCase().contains(s.toLowerCase()))
                    filteredResults.add(item);
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.item_custom_search, R.id.textViewItem, filteredResults);
            listResult.setAdapter(adapter);
        }
    }

    public final void resetTabColors() {
        // Sets all four font tabs to gray.
        handWriting.setTextColor(ContextCompat.getColor(this, R.color.gray));
        serif.setTextColor(ContextCompat.getColor(this, R.color.gray));
        sansSerif.setTextColor(ContextCompat.getColor(this, R.color.gray));
        display.setTextColor(ContextCompat.getColor(this, R.color.gray));
    }

    @Override
    public RecyclerView getRecyclerView() {
        return resourceList;
    }

    @Override
    public void showTypeMessage(String type) { }

    @Override
    public void onBackPressed() {
        // An open search takes the first back press: the flag is cleared, the query is emptied and
        // the lists are reset.
        if (isSearching) {
            isSearching = false;
            actv.setText("");
            filterResults("");
            // Hidden last: clearing the text fires onTextChanged, which shows the overlay again.
            autoCompleteView.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
            // Nothing was picked.
            setResult(Activity.RESULT_CANCELED);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_resources);
        ButterKnife.bind(this, getWindow().getDecorView());
        // Keeps the keyboard closed when the screen opens, even though the search field is
        // present.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Assigned before the preferences lookup and the compass tint below, both of which read
        // it.
        context = this;
        presenter = new ResourcePresenter<>(this);
        presenter.listener = this;
        // Loading uses both the "Type" and the "Category" extras from the launching intent.
        presenter.loadResourcesOfTypeInCategory(getIntent().getStringExtra("Type"),getIntent().getStringExtra("Category"));
        prefs = context.getSharedPreferences("search", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        searchItems = new ArrayList<>();
        new ArrayList<>();
        // the set returned by SharedPreferences must not be modified, so work on a copy
        if (prefs.contains("recent_search"))
            recentSearches = new HashSet<>(prefs.getStringSet("recent_search", new HashSet<String>()));
        else
            recentSearches = new HashSet<>();
        filteredResults = new ArrayList<>();
        // Read before the category list is built, which depends on it.
        animated = getIntent().getBooleanExtra("ANIMATION", false);
        cancel.setOnClickListener(new CancelClickListener(this));
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.blue));
        // The launching intent must carry a "Type" string, or this comparison fails.
        if(getIntent().getStringExtra("Type").equals("FONTS")) {
            bottom.setVisibility(View.VISIBLE);
        }
        handWriting.setOnClickListener(new StickerHandWritingFontClickListener(this));
        serif.setOnClickListener(new StickerSerifFontClickListener(this));
        sansSerif.setOnClickListener(new StickerSansSerifFontClickListener(this));
        display.setOnClickListener(new StickerDisplayFontClickListener(this));
        // Tints the compass icon blue with MULTIPLY, so the drawable's shading still shows
        // through.
        imgCompass.setColorFilter(ContextCompat.getColor(StickerResourcesActivity.context, R.color.blue), PorterDuff.Mode.MULTIPLY);
        imgCompass.setOnClickListener(new CategoryClickListener(this));
        imgRecent.setOnClickListener(new RecentStickersClickListener(this));
        refreshLayout.setOnRefreshListener(new StickerRefreshListener(this));
        noInternet.setOnClickListener(new StickerTypeClickListener(this));
        actv.setOnTouchListener(new SearchTouchListener(this));
        // Both tag lists are created before the tag request is queued, so its callback and
        // onItemClick's indexOf have lists to work on.
        presenter.tagNames = new ArrayList<>();
        presenter.tagIds = new ArrayList<>();
        // Fetches the tag list asynchronously; TagResponseCallback receives the presenter that
        // owns the lists.
        ResourceRepository.getRetrofit().create(ResourceApi.class).getTags().enqueue(new TagResponseCallback(presenter));
        // Fills the recent and popular lists once at startup, before any text is typed.
        filterResults("");
        // Category order for the strip; with animation, for example, it is Animated, Trending,
        // Reactions, Smileys, Animals, Others.
        ArrayList<String> categories = new ArrayList<>();
        if (animated)
            categories.add("Animated");
        categories.add("Trending");
        categories.add("Reactions");
        categories.add("Smileys");
        categories.add("Animals");
        categories.add("Others");
        // The adapter gets the presenter and the "Category" extra along with the names.
        categoryAdapter = new CategoryAdapter(presenter, categories, getIntent().getStringExtra("Category"));
        CategoryRec.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        CategoryRec.setAdapter(categoryAdapter);
        // The activity is its own text watcher and the item-click listener for both search lists.
        actv.addTextChangedListener(this);
        listRecent.setOnItemClickListener(this);
        listResult.setOnItemClickListener(this);
        clear.setOnClickListener(new ClearRecentClickListener(this));
    }

    @Override
    protected void onDestroy() {
        // Cleared only if it still points to this instance, so a newer instance's value is not
        // wiped when an older one is destroyed.
        if (context == this)
            context = null;
        super.onDestroy();
    }

    @Override
    public void afterTextChanged(Editable s) { }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
        // Shows the spinner and empties the grid until the search response arrives.
        onSelectStart();
        resourceList.setAdapter(null);
        String selectedItem = parent.getItemAtPosition(position).toString();
        // The picked text ends up in the recent set once, whether or not it was there already.
        if (recentSearches.contains(selectedItem)) {
            recentSearches.remove(selectedItem);
            recentSearches.add(selectedItem);
        } else
            recentSearches.add(selectedItem);
        // A fresh copy of the set is stored, and commit writes it synchronously before the request
        // starts.
        prefsEditor.putStringSet("recent_search", new HashSet<>(recentSearches));
        prefsEditor.commit();
        // -1 when the picked text is not a known tag name, such as a font name or a tag that has
        // not loaded yet.
        int tagIndex = presenter.tagNames.indexOf(selectedItem);
        ArrayList stickers = new ArrayList<>();
        // The response goes to SearchCallback together with the presenter, the picked text, an
        // empty list and the tag index.
        ResourceRepository.getRetrofit().create(ResourceApi.class).getAllResources("1", "10", "1").enqueue(new SearchCallback(presenter, selectedItem, stickers, tagIndex));
        // Clearing the text fires onTextChanged, which makes the overlay visible again, so the
        // overlay is hidden at the end of this method.
        actv.setText("");
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Closes the keyboard that was open for the search field.
        imm.hideSoftInputFromWindow(actv.getWindowToken(), 0);
        filterResults("");
        autoCompleteView.setVisibility(View.GONE);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each change, including clearing the field, refilters the lists and shows the overlay.
        filterResults(s.toString());
        autoCompleteView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFontDownloaded(View v, String photo, String fontLocalPath, String fontUrl) {
        Intent intent = getIntent();
        // A downloaded font returns the preview image, the local file path and the source URL
        // together.
        intent.putExtra("PHOTO", photo);
        intent.putExtra("FONT_LOCAL_PATH", fontLocalPath);
        intent.putExtra("FONT_URL", fontUrl);
        this.setResult(110, intent);
        this.finish();
    }

    @Override
    public SwipeRefreshLayout getSwipeRefresh() {
        return refreshLayout;
    }
}
