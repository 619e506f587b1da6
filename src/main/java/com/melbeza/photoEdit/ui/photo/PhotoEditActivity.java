/*
 * Runs the main photo editing screen. It reads a Photo from the intent's JSON extra, loads it or
 * applies a preset edit, and shows the image above a horizontal tool strip and an expandable
 * four-column tool grid. PhotoEditPresenter does the loading and editing and calls back through
 * the PhotoEditView methods here; edits also arrive as PhotoHolder events on the EventBus,
 * registered in onCreate and unregistered in onDestroy. Picking a tool either starts the crop
 * screen for a result or opens another activity by class name, both working from
 * MainApplication.bitmapCache, and a crop result replaces the shared bitmap in onActivityResult.
 */
package com.melbeza.photoEdit.ui.photo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.melbeza.MainApplication;
import com.melbeza.R;
import com.melbeza.photoEdit.engine.Engine;
import com.melbeza.photoEdit.engine.ResourceUtils;
import com.melbeza.photoEdit.model.CgFilter;
import com.melbeza.photoEdit.model.Photo;
import com.wang.avi.AVLoadingIndicatorView;
import com.yalantis.ucrop.UCropActivity;

import app.effects.MediaUtils;
import app.common.list.ToolAdapter;
import app.common.list.ToolGridAdapter;
import app.listeners.PhotoHolder;
import app.photo.editor.ApplyClickListener;
import app.photo.editor.ConfirmClickListener;
import app.photo.editor.ConfirmMessageHideClickListener;
import app.photo.editor.ExecuteTaskClickListener;
import app.photo.editor.PhotoEditPresenter;
import app.photo.editor.PhotoEditView;
import app.photo.editor.PhotoLayoutRunnable;
import app.photo.editor.PremiumBoxHideClickListener;
import app.photo.editor.ShowToolListClickListener;
import app.photo.editor.ToolsHideClickListener;
import app.photo.editor.ToolsResetRunnable;
import app.common.util.ImageUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import app.cache.store.ResourceCache;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;

public class PhotoEditActivity extends AppCompatActivity implements PhotoEditView, ToolAdapter.ToolListener, ToolGridAdapter.ToolClickListener {

    public PhotoEditPresenter<PhotoEditView> presenter;
    /**
     * Set by openTool to where the cached bitmap was saved; the crop screen gets it as its input.
     */
    public Uri photoUri;
    /**
     * Parsed in onCreate; null when the JSON extra is absent or fails to parse, which the later
     * null checks allow for.
     */
    public Photo photo;
    @BindView(R.id.photo)
    public ImageView photoView;
    @BindView(R.id.photo_container)
    public FrameLayout photoContainer;
    @BindView(R.id.progress)
    public AVLoadingIndicatorView progress;
    @BindView(R.id.status)
    public TextView statusField;
    @BindView(R.id.done)
    public LinearLayout done;
    @BindView(R.id.done_tick)
    public ImageView doneTick;

    @BindView(R.id.cancel_icon)
    public LinearLayout cancel;

    @BindView(R.id.h_tool_list)
    public RecyclerView hToolList;

    @BindView(R.id.v_tool_list)
    public RecyclerView vToolList;

    @BindView(R.id.expand)
    public ImageView expand;

    @BindView(R.id.premium_box)
    public FrameLayout premiumBox;

    /**
     * Default for the ROW and COL extras and the top position in alignPhotoWithTools.
     */
    public static final int ZERO = 0;

    @BindView(R.id.layoutConfirmMessage)
    public View includeConfirmMessage;

    @BindView(R.id.txtExit)
    public TextView txtExit;

    @BindView(R.id.txtCancel)
    public TextView txtCancel;

    @Override
    public void showMessage(String message) {
        statusField.setText(message);
    }

    /**
     * The photo view gets a fixed height of four thirds of the screen width, e.g. 1080 px wide
     * gives 1080 + 360 = 1440 px. The stored photo size is updated to the bitmap's when a photo
     * exists, and positioning is posted as PhotoLayoutRunnable so it runs later on the main
     * thread, after this call returns.
     */
    @Override
    public void showBitmap(final Bitmap bitmap) {
        onHide();

        int widthPixels = getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, widthPixels + (widthPixels / 3));
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        photoView.setLayoutParams(layoutParams);

        photoView.setImageBitmap(bitmap);

        if (photo != null) {
            photo.setWidth(bitmap.getWidth());
            photo.setHeight(bitmap.getHeight());
        }

        photoView.post(new PhotoLayoutRunnable(this, bitmap));
    }

    /**
     * onCreate starts the tick greyish for a non-demo photo; this switches it to the default tick
     * colour.
     */
    @Override
    public void applyChanges() {
        doneTick.setColorFilter(ContextCompat.getColor(this, R.color.default_tick), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void onSelectStart() {
        progress.setVisibility(View.VISIBLE);
    }

    /**
     * Hides both the spinner and the status text set by showMessage.
     */
    @Override
    public void onHide() {
        progress.setVisibility(View.INVISIBLE);
        statusField.setVisibility(View.INVISIBLE);
    }

    /**
     * middle is the container height less the extra height the grid has over the strip, e.g.
     * container 1600, grid 700, strip 200 gives 1600 - 500 = 1100. A taller photo goes to the top
     * with no shift; otherwise it is centred in that space, e.g. a 900 px photo moves down 550 -
     * 450 = 100 px, animated over 500 ms.
     */
    public final void alignPhotoWithTools() {
        int middle = photoContainer.getHeight() - (vToolList.getHeight() - hToolList.getHeight());
        if (photoView.getHeight() > middle) {
            photoView.animate().translationY(ZERO).setDuration(500);
        } else {
            int centeredY = (middle / 2) - (photoView.getHeight() / 2);
            photoView.animate().translationY(centeredY).setDuration(500);
        }
    }

    /**
     * Centres in the whole container, e.g. 1600 and 1440 give 800 - 720 = 80 px; a photo taller
     * than the container gets a negative, upward shift.
     */
    public final void centerPhoto(int duration) {
        int centeredY = (photoContainer.getHeight() / 2) - photoView.getHeight() / 2;
        photoView.animate().translationY(centeredY).setDuration(duration);
    }

    /**
     * Nothing opens unless both shared caches exist, since both paths read
     * MainApplication.bitmapCache. The literal android.app.Activity selects the crop screen; any
     * other prefix is a class name to start, and an unknown one throws ClassNotFoundException,
     * which is printed after the grid has already been hidden.
     */
    public void openTool(View view, String prefix) {
        if (MainApplication.bitmapCache == null || MainApplication.matCache == null) {
            Toast.makeText(getApplicationContext(), "Couldn’t load your image, please try again later", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            vToolList.setVisibility(View.GONE);
            photoView.post(new ToolsResetRunnable(this));

            // The cached bitmap is saved to get an input URI, and the result goes to crop.jpg
            // under the cache directory; 69 is the request code onActivityResult checks.
            if (prefix.equals("android.app.Activity")) {
                MediaUtils.logImageEditStart(this, "crop");
                photoUri = Uri.parse(ImageUtils.saveBitmap(this, MainApplication.bitmapCache));
                Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "crop.jpg"));
                Intent i = new Intent();
                Bundle b = new Bundle();
                b.putParcelable("melbeza.InputUri", photoUri);
                b.putParcelable("melbeza.OutputUri", destinationUri);
                Bundle options = new Bundle();
                options.putInt("melbeza.UcropBackgroundColorControlsWidget", getResources().getColor(R.color.white));
                options.putInt("melbeza.UcropColorWidgetActive", getResources().getColor(R.color.blue));
                options.putInt("melbeza.UcropColorControlsWidgetActive", getResources().getColor(R.color.blue));
                options.putString("melbeza.UcropToolbarTitleText", "");
                options.putBoolean("melbeza.FreeStyleCrop", true);
                b.putAll(options);
                i.setClass(this, UCropActivity.class);
                i.putExtras(b);
                this.startActivityForResult(i, 69);
            } else {
                // Other tools receive the cached bitmap's size as double extras under the keys
                // WIDHT and HEIGHT; REORDER_TO_FRONT brings an existing instance forward instead
                // of stacking another.
                Class<?> reflect = Class.forName(prefix);
                Intent intent = new Intent(getApplicationContext(), reflect);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("WIDHT", (double) MainApplication.bitmapCache.getWidth());
                intent.putExtra("HEIGHT", (double) MainApplication.bitmapCache.getHeight());
                startActivity(intent);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * An OK result for request 69 runs applyCrop, reads the output image through the content
     * resolver, stores it with updateBitmap and shows it. Result code 96 carries an optional
     * Throwable under melbeza.Error, recorded to Crashlytics when present; a cancel only logs.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A failure while reading the crop result shows a toast, and onEditsApplied runs only on
        // success.
        if (resultCode == RESULT_OK && requestCode == 69) {
            MediaUtils.logImageEditComplete(this, "crop", null);
            final Uri resultUri = data.getParcelableExtra("melbeza.OutputUri");
            try {
                presenter.applyCrop(data);
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                presenter.updateBitmap(bitmap);
                showBitmap(bitmap);
                presenter.onEditsApplied();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Couldn’t crop your image, please try again", Toast.LENGTH_LONG).show();
            }

        } else if (resultCode == 96) {
            final Throwable cropError = (Throwable) data.getSerializableExtra("melbeza.Error");
            if (cropError != null) {
                FirebaseCrashlytics.getInstance().recordException(cropError);
            }
            Toast.makeText(getApplicationContext(), "Couldn’t crop your image, please try again", Toast.LENGTH_LONG).show();
        } else if (resultCode == RESULT_CANCELED) {
            MediaUtils.logImageEditCancel(this, "crop");
        }
    }

    /**
     * Steps run in order: bind views, create the presenter, parse the photo, apply a preset or
     * load the photo, wire listeners and lists, register on the EventBus, then check the premium
     * box. A parse failure logs the stack trace, the raw extra and the exception to Crashlytics,
     * shows a toast and asks the presenter to close, yet onCreate carries on with photo null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_edit);
        ButterKnife.bind(this, getWindow().getDecorView());

        presenter = new PhotoEditPresenter<>(this);
        presenter.listener = this;

        final Gson deserializer = new GsonBuilder().create();
        try {
            photo = deserializer.fromJson(getIntent().getStringExtra("URI"), Photo.class);
        } catch (final Exception e) {
            final StringWriter sw = new StringWriter();
            final PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            FirebaseCrashlytics.getInstance().log("error: onCreate typecast");
            FirebaseCrashlytics.getInstance().log(sw.toString());
            FirebaseCrashlytics.getInstance().log(getIntent().getStringExtra("URI") + "  data from RN");
            FirebaseCrashlytics.getInstance().recordException(e);
            Toast.makeText(getApplicationContext(), "Couldn’t load your image, please try again later", Toast.LENGTH_LONG).show();
            presenter.closeEditor();
            e.printStackTrace();
        }
        // A TRYNOW_ID extra builds a separate photo holding only CG filter data from the other
        // extras (ROW and COL default to 0, SHAREABLE to false) and applies it; on this path
        // currentPhoto is not set and LoadPhotoTask does not start.
        if(getIntent().getStringExtra("TRYNOW_ID") != null){
            Photo tryNowPhoto=new Photo();
            CgFilter cgFilter=new CgFilter();
            cgFilter.setPresetId(getIntent().getStringExtra("TRYNOW_ID"));
            cgFilter.setId(getIntent().getStringExtra("id"));
            cgFilter.setUserId(getIntent().getStringExtra("USER_ID"));
            cgFilter.setName(getIntent().getStringExtra("NAME"));
            cgFilter.setRow(getIntent().getIntExtra("ROW",ZERO));
            cgFilter.setCol(getIntent().getIntExtra("COL",ZERO));
            cgFilter.setColorArray(getIntent().getIntArrayExtra("COLOR"));
            cgFilter.setShareable(getIntent().getBooleanExtra("SHAREABLE",false));
            tryNowPhoto.setCgData(cgFilter);
            tryNowPhoto.setAction("CG");
            presenter.applyEdit(tryNowPhoto);
        }else {
            presenter.currentPhoto = photo;
            presenter.new LoadPhotoTask().execute();
        }

        // Only a real, non-demo photo starts with a greyish tick.
        if (photo == null || photo.isDemo()) {
        } else {
            doneTick.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.grayish), PorterDuff.Mode.SRC_IN);
        }

        cancel.setOnClickListener(new ConfirmClickListener(this));
        done.setOnClickListener(new ExecuteTaskClickListener(this));
        txtExit.setOnClickListener(new ApplyClickListener(this));
        txtCancel.setOnClickListener(new ConfirmMessageHideClickListener(this));

        expand.setOnClickListener(new ShowToolListClickListener(this));
        photoContainer.setOnClickListener(new ToolsHideClickListener(this));

        // Each list gets its own buildTools() result.
        hToolList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        final ToolAdapter adapter = new ToolAdapter(getApplicationContext(), presenter.buildTools());
        adapter.callback = this;
        hToolList.setAdapter(adapter);

        vToolList.setLayoutManager(new GridLayoutManager(this, 4));
        final ToolGridAdapter gridAdapter = new ToolGridAdapter(this, presenter.buildTools());
        gridAdapter.listener = this;
        vToolList.setAdapter(gridAdapter);

        EventBus.getDefault().register(this);

        Engine.SendMessage(1, getAssets(), ResourceUtils.getTempDirectory());
        ResourceCache.attach(this);


        // IS_PREMIUM reads as true when never stored. The premium box appears only when the flag
        // is true and the photo is not a demo, and the flag is then written false with a
        // synchronous commit, so the box shows at most once until something sets the flag again.
        final SharedPreferences sharedPreferences = getSharedPreferences("melbeza", MODE_PRIVATE);
        final boolean isPremiumUser = sharedPreferences.getBoolean("IS_PREMIUM", true);
        if (photo == null) {

        } else {
            if(!isPremiumUser) {}
            else if (!photo.isDemo()) {
                premiumBox.setVisibility(View.VISIBLE);
                final SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("IS_PREMIUM", false);
                editor.commit();
            }
        }
        premiumBox.setOnClickListener(new PremiumBoxHideClickListener(this));
    }

    /**
     * updateBitmap(null) releases the shared bitmap so it is not held after the screen goes;
     * clearing presenter.listener drops the presenter's reference to this activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (MainApplication.bitmapCache != null) {
            presenter.updateBitmap(null);
        }
        if (EventBus.getDefault() != null) {
            EventBus.getDefault().unregister(this);
        }
        System.gc();
        Runtime.getRuntime().gc();
        presenter.listener = null;
        Engine.SendMessage(100, 100, 0);
    }

    /**
     * With applied edits, Back shows the exit confirmation, whose txtExit and txtCancel listeners
     * decide; without edits the presenter closes the editor. false is returned for every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (presenter.hasAppliedEdits) {
                includeConfirmMessage.setVisibility(View.VISIBLE);
            } else {
                presenter.closeEditor();
            }
        }
        return false;
    }

    /**
     * Delivered on the main thread, so applyEdit may touch views; each event's photo is applied as
     * a new edit.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PhotoHolder event) {
        presenter.applyEdit(event.photo);
    }

    /**
     * Resets the shared ImageUtils.skipRefresh flag each time this screen comes back to the front.
     */
    @Override
    public void onResume() {
        super.onResume();
        ImageUtils.skipRefresh = false;
    }
}
