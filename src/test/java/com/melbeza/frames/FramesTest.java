/*
 * Robolectric tests of the frame screen as the editor host opens it, using a 400x300 red photo
 * written by Photos. Each test opens the screen through a Host and waits on fields the screen and
 * its presenter fill from the local ResourceServer. It then acts through taps, synthetic touch
 * events or direct clicks, and reads the answer the host receives as a "FRAME" event. The server
 * is started once for the whole class. Each Host is closed by try-with-resources, so a test that
 * opens two screens uses two hosts.
 */
package com.melbeza.frames;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import app.common.list.ImageResourceAdapter;
import com.melbeza.Host;
import com.melbeza.Tap;
import com.melbeza.collage.Photos;
import com.melbeza.photoEdit.model.Photo;
import com.melbeza.photoEdit.ui.resource.ResourceActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import stubs.server.ResourceServer;

/** FR1-FR3: frames from the server, the photo placed and moved under one, save and cancel. */
@RunWith(RobolectricTestRunner.class)
public class FramesTest {

    @BeforeClass
    public static void server() throws Exception {
        // Started once before any test, since every frame list and frame image these tests load is
        // served by this stub.
        ResourceServer.start(ResourceServer.DEFAULT_PORT);
    }

    private static FramesActivity open(Host host) throws Exception {
        // The host's loadEditor call for "FRAME" receives the written photo, and the frame screen
        // it starts is then taken from the host.
        host.call("loadEditor", "FRAME", Photos.write("frame-in", 400, 300, Color.RED));
        FramesActivity activity = host.openedScreen(FramesActivity.class).get();
        // Waits for both the frame bitmap and a bound first row, because tests reach row 0 through
        // findViewHolderForAdapterPosition, which is null until the list has laid that row out.
        Photos.await(() -> activity.frameBitmap != null && activity.framesList.findViewHolderForAdapterPosition(0) != null);
        return activity;
    }

    /** One touch event on view, one finger per {x, y} pair, the changing one at index. */
    private static void touch(View view, int action, int index, float... xy) {
        // Coordinates come in x, y pairs, so count is half the array; an odd trailing value is
        // dropped. Each pointer's id equals its index, 0 to count - 1.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // The pointer index is shifted into the action's pointer-index bits, so
        // ACTION_POINTER_DOWN with index 1 marks the second finger as the one that changed; with
        // index 0, DOWN, MOVE and UP pass unchanged. Down time and event time are both now, with
        // meta and button state 0, precision 1 x 1, and device, edge flags, source and flags all
        // 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action | index << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
                count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void photoPlacedAndMovedUnderAFrameSaved() throws Exception {
        try (Host host = new Host()) {
            FramesActivity activity = open(host);
            // the Color category of frames, from the server
            assertEquals(2, activity.framesList.getAdapter().getItemCount());
            // Picking the first Color frame starts placing the photo, so the wait below holds
            // until the photo view exists and has been measured.
            Tap.on(activity.framesList.findViewHolderForAdapterPosition(0).itemView);
            Photos.await(() -> activity.presenter.imageView != null && activity.presenter.imageView.getWidth() > 0);
            assertTrue(activity.presenter.currentUrl.endsWith("2_color_color_frame_1.png"));
            assertNotNull(activity.frameView.getDrawable());
            assertSame(activity.container, activity.presenter.imageView.getParent());
            // the photo at 1.4 times its thumbnail, under the frame
            assertEquals((int) (activity.frameBitmap.getWidth() * 1.4), activity.presenter.imageView.getDrawable().getIntrinsicWidth());

            // pinched to twice its size, then moved
            View photo = activity.presenter.imageView;
            // Pinch: the fingers start 100 apart (100 and 200) and end 200 apart (50 and 250), so
            // the spread doubles. The midpoint stays at x 150, so the scale becomes 2 and the
            // translation stays 0.
            touch(photo, MotionEvent.ACTION_DOWN, 0, 100, 100);
            touch(photo, MotionEvent.ACTION_POINTER_DOWN, 1, 100, 100, 200, 100);
            touch(photo, MotionEvent.ACTION_MOVE, 0, 50, 100, 250, 100);
            touch(photo, MotionEvent.ACTION_POINTER_UP, 1, 50, 100, 250, 100);
            touch(photo, MotionEvent.ACTION_UP, 0, 50, 100);
            assertEquals(2, photo.getScaleX(), 0.01);
            assertEquals(0, photo.getTranslationX(), 0.01);
            // One finger dragged 10 pixels is expected to move the photo by 20, twice the drag,
            // with the view now at scale 2.
            touch(photo, MotionEvent.ACTION_DOWN, 0, 100, 100);
            touch(photo, MotionEvent.ACTION_MOVE, 0, 110, 100);
            touch(photo, MotionEvent.ACTION_UP, 0, 110, 100);
            assertEquals(20, photo.getTranslationX(), 0.01);

            // Done saves the framed photo; it comes out at the frame's 64x64, not the photo's
            // 400x300.
            Tap.on(activity.done);
            Photo saved = Photos.event(host, "FRAME");
            assertArrayEquals(new int[]{64, 64}, Photos.size(saved));
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void categoriesMoreFramesAndNoNetwork() throws Exception {
        try (Host host = new Host()) {
            FramesActivity activity = open(host);
            // Each category tab fills its own list on the presenter, so the wait is on
            // trendResources, not on the adapter.
            Tap.on(activity.trending);
            Photos.await(() -> activity.presenter.trendResources != null);
            assertEquals("Trends frame 1", activity.presenter.trendResources.get(0).getName());

            // "more" opens the resource screen on the category; the frame picked there is placed
            Tap.on(activity.more);
            // More starts the resource screen for a result. Its intent names the type and the
            // current category, here Trends after the tab tap above.
            ShadowActivity.IntentForResult more = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(ResourceActivity.class.getName(), more.intent.getComponent().getClassName());
            assertEquals("FRAME", more.intent.getStringExtra("Type"));
            assertEquals("Trends", more.intent.getStringExtra("Category"));
            String picked = "http://127.0.0.1:8089/images/2_love_love_frame_1.png";
            // Stands in for the resource screen answering RESULT_OK with the picked frame's URI
            // under "URI"; the frame is then placed like one chosen from the list.
            shadowOf(activity).receiveResult(more.intent, Activity.RESULT_OK, new Intent().putExtra("URI", picked));
            Photos.await(() -> activity.presenter.imageView != null);
            assertEquals(picked, activity.presenter.currentUrl);
            Tap.on(activity.love);
            Photos.await(() -> activity.presenter.loveResources != null);
            Tap.on(activity.watercolor);
            Photos.await(() -> activity.presenter.watercolorResources != null);
            Tap.on(activity.color);
            assertSame(activity.presenter.colorResources, ((ImageResourceAdapter) activity.framesList.getAdapter()).resources);   // from memory

            // without network the tab shows the error, a tap on it tries again
            ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = connectivity.getActiveNetworkInfo();
            // With no active network info the screen treats itself as offline; the original info
            // is kept to be restored.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            Tap.on(activity.greeting);
            assertEquals(View.VISIBLE, activity.noInternet.getVisibility());
            shadowOf(connectivity).setActiveNetworkInfo(network);
            Tap.on(activity.noInternet);
            Photos.await(() -> activity.presenter.greetingResources != null);
            assertEquals(View.GONE, activity.noInternet.getVisibility());
            // The Greeting category holds one frame on the stub server.
            assertEquals(1, activity.framesList.getAdapter().getItemCount());
        }
    }

    @Test
    public void cancelAndBackAnswerWithAnEmptyPhoto() throws Exception {
        try (Host host = new Host()) {
            FramesActivity activity = open(host);
            Tap.on(activity.cancel);
            // Cancel answers the host with a photo whose URI is null and closes the screen.
            assertNull(Photos.event(host, "FRAME").getUri());
            assertTrue(activity.isFinishing());
        }
        // A second host, since the first screen is already finishing; the back key is sent
        // straight to onKeyDown.
        try (Host host = new Host()) {
            FramesActivity activity = open(host);
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertNull(Photos.event(host, "FRAME").getUri());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void doneWithNoPhotoPlaced() throws Exception {
        try (Host host = new Host()) {
            FramesActivity activity = open(host);
            // no frame yet: done does nothing
            Tap.on(activity.done);
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(activity.isFinishing());

            // a frame shown but the photo not yet under it: done closes the screen with no answer (a state
            // between two tasks, which a tap through the window, run after the queued photo, can't reach)
            activity.framesList.findViewHolderForAdapterPosition(0).itemView.performClick();
            long end = System.currentTimeMillis() + 10000;
            // Runs main-looper tasks one at a time until the frame reports loaded, with a
            // ten-second limit. This leaves queued the task that would create the photo view, so
            // imageView is still null.
            while (!activity.presenter.loaded && System.currentTimeMillis() < end) {
                if (!shadowOf(Looper.getMainLooper()).isIdle()) shadowOf(Looper.getMainLooper()).runOneTask();
                else Thread.sleep(10);
            }
            assertTrue(activity.presenter.loaded);
            assertNull(activity.presenter.imageView);
            activity.done.performClick();
            assertTrue(activity.isFinishing());
            shadowOf(Looper.getMainLooper()).idle();
            // The screen finished without sending the host any event.
            assertTrue(host.events.isEmpty());
        }
    }

    @Test
    public void photoShowsInsideTheFrameOnScreenAndSaved() throws Exception {
        try (Host host = new Host()) {
            FramesActivity activity = open(host);   // a red photo
            // Color frame 1: an 8-pixel border round a 48x48 window of its 64x64
            Tap.on(activity.framesList.findViewHolderForAdapterPosition(0).itemView);
            Photos.await(() -> activity.presenter.imageView != null && activity.presenter.imageView.getWidth() > 0);
            // The whole window is drawn into a bitmap so the pixels read below are what the screen
            // shows, the frame view and the photo beneath it together.
            View root = activity.getWindow().getDecorView();
            Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(screen));
            int[] at = new int[2];
            activity.frameView.getLocationInWindow(at);
            // The middle of the frame view must be red, the photo seen through the frame's open
            // window.
            Photos.assertColor(Color.RED, screen.getPixel(at[0] + activity.frameView.getWidth() / 2, at[1] + activity.frameView.getHeight() / 2));

            Tap.on(activity.done);
            Photo saved = Photos.event(host, "FRAME");
            // Pixel 32, 32 of the 64x64 result lies in the 48x48 window and shows the photo. Pixel
            // 2, 2 lies in the 8-pixel border and must carry the frame's own colour.
            Photos.assertColor(Color.RED, Photos.pixel(saved, 32, 32));
            Photos.assertColor(Color.rgb(229, 137, 91), Photos.pixel(saved, 2, 2));
        }
    }
}
