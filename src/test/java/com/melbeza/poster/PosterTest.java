/*
 * Robolectric tests of the poster screen, driven through a Host that opens it with "loadEditor"
 * and a 300x300 red photo, and whose "POSTER" answer is read back with Photos.event. Poster lists
 * and images come from a stub ResourceServer started once for the class, so the one step that
 * needs a failed download stops it and starts it again. The helpers answer the gallery picker with
 * a shadowed result and wait for the photo editor to start. With them each test picks a poster,
 * fills its slots, sends a slot to the editor, then saves, cancels or goes back and checks the
 * photo the host received.
 */
package com.melbeza.poster;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import app.common.list.ImageResourceAdapter;
import app.data.ResourceRepository;
import app.gallery.model.MediaItem;
import com.bumptech.glide.Glide;
import com.melbeza.Host;
import com.melbeza.Tap;
import com.melbeza.collage.Photos;
import com.melbeza.photoEdit.model.DynamicResource;
import com.melbeza.photoEdit.model.MetaDataResource;
import com.melbeza.photoEdit.model.Photo;
import com.melbeza.photoEdit.ui.photo.PhotoEditActivity;
import com.picker.gallery.view.PickerActivity;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import stubs.server.ResourceServer;

/** PO1-PO4: posters from the server, slots filled from the gallery and the photo editor, save and cancel. */
@RunWith(RobolectricTestRunner.class)
public class PosterTest {

    /**
     * Started once for the whole class on the default port, because the list that open() waits for
     * and the poster images all come from it.
     */
    @BeforeClass
    public static void server() throws Exception {
        ResourceServer.start(ResourceServer.DEFAULT_PORT);
    }

    /**
     * Returns the screen only once the list has bound its first row, so callers can tap rows at
     * once.
     */
    private static PosterActivity open(Host host) throws Exception {
        host.call("loadEditor", "POSTER", Photos.write("poster-in", 300, 300, Color.RED));
        PosterActivity activity = host.openedScreen(PosterActivity.class).get();
        // The view holder stays null until the server's list has arrived and been laid out, so
        // this is the wait for the Color category to show.
        Photos.await(() -> activity.posterList.findViewHolderForAdapterPosition(0) != null);
        return activity;
    }

    /** The gallery picker's answer: one photo under "MEDIA". */
    private static void pick(PosterActivity activity, String path) {
        // Consumes the pending start, so each call must follow exactly one tap that opened the
        // picker; the asserts check that it asked for a single image.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(1, picker.intent.getIntExtra("IMAGES_LIMIT", 0));
        MediaItem item = new MediaItem();
        item.path = path;
        ArrayList<MediaItem> media = new ArrayList<>();
        media.add(item);
        // The screen reads RESULT_OK with a one-item list under MEDIA; the item carries only its
        // path, and the slot's URI later equals that plain path.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("MEDIA", media));
    }

    /** The photo editor that Edit opens (its photo is loaded first; the host's own start of this screen lies below it). */
    private static ShadowActivity.IntentForResult editorOpened(PosterActivity activity) throws Exception {
        // Peeks without consuming and waits until the top pending start is the editor, because the
        // photo load comes first; only then does the pop below take it.
        Photos.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null
                && shadowOf(activity).peekNextStartedActivityForResult().intent.getComponent().getClassName().equals(PhotoEditActivity.class.getName()));
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /**
     * Walks one poster end to end: pick Color poster 2, fill both slots, edit slot 1, replace its
     * photo, then one save that fails and one that succeeds.
     */
    @Test
    public void posterWithItsSlotsFilledAndOneEditedSaved() throws Exception {
        try (Host host = new Host()) {
            PosterActivity activity = open(host);
            // the Color category of posters, from the server
            assertEquals(2, activity.posterList.getAdapter().getItemCount());
            // Position 1 is the second Color poster, whose layout gives the container two slot
            // views.
            Tap.on(activity.posterList.findViewHolderForAdapterPosition(1).itemView);
            // The flag is awaited rather than assumed before the slot views are counted.
            Photos.await(() -> activity.presenter.posterLoaded);
            assertEquals(2, activity.container.getChildCount());
            assertTrue(activity.posterView.isShown());   // the preview stays after the pick

            String[] photos = {Photos.file("poster-a", 200, 300, Color.GREEN), Photos.file("poster-b", 300, 200, Color.BLUE)};
            for (int i = 0; i < 2; i++) {
                Tap.on(activity.container.getChildAt(i).findViewById(com.melbeza.R.id.add));   // the slot's "+"
                pick(activity, photos[i]);
                // An effectively final copy of i for the lambda below.
                int slot = i;
                Photos.await(() -> activity.presenter.posters.get(slot).getUri() != null);
                assertEquals(photos[i], activity.presenter.posters.get(i).getUri());
                assertEquals(View.GONE, activity.container.getChildAt(i).findViewById(com.melbeza.R.id.add).getVisibility());
            }

            // the focused slot's photo goes to the photo editor, and comes back edited
            Tap.on(activity.edit);
            // After two fills the focused slot is 1, the last one filled, so its photo is the one
            // sent.
            ShadowActivity.IntentForResult editor = editorOpened(activity);
            assertEquals(PhotoEditActivity.class.getName(), editor.intent.getComponent().getClassName());
            // The answer below is delivered back with 120 as its result code as well.
            assertEquals(120, editor.requestCode);
            JSONObject sent = new JSONObject(editor.intent.getStringExtra("URI"));
            assertTrue(sent.getBoolean("fromPoster"));
            assertEquals("file://" + photos[1], sent.getString("uri"));
            String edited = "file://" + Photos.file("poster-edited", 300, 200, Color.YELLOW);
            shadowOf(activity).receiveResult(editor.intent, 120, new Intent().putExtra("URI", edited));
            Photos.await(() -> edited.equals(activity.presenter.posters.get(1).getUri()));
            // "change" puts another photo into the focused slot
            Tap.on(activity.change);
            // Change reopens the picker for the focused slot; picking photos[0] puts it into slot
            // 1, while slot 0 keeps it too.
            pick(activity, photos[0]);
            Photos.await(() -> photos[0].equals(activity.presenter.posters.get(1).getUri()));

            // a full poster that can't be downloaded takes the spinner off again
            Glide.get(activity).clearMemory();
            // Glide refuses to clear its disk cache on the main thread, so the clear runs on its
            // own thread and join waits for it; with both caches empty, the full poster has to
            // come from the server.
            Thread clear = new Thread(() -> Glide.get(activity).clearDiskCache());
            clear.start();
            clear.join();
            // With the server down the full poster cannot be fetched; the finally restarts it even
            // if the wait times out, so the second save and the later tests still have it.
            ResourceServer.stop();
            try {
                Tap.on(activity.done);
                // The spinner is left INVISIBLE, not GONE, after the failure.
                Photos.await(() -> activity.posterProgress.getVisibility() == View.INVISIBLE);
            } finally {
                ResourceServer.start(ResourceServer.DEFAULT_PORT);
            }

            // The second done, with the server back, completes the save and closes the screen.
            Tap.on(activity.done);
            Photo saved = Photos.event(host, "POSTER");
            // The saved photo has the full poster's 64x64 size, not the sizes of the photos in its
            // slots.
            assertArrayEquals(new int[]{64, 64}, Photos.size(saved));
            assertEquals(64, (int) saved.getWidth());
            assertTrue(activity.isFinishing());
        }
    }

    /**
     * Checks where each category list comes from: a list kept in memory, the local store, the
     * server, and a retry after a tap when there was no network.
     */
    @Test
    public void categoriesComeFromMemoryTheStoreOrTheServerAndRetryWithoutNetwork() throws Exception {
        try (Host host = new Host()) {
            PosterActivity activity = open(host);
            // Held so it can be compared by identity below.
            List<DynamicResource> color = activity.presenter.colorResources;
            Tap.on(activity.trending);
            Photos.await(() -> activity.presenter.trendResources != null);
            assertEquals("Trends", activity.title.getText().toString());
            assertEquals("Trends poster 1", activity.presenter.trendResources.get(0).getName());
            Tap.on(activity.color);
            // assertSame shows that going back to Color shows the very list the presenter already
            // holds.
            assertSame(color, ((ImageResourceAdapter) activity.posterList.getAdapter()).resources);
            Tap.on(activity.greeting);
            Photos.await(() -> activity.presenter.greetingResources != null);
            // "more" opens the resource screen on the posters
            Tap.on(activity.more);
            // The resource screen is started for a result and told which kind of resources to show
            // through the Type extra.
            assertEquals("POSTER", shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("Type"));

            // stored posters of a category come before the server's
            DynamicResource stored = new DynamicResource("Stored love", "Love", "http://127.0.0.1:8089/images/4_love_love_poster_1.png",
                    new MetaDataResource(null, "http://127.0.0.1:8089/images/4_love_love_poster_1_small.png", null));
            // Stores one poster under POSTER in the repository, and Love then lists it first,
            // before the server's posters; the finally empties the store again so no later tab or
            // test picks it up.
            ResourceRepository.saveResources("POSTER", new ArrayList<>(List.of(stored)));
            try {
                Tap.on(activity.love);
                assertEquals("Stored love", activity.presenter.loveResources.get(0).getName());
            } finally {
                ResourceRepository.saveResources("POSTER", new ArrayList<>());
            }

            // without network the tab shows the error, a tap on it tries again
            ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            // The real network info is kept to be restored later; setting it to null makes the
            // screen see no network.
            NetworkInfo network = connectivity.getActiveNetworkInfo();
            shadowOf(connectivity).setActiveNetworkInfo(null);
            Tap.on(activity.watercolor);
            // Without network the tab shows the noInternet view and hides the list as INVISIBLE.
            assertEquals(View.VISIBLE, activity.noInternet.getVisibility());
            assertEquals(View.INVISIBLE, activity.posterList.getVisibility());
            shadowOf(connectivity).setActiveNetworkInfo(network);
            // The tap on the error view itself is the retry; it now finds network and loads the
            // single watercolor poster.
            Tap.on(activity.noInternet);
            Photos.await(() -> activity.presenter.watercolorResources != null);
            assertEquals(View.GONE, activity.noInternet.getVisibility());
            assertEquals(View.VISIBLE, activity.posterList.getVisibility());
            assertEquals(1, activity.posterList.getAdapter().getItemCount());
        }
    }

    /**
     * Cancel and the back key each answer the host with a Photo whose URI is null and finish the
     * screen, each with a fresh Host and screen.
     */
    @Test
    public void cancelAndBackAnswerWithAnEmptyPhoto() throws Exception {
        try (Host host = new Host()) {
            PosterActivity activity = open(host);
            Tap.on(activity.cancel);
            assertNull(Photos.event(host, "POSTER").getUri());
            assertTrue(activity.isFinishing());
        }
        try (Host host = new Host()) {
            PosterActivity activity = open(host);
            // onKeyDown is called directly with a back key-down event instead of dispatching the
            // key through the window.
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertNull(Photos.event(host, "POSTER").getUri());
            assertTrue(activity.isFinishing());
        }
    }

    /** Color poster 2: slots 26x48 at (4, 8) and (34, 8) of its 64x64, its background #e5675b; a w x h photo in each slot, by a tap on the slot. */
    private static String[] fillColorPoster2(PosterActivity activity, int w, int h) throws Exception {
        // Position 1 selects Color poster 2, whose geometry the pixel checks in the tests below
        // rely on.
        Tap.on(activity.posterList.findViewHolderForAdapterPosition(1).itemView);
        Photos.await(() -> activity.presenter.posterLoaded);
        // Both photos share the given w x h, so callers choose whether they match the 26x48
        // windows or leave part of each uncovered.
        String[] photos = {Photos.file("window-0", w, h, Color.GREEN), Photos.file("window-1", w, h, Color.BLUE)};
        for (int i = 0; i < 2; i++) {
            // Unlike the first test, each slot is filled by a tap on the slot view itself rather
            // than on its "+".
            Tap.on(activity.container.getChildAt(i));
            pick(activity, photos[i]);
            int slot = i;
            Photos.await(() -> activity.presenter.posters.get(slot).getUri() != null);
        }
        return photos;
    }

    /**
     * After filling, the focus is on slot 1, the last one filled; a tap on slot 0's photo moves
     * the focus marker there, and Edit then sends slot 0's photo.
     */
    @Test
    public void tapOnASlotsPhotoFocusesThatSlotForEdit() throws Exception {
        try (Host host = new Host()) {
            PosterActivity activity = open(host);
            // 52x96 is twice the 26x48 window and the same shape, so each photo covers its window.
            String[] photos = fillColorPoster2(activity, 52, 96);
            View first = activity.container.getChildAt(0), second = activity.container.getChildAt(1);
            assertEquals(View.VISIBLE, second.findViewById(com.melbeza.R.id.focus).getVisibility());
            Tap.on(first.findViewById(com.melbeza.R.id.photo));
            assertEquals(View.VISIBLE, first.findViewById(com.melbeza.R.id.focus).getVisibility());
            assertNotEquals(View.VISIBLE, second.findViewById(com.melbeza.R.id.focus).getVisibility());
            Tap.on(activity.edit);
            JSONObject sent = new JSONObject(editorOpened(activity).intent.getStringExtra("URI"));
            assertEquals("file://" + photos[0], sent.getString("uri"));
        }
    }

    @Test
    public void savedPosterShowsTheSlotsBackgroundWhereThePhotoLeavesItUncovered() throws Exception {
        try (Host host = new Host()) {
            PosterActivity activity = open(host);
            // Worked through: a 96x52 photo fitted to a 26-wide window becomes 26 by 14 (52*26/96
            // = 14.08), so with the window starting at y 8 only about rows 8 to 21 show photo.
            fillColorPoster2(activity, 96, 52);   // each fills its window's top 14 rows
            // a tap on the uncovered part of the first window selects it, and the focus follows
            View first = activity.container.getChildAt(0);
            int[] at = new int[2];
            first.getLocationInWindow(at);
            // 0.9 of the slot's height lands in the uncovered lower part, so the tap meets the
            // slot's background rather than its photo; it is sent to the root at window
            // coordinates so normal hit-testing picks the target.
            Tap.at(first.getRootView(), at[0] + first.getWidth() / 2f, at[1] + first.getHeight() * 0.9f);
            assertEquals(0, activity.presenter.selectedIndex);
            assertEquals(View.VISIBLE, first.findViewById(com.melbeza.R.id.focus).getVisibility());
            Tap.on(activity.done);
            Photo saved = Photos.event(host, "POSTER");
            // (17,12) lies in window 0's photo rows, so it is green; (17,44) and (47,44) lie below
            // the photos in windows 0 and 1 and show the background.
            Photos.assertColor(Color.GREEN, Photos.pixel(saved, 17, 12));
            Photos.assertColor(Color.rgb(229, 103, 91), Photos.pixel(saved, 17, 44));
            Photos.assertColor(Color.rgb(229, 103, 91), Photos.pixel(saved, 47, 44));
        }
    }

    @Test
    public void savedPosterShowsEachSlotsPhotoInItsWindow() throws Exception {
        try (Host host = new Host()) {
            PosterActivity activity = open(host);
            fillColorPoster2(activity, 52, 96);   // a photo of each window's shape
            Tap.on(activity.done);
            Photo saved = Photos.event(host, "POSTER");
            // (17,32) and (47,32) sit inside window 0 (x 4 to 29) and window 1 (x 34 to 59).
            Photos.assertColor(Color.GREEN, Photos.pixel(saved, 17, 32));
            Photos.assertColor(Color.BLUE, Photos.pixel(saved, 47, 32));
            // the poster's own colour around and between the windows
            Photos.assertColor(Color.rgb(229, 103, 91), Photos.pixel(saved, 2, 2));
            Photos.assertColor(Color.rgb(229, 103, 91), Photos.pixel(saved, 32, 32));
        }
    }
}
