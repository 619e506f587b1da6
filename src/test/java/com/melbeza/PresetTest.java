/*
 * Drives the JS-facing saveCustomPreset call through Host against the app's default Realm. The
 * first test saves one gradient preset twice, then checks the two events and the stored record.
 * The second passes a photo JSON that holds only a file URI and checks that the gradient screen
 * opens at the photo's pixel size. Each test opens its own Host in try-with-resources, so on
 * leaving, its modules are unregistered from EventBus and the main screen is destroyed.
 */
package com.melbeza;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import java.io.File;
import java.io.FileOutputStream;

import io.realm.Realm;
import com.melbeza.photoEdit.model.CG;
import com.melbeza.photoEdit.ui.garmeVio.CGActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** S4: a custom gradient preset saved from JS, then saved again. */
@RunWith(RobolectricTestRunner.class)
public class PresetTest {
    /**
     * Four colours for a 2 x 2 grid; the third has no leading '#', and the first test shows it is
     * still stored as an opaque ARGB int like the others.
     */
    private static final String CG_JSON = "{\"id\":\"g1\",\"name\":\"Dusk\",\"row\":2,\"col\":2,"
            + "\"color_array\":[\"#FF0000\",\"#00FF00\",\"12ab34\",\"#0000FF\"]}";

    @Test
    public void savedOnceThenReportedAsARepeat() throws Exception {
        try (Host host = new Host()) {
            long before = System.currentTimeMillis() / 1000;
            host.call("saveCustomPreset", CG_JSON, "");
            host.call("saveCustomPreset", CG_JSON, "");
            // Events are kept in emission order: the first save is reported as new, and the
            // second, with the same id, as a repeat.
            assertEquals(java.util.List.of("CUSTOM_PRESET customPresetSaved", "CUSTOM_PRESET customPresetRepeatSaved"), host.events);
            CG saved = Realm.getDefaultInstance().where(CG.class).equalTo("id", "g1").findFirst();
            // The colours are kept as one comma-separated string of signed ARGB ints, e.g. #FF0000
            // becomes 0xFFFF0000, which is -65536.
            assertEquals("-65536,-16711936,-15553740,-16776961", saved.getColorArray());
            assertTrue(saved.getShareable());
            // stamped in seconds, so that the saved presets sort by when they were made
            assertTrue(saved.getDate() >= before && saved.getDate() <= System.currentTimeMillis() / 1000);
        }
    }

    @Test
    public void tryNowWithAPhotoOfOnlyItsUriOpensTheGradientScreenAtItsSize() throws Exception {
        Bitmap photo = Bitmap.createBitmap(56, 42, Bitmap.Config.ARGB_8888);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "trynow.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (Host host = new Host()) {
            // The id g2 keeps this preset apart from the g1 preset saved elsewhere; the second
            // argument is a photo JSON that carries only a uri.
            host.call("saveCustomPreset", CG_JSON.replace("g1", "g2"), "{\"uri\":\"file://" + file + "\"}");
            long end = System.currentTimeMillis() + 10000;
            // The screen opens asynchronously, so the main looper is idled every 20 ms for up to
            // 10 s until an activity start is queued; peek leaves it in the queue for openedScreen
            // to take.
            while (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null
                    && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            ActivityController<CGActivity> cg = host.openedScreen(CGActivity.class);
            // Both size extras are doubles and equal the PNG's 56 x 42 pixels.
            assertEquals(56.0, cg.getIntent().getDoubleExtra("WIDHT", 0), 0);
            assertEquals(42.0, cg.getIntent().getDoubleExtra("HEIGHT", 0), 0);
            assertFalse(cg.get().isFinishing());
            cg.pause().stop().destroy();
        }
    }
}
