/*
 * Robolectric tests of the text tool's font strip, which ResourceAdapter fills. setUp starts the
 * stub ResourceServer on port 8089 and deletes every stored DynamicResource, so each test lists
 * fonts from the server again. tearDown stops the server. openTextTool builds a TextActivity,
 * types into its add-text dialog and confirms, then text() returns the props of the one drawn
 * text. serverFile maps a font URL to the stub's copy, so downloads can be compared byte for byte.
 * The three tests cover selecting from the strip, taking a font from the "more" picker, and
 * retrying after the server was down, each inside a Host.
 */
package app.common.list;

import static com.melbeza.photoEdit.ui.resource.ResourceActivityTest.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import com.melbeza.Host;
import com.melbeza.MainApplication;
import com.melbeza.R;
import com.melbeza.Tap;
import com.melbeza.photoEdit.model.DrawnViewProps;
import com.melbeza.photoEdit.model.DynamicResource;
import com.melbeza.photoEdit.ui.resource.ResourceActivity;
import com.melbeza.photoEdit.ui.text.TextActivity;
import io.realm.Realm;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import stubs.server.ResourceServer;

/** R3: fonts listed, downloaded and selected through ResourceAdapter in the text tool, and its "more" picker. */
@RunWith(RobolectricTestRunner.class)
public class ResourceAdapterTest {
    @Before
    public void setUp() throws Exception {
        ResourceServer.start(8089);
        // Deletes the DynamicResource rows an earlier test stored, so the strip cannot come from
        // stored records.
        Realm.getDefaultInstance().executeTransaction(r -> r.where(DynamicResource.class).findAll().deleteAllFromRealm());
    }

    @After
    public void tearDown() {
        ResourceServer.stop();
    }

    /** The text tool as the photo editor's openTool starts it, with a text typed into its add-text box. */
    static TextActivity openTextTool() throws InterruptedException {
        // The 40x30 bitmap and the "WIDHT" and "HEIGHT" extras give the tool its photo size. The
        // key "WIDHT" is written as spelled.
        MainApplication.bitmapCache = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextActivity.class);
        intent.putExtra("WIDHT", 40.0);
        intent.putExtra("HEIGHT", 30.0);
        TextActivity a = Robolectric.buildActivity(TextActivity.class, intent).setup().get();
        // The tag is AddTextFragment.TAG, the simple class name under which show registers the
        // dialog.
        Fragment box = a.getSupportFragmentManager().findFragmentByTag("AddTextFragment");
        ((EditText) box.requireView().findViewById(R.id.add_text_edit_text)).setText("Hello");
        Tap.on(box.requireView().findViewById(R.id.done));
        // Waiting for exactly one drawn view confirms that done produced the text the tests style.
        await(() -> a.presenter.drawnViews.size() == 1);
        return a;
    }

    static DrawnViewProps text(TextActivity a) {
        return a.presenter.drawnViews.values().iterator().next();
    }

    static File serverFile(String url) {
        return new File("stubs/server/data", url.substring("http://127.0.0.1:8089/".length()));
    }

    @Test
    public void textToolListsDownloadsAndSelectsAFont() throws Exception {
        try (Host host = new Host()) {
            TextActivity a = openTextTool();
            await(() -> a.fontsList.getAdapter() != null);
            ResourceAdapter adapter = (ResourceAdapter) a.fontsList.getAdapter();
            // three of each category: Display, Handwriting, Serif, Sans Serif
            assertEquals(12, adapter.getItemCount());
            List<String> categories = new ArrayList<>();
            for (DynamicResource r : adapter.resources) if (!categories.contains(r.getCategory())) categories.add(r.getCategory());
            assertEquals(4, categories.size());

            Tap.on(a.fonts);
            assertEquals(View.VISIBLE, a.listArea.getVisibility());
            // Rows 1 and 2 must be laid out before getChildAt can tap them. Their adapter
            // positions match the indexes read from resources.
            await(() -> a.fontsList.getChildCount() > 2);
            DynamicResource first = adapter.resources.get(1);
            DynamicResource second = adapter.resources.get(2);

            Tap.on(a.fontsList.getChildAt(1));
            // The downloading flag going false marks the end of the download before the file and
            // text are checked.
            await(() -> !adapter.downloading);
            // The font is expected under the FONTS folder in filesDir, with the file name taken
            // from the font URL.
            File downloaded = new File(a.getFilesDir(), "FONTS/" + new File(first.getMetaData().getFont()).getName());
            assertEquals(downloaded.getPath(), text(a).getFont().getPath());
            assertArrayEquals(Files.readAllBytes(serverFile(first.getMetaData().getFont()).toPath()), Files.readAllBytes(downloaded.toPath()));
            assertNotNull(((android.widget.TextView) text(a).getView().findViewById(R.id.text)).getTypeface());
            assertTrue(first.isSelected());
            assertEquals(View.VISIBLE, a.fontsList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.select).getVisibility());

            Tap.on(a.fontsList.getChildAt(2));
            await(() -> !adapter.downloading);
            assertTrue(text(a).getFont().getPath().endsWith(new File(second.getMetaData().getFont()).getName()));
            assertTrue(second.isSelected());
            assertFalse(first.isSelected());
            // This is awaited because the old row's marker hides only once that row is rebound.
            await(() -> a.fontsList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.select).getVisibility() == View.GONE);

            // a font downloaded before is taken from the files at once
            Tap.on(a.fontsList.getChildAt(1));
            assertEquals(downloaded.getPath(), text(a).getFont().getPath());
            assertTrue(first.isSelected());
        }
    }

    @Test
    public void moreOpensThePickerWhoseFontTheTextToolTakes() throws Exception {
        try (Host host = new Host()) {
            TextActivity text = openTextTool();
            await(() -> text.fontsList.getAdapter() != null);
            Tap.on(text.more);
            ShadowActivity.IntentForResult opened = shadowOf(text).getNextStartedActivityForResult();
            // 110 is both the request code checked here and the picker's result code checked
            // below.
            assertEquals(110, opened.requestCode);
            ResourceActivity picker = Robolectric.buildActivity(ResourceActivity.class, opened.intent).setup().get();
            // The picker opens on the Handwriting category with its three fonts.
            await(() -> picker.presenter.resources.size() == 3 && picker.resourceList.getChildCount() == 3);
            assertEquals("Handwriting", picker.presenter.resources.get(0).getCategory());
            assertEquals(View.VISIBLE, picker.bottom.getVisibility());

            Tap.on(picker.sansSerif);
            await(() -> picker.presenter.resources.size() == 3 && picker.resourceList.getChildCount() == 3
                    && "Sans Serif".equals(picker.presenter.resources.get(0).getCategory()));
            assertEquals("Sans Serif 3", picker.presenter.resources.get(2).getName());

            // the font taken is the last of the text tool's strip (the strip is in the order the four answers came)
            ResourceAdapter adapter = (ResourceAdapter) text.fontsList.getAdapter();
            DynamicResource last = adapter.resources.get(adapter.getItemCount() - 1);
            // Picks the tab for the last font's category. Any category other than Display, Serif
            // or Sans Serif falls to handWriting.
            View tab = last.getCategory().equals("Display") ? picker.display : last.getCategory().equals("Serif") ? picker.serif
                    : last.getCategory().equals("Sans Serif") ? picker.sansSerif : picker.handWriting;
            Tap.on(tab);
            await(() -> picker.presenter.resources.size() == 3 && picker.resourceList.getChildCount() == 3
                    && last.getCategory().equals(picker.presenter.resources.get(0).getCategory()));
            List<String> names = new ArrayList<>();
            for (DynamicResource r : picker.presenter.resources) names.add(r.getName());
            // Every category's fonts are named "<category> 1" to "<category> 3", in that order.
            assertEquals(List.of(last.getCategory() + " 1", last.getCategory() + " 2", last.getCategory() + " 3"), names);

            // Row positions match the order of presenter.resources, so the name's index is the row
            // to tap.
            Tap.on(picker.resourceList.getChildAt(names.indexOf(last.getName())));
            await(picker::isFinishing);
            assertEquals(110, shadowOf(picker).getResultCode());
            Intent result = shadowOf(picker).getResultIntent();
            // The result carries the font URL, the preview image URL in "PHOTO" and the downloaded
            // file's local path.
            assertEquals(last.getMetaData().getFont(), result.getStringExtra("FONT_URL"));
            assertEquals(last.getMetaData().getMedium(), result.getStringExtra("PHOTO"));
            File font = new File(result.getStringExtra("FONT_LOCAL_PATH"));
            assertArrayEquals(Files.readAllBytes(serverFile(last.getMetaData().getFont()).toPath()), Files.readAllBytes(font.toPath()));

            // the text tool applies it to the selected text and marks that font in its strip, without a second entry
            shadowOf(text).receiveResult(opened.intent, 110, result);
            assertEquals(font.getPath(), text(text).getFont().getPath());
            // Still 12 rows: the font taken from the picker is matched to its existing row rather
            // than added again.
            assertEquals(12, adapter.getItemCount());
            List<DynamicResource> selected = new ArrayList<>();
            for (DynamicResource r : adapter.resources) if (r.isSelected()) selected.add(r);
            // Exactly one row is selected, and it is the picked font.
            assertEquals(List.of(last), selected);
        }
    }

    @Test
    public void serverDownShowsTheTextToolsRetryPanel() throws Exception {
        try (Host host = new Host()) {
            // The server is stopped before the tool opens, so the first font listing fails.
            ResourceServer.stop();
            TextActivity a = openTextTool();
            await(() -> a.noInternet.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, a.noInternet.getVisibility());
            // The strip is INVISIBLE rather than GONE and has no adapter until the retry succeeds.
            assertEquals(View.INVISIBLE, a.fontsList.getVisibility());
            assertNull(a.fontsList.getAdapter());

            // Restarting the server on the same port lets the tap on the retry panel load the full
            // list of 12.
            ResourceServer.start(8089);
            Tap.on(a.noInternet);
            await(() -> a.fontsList.getAdapter() != null);
            assertEquals(12, a.fontsList.getAdapter().getItemCount());
            assertEquals(View.VISIBLE, a.fontsList.getVisibility());
            assertEquals(View.GONE, a.noInternet.getVisibility());
        }
    }
}
