/*
 * Exercises StickerResourcesActivity against ResourceServer on port 8089 and the default Realm,
 * with DynamicResource and RecentStickers cleared before each test. One test reaches the catalogue
 * through the sticker tool in a ToolSession; the others start it directly inside a Host. open
 * waits until the Trending page of 7 and the search tags have both arrived. pick taps a row and
 * waits for result code 110. recent reads the stored pick order back from Realm. The chosen
 * category is static, so tearDown resets it, or the next test would start on the previous
 * category.
 */
package com.melbeza.photoEdit.ui.resource;

import static com.melbeza.photoEdit.ui.resource.ResourceActivityTest.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import app.common.list.CategoryAdapter;
import app.common.list.DynamicResourceAdapter;
import com.melbeza.Host;
import com.melbeza.R;
import com.melbeza.Tap;
import com.melbeza.photoEdit.model.DynamicResource;
import com.melbeza.photoEdit.model.RecentStickers;
import com.melbeza.photoEdit.ui.ToolSession;
import com.melbeza.photoEdit.ui.stickers.StickersActivity;
import io.realm.Realm;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.ResourceServer;

/** R2: the sticker catalogue (categories, tag search, recent and animated stickers) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StickerResourcesActivityTest {
    @Before
    public void setUp() throws Exception {
        ResourceServer.start(8089);
        // Both tables are emptied in one transaction, so the recent list starts empty as well.
        Realm.getDefaultInstance().executeTransaction(r -> {
            r.where(DynamicResource.class).findAll().deleteAllFromRealm();
            r.where(RecentStickers.class).findAll().deleteAllFromRealm();
        });
    }

    @After
    public void tearDown() {
        ResourceServer.stop();
        // the chosen category is static: a new process starts on Trending
        CategoryAdapter.selectedCategory = "Trending";
    }

    /** The names the grid shows, in order. */
    static List<String> shown(StickerResourcesActivity a) {
        List<String> names = new ArrayList<>();
        if (a.resourceList.getAdapter() == null) return names;
        for (DynamicResource r : ((DynamicResourceAdapter) a.resourceList.getAdapter()).resources) names.add(r == null ? null : r.getName());
        return names;
    }

    /** Started as the sticker tool starts it (Type STICKERS, Category Trending); the animation editor adds ANIMATION. */
    static StickerResourcesActivity open(boolean animation) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StickerResourcesActivity.class);
        intent.putExtra("Type", "STICKERS");
        intent.putExtra("Category", "Trending");
        // ANIMATION is added only for the animation editor's variant; the plain catalogue carries
        // no such extra.
        if (animation) intent.putExtra("ANIMATION", true);
        return open(intent);
    }

    static StickerResourcesActivity open(Intent intent) throws InterruptedException {
        StickerResourcesActivity a = Robolectric.buildActivity(StickerResourcesActivity.class, intent).setup().get();
        // The tags load apart from the grid, so the wait also needs a non-empty search list before
        // a test types.
        await(() -> shown(a).size() == 7 && !a.presenter.loading && !a.searchItems.isEmpty());
        return a;
    }

    static void tapCategory(StickerResourcesActivity a, String category) {
        // A chip's child index is taken to equal its category's position, so every chip must be
        // laid out. The tap goes to the chip's frameLayout.
        Tap.on(a.CategoryRec.getChildAt(a.categoryAdapter.categories.indexOf(category)).findViewById(R.id.frameLayout));
    }

    static List<String> recent() {
        // The recent picks live in one RecentStickers row keyed "recent"; with no row the result
        // is an empty list.
        RecentStickers recent = Realm.getDefaultInstance().where(RecentStickers.class).equalTo("recent", "recent").findFirst();
        List<String> names = new ArrayList<>();
        if (recent != null) for (DynamicResource r : recent.getRecentResources()) names.add(r.getName());
        return names;
    }

    static Intent pick(StickerResourcesActivity a, int position) throws InterruptedException {
        // The row must already be laid out, or findViewHolderForAdapterPosition returns null.
        Tap.on(a.resourceList.findViewHolderForAdapterPosition(position).itemView);
        await(a::isFinishing);
        assertEquals(110, shadowOf(a).getResultCode());
        return shadowOf(a).getResultIntent();
    }

    /** The top of v in its window, in pixels. */
    static int top(View v) {
        // Window coordinates let the positions of views in different parents be compared.
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[1];
    }

    /** Tag search on the catalogue that the photo editor's Sticker tool opens: the suggestions lie below the search row on an opaque box. */
    @Test
    public void categoriesTagSearchAndPick() throws Exception {
        try (ToolSession s = new ToolSession(ToolSession.gradient(40, 30))) {
            StickersActivity stickers = s.open(StickersActivity.class);
            // Opening from the tool's own intent gives the catalogue the extras that the tool
            // sets.
            StickerResourcesActivity a = open(shadowOf(stickers).getNextStartedActivityForResult().intent);
            assertEquals(List.of("Trending", "Reactions", "Smileys", "Animals", "Others"), a.categoryAdapter.categories);
            assertEquals(List.of("Trending 1", "Trending 2", "Trending 3", "Trending 4", "Trending 5", "Trending 6", "Trending 7"), shown(a));

            tapCategory(a, "Reactions");
            // The grid switches after the category's load, so the wait is on its exact contents.
            await(() -> shown(a).equals(List.of("Reactions 1", "Reactions 2")));
            assertEquals(List.of("Reactions 1", "Reactions 2"), shown(a));

            // the tags from the server are the search list; typing filters it
            assertEquals(List.of("happy", "love", "cat", "dog", "party", "sun"), a.searchItems);
            Tap.on(a.actv);
            // Of happy, love, cat, dog, party and sun, only cat holds "ca" when case is ignored,
            // so one suggestion is expected.
            a.actv.setText("CA");
            // One frame lays out the suggestion box before its position and opacity are read.
            ToolSession.frame();
            assertEquals(View.VISIBLE, a.autoCompleteView.getVisibility());
            assertEquals(PixelFormat.OPAQUE, a.autoCompleteView.getBackground().getOpacity());
            // The suggestions must start below both the search field and the cancel button.
            assertTrue(top(a.autoCompleteView) >= top(a.actv) + a.actv.getHeight());
            assertTrue(top(a.autoCompleteView) >= top(a.cancel) + a.cancel.getHeight());
            assertEquals(1, a.listResult.getAdapter().getCount());
            assertEquals("cat", a.listResult.getAdapter().getItem(0));
            Tap.on(a.listResult.getChildAt(0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));   // the list clicks once its pressed state ends
            assertEquals(View.GONE, a.autoCompleteView.getVisibility());
            await(() -> !shown(a).isEmpty());
            // The search by cat lists Trending 6 and Animals 1.
            assertEquals(List.of("Trending 6", "Animals 1"), shown(a));
            // The picked tag is stored in the "search" preferences under recent_search.
            assertEquals(Set.of("cat"), a.getSharedPreferences("search", 0).getStringSet("recent_search", null));

            // Position 1 is Animals 1. A plain sticker comes back without the Animated extra.
            Intent result = pick(a, 1);
            assertEquals("http://127.0.0.1:8089/images/1_animals_animals_1.png", result.getStringExtra("URI"));
            assertFalse(result.hasExtra("Animated"));

            // the tool's More opens the catalogue again: Back after a word with no match hides the suggestions, and Close takes the tap
            Tap.on(stickers.more);
            StickerResourcesActivity again = open(shadowOf(stickers).getNextStartedActivityForResult().intent);
            Tap.on(again.actv);
            again.actv.setText("zzz");
            // "zzz" matches no tag, so the suggestion list is empty.
            assertEquals(0, again.listResult.getAdapter().getCount());
            View window = again.getWindow().getDecorView();
            // DOWN and UP are both sent through the decor view, as a real key press would arrive.
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertEquals(View.GONE, again.autoCompleteView.getVisibility());
            assertEquals("", again.actv.getText().toString());
            // Back only clears the search here; the screen stays open.
            assertFalse(again.isFinishing());
            Tap.on(again.cancel);
            assertTrue(again.isFinishing());
            // Closing with cancel leaves result code 0, which is Activity.RESULT_CANCELED.
            assertEquals(0, shadowOf(again).getResultCode());
        }
    }

    @Test
    public void recentStickersKeepPickOrderAndARepickMovesToTheEnd() throws Exception {
        try (Host host = new Host()) {
            StickerResourcesActivity empty = open(false);
            // With no picks yet, the recent tab shows its empty panel and sets no adapter on the
            // grid.
            Tap.on(empty.imgRecent);
            assertEquals(View.VISIBLE, empty.noRecentSticker.getVisibility());
            assertNull(empty.resourceList.getAdapter());
            // The compass tab brings the categories back and hides the empty panel.
            Tap.on(empty.imgCompass);
            assertEquals(View.VISIBLE, empty.CategoryRec.getVisibility());
            assertEquals(View.INVISIBLE, empty.noRecentSticker.getVisibility());
            Tap.on(empty.cancel);
            assertTrue(empty.isFinishing());

            // Each pick uses a new screen, as each finishes. Positions 0 and 2 are Trending 1 and
            // Trending 3.
            pick(open(false), 0);
            pick(open(false), 2);
            assertEquals(List.of("Trending 1", "Trending 3"), recent());

            StickerResourcesActivity a = open(false);
            Tap.on(a.imgRecent);
            await(() -> a.resourceList.getChildCount() == 2);
            assertEquals(List.of("Trending 1", "Trending 3"), shown(a));
            assertEquals(View.GONE, a.CategoryRec.getVisibility());
            Intent result = pick(a, 0);
            assertEquals("http://127.0.0.1:8089/images/1_trending_trending_1.png", result.getStringExtra("URI"));
            // Picking Trending 1 again moves it behind Trending 3 instead of adding a second
            // entry.
            assertEquals(List.of("Trending 3", "Trending 1"), recent());
        }
    }

    @Test
    public void animatedStickerComesBackAsTheDownloadedFile() throws Exception {
        try (Host host = new Host()) {
            StickerResourcesActivity a = open(true);
            // With the ANIMATION extra, Animated is the first category.
            assertEquals("Animated", a.categoryAdapter.categories.get(0));
            tapCategory(a, "Animated");
            await(() -> shown(a).size() == 3);
            assertEquals(List.of("Animated 1", "Animated 2", "Animated 3"), shown(a));
            // the row shows the served small image, through Fresco
            View thumb = a.resourceList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.animated_icon);
            // The expected colour is pixel (12, 12) of the small image, read from the served files
            // by a path relative to the run's working directory.
            int served = BitmapFactory.decodeFile("stubs/server/data/images/7_trending_animated_1_small.png").getPixel(12, 12);
            // Fresco loads the thumbnail off the main thread, so the centre pixel is polled until
            // it matches.
            await(() -> Host.centre(thumb) == served);
            assertEquals(served, Host.centre(thumb));

            Intent result = pick(a, 0);
            assertTrue(result.getBooleanExtra("Animated", false));
            File file = new File(result.getStringExtra("URI"));
            // The sticker is saved under ANIMATED_STICKER in the files directory with the served
            // file's name, and its bytes must equal the served file's.
            assertEquals(new File(a.getFilesDir(), "ANIMATED_STICKER/7_trending_animated_1.png"), file);
            assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/images/7_trending_animated_1.png").toPath()),
                    Files.readAllBytes(file.toPath()));
        }
    }
}
