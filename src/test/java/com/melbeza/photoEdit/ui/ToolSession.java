package com.melbeza.photoEdit.ui;

import static com.melbeza.photoEdit.ui.photo.PhotoEditorSession.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.melbeza.Host;
import com.melbeza.Tap;
import com.melbeza.MainApplication;
import com.melbeza.photoEdit.model.Photo;
import com.melbeza.photoEdit.model.Tool;
import app.common.list.ToolAdapter;
import com.melbeza.photoEdit.ui.photo.PhotoEditActivity;
import app.listeners.PhotoHolder;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.google.gson.JsonObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A photo tool as the program reaches it: loadEditor("PHOTO_EDIT", {"uri": the test's photo}) through
 * the host, the photo editor started with the module's intent, then the tool tapped in the editor's
 * strip and the tool screen started with the intent it builds. Keeps every PhotoHolder posted on the
 * EventBus; close() destroys the screens it started and the host.
 */
public class ToolSession implements AutoCloseable {
    public final Host host = new Host();
    public final Bitmap photo;
    public final PhotoEditActivity editor;
    public final List<Photo> results = new ArrayList<>();
    private final List<ActivityController<?>> screens = new ArrayList<>();

    public ToolSession(Bitmap photo) throws Exception {
        this.photo = photo;
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tool-photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MainApplication.bitmapCache = null;
        MainApplication.matCache = null;
        host.call("loadEditor", "PHOTO_EDIT", "{\"uri\":\"file://" + file.getPath() + "\"}");
        ActivityController<PhotoEditActivity> c = host.openedScreen(PhotoEditActivity.class);
        screens.add(c);
        editor = c.get();
        EventBus.getDefault().register(this);
        if (!waitFor(() -> MainApplication.matCache != null && editor.progress.getVisibility() != View.VISIBLE, 10000)) {
            throw new AssertionError("the editor did not load the photo");
        }
    }

    @Subscribe
    public void onPhoto(PhotoHolder holder) {
        results.add(holder.photo);
    }

    /** A w x h photo whose pixels all differ (red steady, green by x, blue by y). */
    public static Bitmap gradient(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) b.setPixel(x, y, 0xff000000 | 120 << 16 | (40 + 4 * x) << 8 | (20 + 4 * y));
        }
        return b;
    }

    /** A w x h photo of upright bands of the colours, left to right. */
    public static Bitmap bands(int w, int h, int... colours) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) b.setPixel(x, y, colours[x * colours.length / w]);
        }
        return b;
    }

    /** Taps the tool of that class in the editor's strip, and starts the tool screen with the intent it builds. */
    public <T extends Activity> T open(Class<T> type) {
        List<Tool> tools = ((ToolAdapter) editor.hToolList.getAdapter()).tools;
        int position = 0;
        while (!tools.get(position).getActivityClass().equals(type.getName())) position++;
        tapItem(editor.hToolList, position);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<T> screen = Robolectric.buildActivity(type, next).setup();
        screens.add(screen);
        settle();
        return screen.get();
    }

    /** The photo the tool posted with that action, once the editor has applied it. */
    public Photo applied(String action) throws Exception {
        if (!waitFor(() -> !results.isEmpty(), 10000)) throw new AssertionError("the tool posted nothing");
        Photo photo = results.get(results.size() - 1);
        if (!action.equals(photo.getAction())) throw new AssertionError("posted " + photo.getAction());
        settle();
        if (!editor.presenter.hasAppliedEdits) throw new AssertionError("the editor did not apply " + action);
        return photo;
    }

    /** The action of the editor's last history entry, or "". */
    public String lastHistory() {
        int n = editor.presenter.editHistory.length();
        return n == 0 ? "" : ((JsonObject) editor.presenter.editHistory.opt(n - 1)).get("ACTION").getAsString();
    }

    /** Taps the item at position of a list, once laid out. */
    public static void tapItem(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        Tap.on(list.findViewHolderForAdapterPosition(position).itemView);
        idle();
    }

    /**
     * Lets the screen's pending work finish: 300 ms of the main looper's clock (the sliders' throttle
     * delays), then every AsyncTask queued so far on the serial executor and its onPostExecute.
     */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        AtomicBoolean done = new AtomicBoolean();
        new AsyncTask<Void, Void, Void>() {
            @Override protected Void doInBackground(Void... v) { return null; }
            @Override protected void onPostExecute(Void v) { done.set(true); }
        }.execute();
        try {
            if (!waitFor(done::get, 10000)) throw new AssertionError("background work did not end");
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        idle();
    }

    /** One frame's worth of the main looper's clock: layout and drawing of what changed. */
    public static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Override
    public void close() {
        EventBus.getDefault().unregister(this);
        for (int i = screens.size() - 1; i >= 0; i--) {
            try {
                if (!screens.get(i).get().isDestroyed()) screens.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        host.close();
    }
}
