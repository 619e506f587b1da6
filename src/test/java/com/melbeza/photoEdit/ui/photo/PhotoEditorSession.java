package com.melbeza.photoEdit.ui.photo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import app.common.list.ToolAdapter;
import com.melbeza.Host;
import com.melbeza.MainApplication;
import com.melbeza.Tap;
import com.melbeza.photoEdit.engine.Engine;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The photo editor as JS opens it: loadEditor("PHOTO_EDIT", {"uri": a photo of the test's own})
 * through the host, the editor screen started with the intent the module built, and the tool
 * screens started with the intents the editor builds. close() destroys every screen it started
 * (their EventBus registrations end with them) and the host.
 */
public class PhotoEditorSession implements AutoCloseable {
    public final Host host = new Host();
    public final File photoFile;
    public final Bitmap photo;
    public final ActivityController<PhotoEditActivity> controller;
    public final PhotoEditActivity editor;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** Opens the editor on photo (written as PNG into the cache dir) and waits until it shows it. */
    public PhotoEditorSession(Bitmap photo) throws Exception {
        this.photo = photo;
        photoFile = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photoFile)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MainApplication.bitmapCache = null;
        host.call("loadEditor", "PHOTO_EDIT", "{\"uri\":\"file://" + photoFile.getPath() + "\"}");
        controller = host.openedScreen(PhotoEditActivity.class);
        screens.add(controller);
        editor = controller.get();
        waitFor(() -> shown() != null && MainApplication.matCache != null, 10000);
    }

    /** A w x h photo (up to 40 x 30) whose every channel changes from pixel to pixel across and down. */
    public static Bitmap gradient(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) b.setPixel(x, y, 0xff000000 | (60 + 4 * x + y) << 16 | (40 + 2 * x + 3 * y) << 8 | (20 + x + 4 * y));
        }
        return b;
    }

    /** The bitmap the editor's preview shows, or null. */
    public Bitmap shown() {
        return editor.photoView.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) editor.photoView.getDrawable()).getBitmap() : null;
    }

    /** Taps the tool named name in the editor's tool strip and returns the intent it started. */
    public Intent tapTool(String name) {
        RecyclerView list = editor.hToolList;
        ToolAdapter adapter = (ToolAdapter) list.getAdapter();
        int position = 0;
        while (!adapter.tools.get(position).getName().equals(name)) position++;
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        Tap.on(list.findViewHolderForAdapterPosition(position).itemView);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Taps the tool and starts the screen its intent names. */
    public <T extends Activity> ActivityController<T> openTool(String name, Class<T> type) {
        ActivityController<T> screen = Robolectric.buildActivity(type, tapTool(name)).setup();
        screens.add(screen);
        return screen;
    }

    /** The engine's current output picture (ARGB), as the tool screen's preview has it. */
    public static int[] engineOutput() {
        return Engine.SendMessage(Engine.MSG_TYPE_GET_IMAGE, 0, (int[]) null);
    }

    /**
     * The engine's output once it has stopped changing for 800 ms: the parameters a screen queues
     * reach the engine in several flushes after its waits on the GL thread (which never runs here).
     */
    public static int[] settled() throws InterruptedException {
        int[][] last = {engineOutput()};
        long[] since = {System.currentTimeMillis()};
        waitFor(() -> {
            int[] now = engineOutput();
            if (!Arrays.equals(now, last[0])) {
                last[0] = now;
                since[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - since[0] > 800;
        }, 10000);
        return last[0];
    }

    /** Runs the main looper (and lets background tasks run) until cond holds or ms pass. */
    public static boolean waitFor(BooleanSupplier cond, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
            Thread.sleep(15);
        }
        return true;
    }

    /** The first event emitted under name, without the name, or null. */
    public String event(String name) {
        for (String e : host.events) {
            if (e.startsWith(name + " {")) return e.substring(name.length() + 1);
        }
        return null;
    }

    @Override
    public void close() {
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
