/*
 * Runs a sticker picker panel: five icon buttons and a "more" button with listener objects, a
 * horizontal list of stickers fetched over the network, and two sliders that adjust opacity and
 * size of stickers already placed. onCreateView checks the layout view by view and builds
 * layoutBinding, then also binds the @BindView fields, so the list and buttons are reached through
 * fields while the toolbar and sliders go through layoutBinding. Sticker state lives in
 * StickerEditorController.stickers and in Player. Most changes leave as PlayerEvent objects posted
 * on the default EventBus, and UPDATE_STICKER_SLIDER events come back in while the fragment is
 * started.
 */
package com.melbeza.videoEditor.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melbeza.R;
import com.melbeza.photoEdit.model.DynamicResource;
import com.melbeza.photoEdit.model.NetworkResourceResponse;
import com.melbeza.videoEditor.Player;
import com.wang.avi.AVLoadingIndicatorView;

import app.api.ResourceApi;
import app.binding.DualSeekBinding;
import app.binding.LoadingListBinding;
import app.binding.TitleBarBinding;
import app.common.list.StickerAdapter;
import app.editor.StickerEditorController;
import app.editor.events.PlayerEvent;
import app.editor.listener.OthersCategoryClickListener;
import app.editor.listener.SmileysCategoryClickListener;
import app.editor.listener.SportsCategoryClickListener;
import app.editor.listener.StickerAddListener;
import app.editor.listener.StickerStoreClickListener;
import app.editor.listener.StickersAnimalsClickListener;
import app.editor.listener.StickersCancelClickListener;
import app.editor.listener.StickersDoneClickListener;
import app.editor.listener.StickersPeopleClickListener;
import app.effects.MediaUtils;
import app.editor.props.ItemState;

import app.data.ResourceRepository;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StickersFragment extends Fragment {

    public Context context;
    @BindView(R.id.animal)
    public ImageView animals;
    /**
     * Name sent with each resource request; onViewCreated starts it at the smileys string.
     */
    public String category;
    @BindView(R.id.emoji)
    public ImageView emoji;
    /**
     * Built in onCreateView from the views it checked; onViewCreated reads the toolbar and both
     * sliders through it.
     */
    public LoadingListBinding layoutBinding;
    @BindView(R.id.list)
    public RecyclerView list;
    @BindView(R.id.loading)
    public AVLoadingIndicatorView loading;
    @BindView(R.id.more)
    public ImageView more;
    @BindView(R.id.others)
    public ImageView others;
    @BindView(R.id.people)
    public ImageView people;
    /**
     * List from the latest response that had a body; null until one arrives.
     */
    public List<DynamicResource> resources;
    public StickerAdapter resourceAdapter;
    public ResourceApi resourceService;
    @BindView(R.id.sports)
    public ImageView sports;
    @BindView(R.id.title)
    public TextView title;
    /**
     * Starts true; while it is true, onDetach logs the stickers edit as cancelled.
     */
    public boolean trackEvents;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_stickers, viewGroup, false);
        // Every required view must be present; the first missing one is reported by its resource name
        int missingId;
        // Each failed lookup records its id and breaks to the throw after this block; success
        // returns from inside, so that throw runs only when a view is missing.
        findViews:
        {
            ImageView animalView = (ImageView) view.findViewById(R.id.animal);
            if (animalView == null) {
                missingId = R.id.animal;
                break findViews;
            }
            FrameLayout bottomView = (FrameLayout) view.findViewById(R.id.bottom);
            if (bottomView == null) {
                missingId = R.id.bottom;
                break findViews;
            }
            ImageView emojiView = (ImageView) view.findViewById(R.id.emoji);
            if (emojiView == null) {
                missingId = R.id.emoji;
                break findViews;
            }
            View headerView = view.findViewById(R.id.header);
            if (headerView == null) {
                missingId = R.id.header;
                break findViews;
            }
            TitleBarBinding headerBinding = TitleBarBinding.bind(headerView);
            View includeBarView = view.findViewById(R.id.include_bar);
            if (includeBarView == null) {
                missingId = R.id.include_bar;
                break findViews;
            }
            int missingBarId;
            // Inner block for the four views inside include_bar; a missing one is reported by name
            // through includeBarView's resources.
            findBarViews:
            {
                AppCompatSeekBar opacityBar = (AppCompatSeekBar) includeBarView.findViewById(R.id.opacity_bar);
                if (opacityBar == null) {
                    missingBarId = R.id.opacity_bar;
                    break findBarViews;
                }
                TextView opacityTitle = (TextView) includeBarView.findViewById(R.id.opacity_title);
                if (opacityTitle == null) {
                    missingBarId = R.id.opacity_title;
                    break findBarViews;
                }
                AppCompatSeekBar sizeBar = (AppCompatSeekBar) includeBarView.findViewById(R.id.size_bar);
                if (sizeBar == null) {
                    missingBarId = R.id.size_bar;
                    break findBarViews;
                }
                TextView sizeTitle = (TextView) includeBarView.findViewById(R.id.size_title);
                if (sizeTitle == null) {
                    missingBarId = R.id.size_title;
                    break findBarViews;
                }
                DualSeekBinding seekBinding = new DualSeekBinding((LinearLayout) includeBarView, opacityBar, opacityTitle, sizeBar, sizeTitle);
                // Views from here on are looked up from the root again, and a missing one breaks
                // out of the outer block, skipping the bar message, so its name comes from the
                // root's resources.
                RecyclerView listView = (RecyclerView) view.findViewById(R.id.list);
                if (listView == null) {
                    missingId = R.id.list;
                    break findViews;
                }
                FrameLayout listArea = (FrameLayout) view.findViewById(R.id.list_area);
                if (listArea == null) {
                    missingId = R.id.list_area;
                    break findViews;
                }
                AVLoadingIndicatorView loadingView = (AVLoadingIndicatorView) view.findViewById(R.id.loading);
                if (loadingView == null) {
                    missingId = R.id.loading;
                    break findViews;
                }
                ImageView moreView = (ImageView) view.findViewById(R.id.more);
                if (moreView == null) {
                    missingId = R.id.more;
                    break findViews;
                }
                ImageView othersView = (ImageView) view.findViewById(R.id.others);
                if (othersView == null) {
                    missingId = R.id.others;
                    break findViews;
                }
                ImageView peopleView = (ImageView) view.findViewById(R.id.people);
                if (peopleView == null) {
                    missingId = R.id.people;
                    break findViews;
                }
                ImageView sportsView = (ImageView) view.findViewById(R.id.sports);
                if (sportsView == null) {
                    missingId = R.id.sports;
                    break findViews;
                }
                TextView titleView = (TextView) view.findViewById(R.id.title);
                if (titleView == null) {
                    missingId = R.id.title;
                    break findViews;
                }
                // The layout root must be a LinearLayout for this cast to succeed.
                LinearLayout root = (LinearLayout) view;
                this.layoutBinding = new LoadingListBinding(root, animalView, bottomView, emojiView, headerBinding,
                        seekBinding, listView, listArea, loadingView, moreView, othersView, peopleView,
                        sportsView, titleView);
                // ButterKnife then binds the @BindView fields from the same root, so list, loading
                // and the buttons resolve to the views found by the same ids above.
                ButterKnife.bind(this, root);
                return root;
            }
            // Reached only from a break in the bar block; for example, a missing size_bar is
            // reported with its resource name.
            throw new NullPointerException("Missing required view with ID: ".concat(includeBarView.getResources().getResourceName(missingBarId)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Creates the ResourceApi service once per fragment from the shared Retrofit instance;
     * resources and the adapter stay null until a response arrives.
     */
    public StickersFragment() {
        this.resources = null;
        this.resourceService = ResourceRepository.getRetrofit().create(ResourceApi.class);
        this.resourceAdapter = null;
        this.trackEvents = true;
    }

    @Override
    public void onDetach() {
        if (this.trackEvents) {
            MediaUtils.logVideoEditCancel(requireContext(), "stickers");
        }
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts only from onStart to onStop, so events posted while the fragment is
        // stopped do not reach onMessageEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        MediaUtils.logVideoEditStart(requireContext(), "stickers");
        this.layoutBinding.toolbar.title.setText(getResources().getString(R.string.sticker));
        this.layoutBinding.toolbar.cancel.setOnClickListener(new StickersCancelClickListener(this));
        this.layoutBinding.toolbar.done.setOnClickListener(new StickersDoneClickListener(this));
        this.list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        this.emoji.setOnClickListener(new SmileysCategoryClickListener(this));
        this.animals.setOnClickListener(new StickersAnimalsClickListener(this));
        this.people.setOnClickListener(new StickersPeopleClickListener(this));
        this.sports.setOnClickListener(new SportsCategoryClickListener(this));
        this.others.setOnClickListener(new OthersCategoryClickListener(this));
        this.more.setOnClickListener(new StickerStoreClickListener(this));
        // The opacity label always follows the value, but stickers change only on user drags. Each
        // entry whose flipped flag is set and whose view has an R.id.sticker child gets alpha =
        // value / 100, e.g. 75 gives 0.75, stored in zoom; for locked entries the same value also
        // goes to pivotX and to Player.setStickerOpacity.
        this.layoutBinding.list.firstSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekbar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekbar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekbar, int currentValue, boolean fromUser) {
                StickersFragment.this.layoutBinding.list.firstLabel.setText("Opacity " + currentValue);
                if (fromUser) {
                    for (Object key : StickerEditorController.stickers.keySet()) {
                        ItemState currentSticker = StickerEditorController.stickers.get(key);
                        if (currentSticker.flipped) {
                            View sticker = currentSticker.view.findViewById(R.id.sticker);
                            if (sticker != null) {
                                currentSticker.zoom = ((float) currentValue) / 100.0f;
                                sticker.setAlpha(currentSticker.zoom);
                                if (currentSticker.locked) {
                                    currentSticker.pivotX = currentSticker.zoom;
                                    Player.setStickerOpacity(currentSticker.id, currentSticker.zoom);
                                }
                            }
                        }
                    }
                }
            }
        });
        // The size slider has no fromUser check: every change, including setProgress from
        // onMessageEvent, posts STICKER_SIZE with scale = progress / 100, e.g. 50 gives 0.5. The
        // stickers are resized by whichever subscriber handles that event, not here.
        this.layoutBinding.list.secondSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                StickersFragment.this.layoutBinding.list.secondLabel.setText("Size " + progress);
                PlayerEvent event = new PlayerEvent("STICKER_SIZE");
                event.stickerScale = ((float) progress) / 100.0f;
                EventBus.getDefault().post(event);
            }
        });
        // Starts on the smileys category and requests its stickers at once.
        this.category = getString(R.string.smileys);
        this.title.setText(this.category);
        loadResources(this.category);
    }

    /**
     * Turns the five category icons white with SRC_IN, leaving the "more" icon as it is; it reads
     * this.context, so onAttach must have run first.
     */
    public final void tintIcons() {
        this.people.setColorFilter(ContextCompat.getColor(this.context, R.color.white), PorterDuff.Mode.SRC_IN);
        this.emoji.setColorFilter(ContextCompat.getColor(this.context, R.color.white), PorterDuff.Mode.SRC_IN);
        this.animals.setColorFilter(ContextCompat.getColor(this.context, R.color.white), PorterDuff.Mode.SRC_IN);
        this.sports.setColorFilter(ContextCompat.getColor(this.context, R.color.white), PorterDuff.Mode.SRC_IN);
        this.others.setColorFilter(ContextCompat.getColor(this.context, R.color.white), PorterDuff.Mode.SRC_IN);
    }

    /**
     * Shows the spinner and enqueues an asynchronous request for categoryName, with the same fixed
     * leading arguments each time. Every response that has a body replaces the list and builds a
     * new StickerAdapter rather than updating the old one.
     */
    public void loadResources(String categoryName) {
        this.loading.setVisibility(View.VISIBLE);
        ResourceApi resourceApi = this.resourceService;
        Callback<NetworkResourceResponse> callback = new Callback<NetworkResourceResponse>() {
            @Override
            public void onResponse(Call<NetworkResourceResponse> call, Response<NetworkResourceResponse> record) {
                try {
                    // Retrofit returns a null body for non-success HTTP responses; then the
                    // previous list and adapter stay and only the spinner is hidden.
                    if (record.body() != null) {
                        StickersFragment.this.resources = record.body().getResourceResponse().getResourceList();
                        StickersFragment.this.resourceAdapter = new StickerAdapter(StickersFragment.this.context, StickersFragment.this.resources);
                        StickersFragment.this.list.setAdapter(StickersFragment.this.resourceAdapter);
                        StickersFragment.this.loading.setVisibility(View.GONE);
                        // Every adapter gets the one shared StickerAddListener.INSTANCE, set after
                        // the adapter is attached.
                        StickersFragment.this.resourceAdapter.listener = StickerAddListener.INSTANCE;
                    } else {
                        StickersFragment.this.loading.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<NetworkResourceResponse> call, Throwable throwable) {
                StickersFragment.this.loading.setVisibility(View.GONE);
            }
        };
        Call<NetworkResourceResponse> request = resourceApi.getResources("1", "7", "1", categoryName);
        request.enqueue(callback);
    }

    /**
     * Runs on the main thread because it moves views. Only UPDATE_STICKER_SLIDER is handled: both
     * sliders jump to the event's progress and sizeProgress, after which the opacity listener only
     * updates its label (fromUser is false) while the size listener posts STICKER_SIZE whenever
     * the value changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PlayerEvent playerEvent) {
        switch (playerEvent.type) {
            case "UPDATE_STICKER_SLIDER":
                this.layoutBinding.list.firstSeekBar.setProgress(playerEvent.progress);
                this.layoutBinding.list.secondSeekBar.setProgress(playerEvent.sizeProgress);
                return;
            default:
                return;
        }
    }

    @Override
    public void onActivityResult(int requestType, int resultCode, Intent data) {
        // Request code 110 with any result but RESULT_CANCELED is accepted, and data is then read
        // without a null check. Animated defaults to false when absent.
        if (requestType == 110 && resultCode != Activity.RESULT_CANCELED) {
            // The picked sticker is forwarded as an ADD_STICKER event with the URI extra as path;
            // this fragment does not add it to the editor itself.
            PlayerEvent event = new PlayerEvent("ADD_STICKER");
            event.fromAssets = data.getBooleanExtra("Animated", false);
            event.path = data.getStringExtra("URI");
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void onAttach(Context attachedContext) {
        // Keeps the context for tintIcons and for the adapters built in loadResources; nothing
        // here clears it.
        super.onAttach(attachedContext);
        this.context = attachedContext;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
