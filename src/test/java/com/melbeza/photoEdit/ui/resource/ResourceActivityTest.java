/*
 * Exercises ResourceActivity as the overlay picker, against ResourceServer on port 8089 and the
 * default Realm. setUp starts the server and empties the stored DynamicResource rows, so listing
 * starts from the network each time, and tearDown stops the server. The helpers open the screen
 * with Type and Category extras, and read the grid's names from its adapter. They fire a refresh
 * by calling SwipeRefreshLayout's listener through reflection, and count the overlays kept in
 * Realm. await polls the main looper instead of failing, so the assertions after it report a
 * timeout.
 */
package com.melbeza.photoEdit.ui.resource;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.common.list.DynamicResourceAdapter;
import com.melbeza.Host;
import com.melbeza.Tap;
import com.melbeza.photoEdit.model.DynamicResource;
import io.realm.Realm;
import java.io.File;
import java.lang.reflect.Field;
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
import stubs.server.ResourceServer;

/** R1: the resource picker of a type and category (the overlay tool's "more"), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ResourceActivityTest {
    @Before
    public void setUp() throws Exception {
        ResourceServer.start(8089);
        // Rows left by an earlier test would otherwise be listed from storage.
        Realm.getDefaultInstance().executeTransaction(r -> r.where(DynamicResource.class).findAll().deleteAllFromRealm());
    }

    @After
    public void tearDown() {
        ResourceServer.stop();
    }

    /** Runs the main looper (frames too) until done, for at most 10 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // On timeout the loop just ends; the caller's next assertion is what fails.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        // One more 20 ms slice after the condition holds lets layout and frames queued by that
        // change run before assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** The names the grid shows, in order. */
    static List<String> shown(ResourceActivity a) {
        List<String> names = new ArrayList<>();
        // Before the first load there is no adapter, which reads as an empty grid.
        if (a.resourceList.getAdapter() == null) return names;
        // Null entries stay in the list as null, so its size matches the adapter's.
        for (DynamicResource r : ((DynamicResourceAdapter) a.resourceList.getAdapter()).resources) names.add(r == null ? null : r.getName());
        return names;
    }

    /** Started as OverlayResourceClick starts it, for result 110. */
    static ResourceActivity openOverlays(String category) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResourceActivity.class);
        intent.putExtra("Type", "Overlay");
        intent.putExtra("Category", category);
        return Robolectric.buildActivity(ResourceActivity.class, intent).setup().get();
    }

    static void pullToRefresh(ResourceActivity a) throws Exception {
        // mListener is SwipeRefreshLayout's private field. Calling its listener skips the swipe
        // gesture and runs the screen's refresh directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(a.refreshLayout)).onRefresh();
    }

    static int storedOverlays() {
        // Only the table is filtered, so this counts overlays of every category.
        return Realm.getDefaultInstance().where(DynamicResource.class).equalTo("table", "Overlay").findAll().size();
    }

    @Test
    public void listsPagesRefreshesAndReturnsThePick() throws Exception {
        try (Host host = new Host()) {
            ResourceActivity a = openOverlays("Grunge");
            assertEquals("Overlay", a.title.getText().toString());
            // pages of 5: the grid shows the whole first page, so its scroll listener asks for the next
            await(() -> shown(a).size() == 7 && !a.presenter.loading);
            assertEquals(List.of("Grunge 1", "Grunge 2", "Grunge 3", "Grunge 4", "Grunge 5", "Grunge 6", "Grunge 7"), shown(a));
            assertEquals(7, a.presenter.totalCount);
            // Waiting for 7 laid-out rows makes getChildAt(6) below a real row.
            await(() -> a.resourceList.getChildCount() == 7);
            assertEquals(7, a.resourceList.getChildCount());
            assertEquals(View.INVISIBLE, a.listProgress.getVisibility());

            // pull to refresh: every overlay is stored, and the category is listed from storage
            pullToRefresh(a);
            assertTrue(a.refreshLayout.isRefreshing());
            await(() -> a.presenter.loaded);
            // The refresh stores all 13 overlays across categories, yet the grid keeps only
            // Grunge's 7.
            assertEquals(13, storedOverlays());
            assertEquals(7, shown(a).size());
            assertFalse(a.refreshLayout.isRefreshing());

            // Child 6 is Grunge 7. Its pick finishes the screen with result code 110, the URI and
            // the Type.
            Tap.on(a.resourceList.getChildAt(6));
            await(a::isFinishing);
            assertEquals(110, shadowOf(a).getResultCode());
            Intent result = shadowOf(a).getResultIntent();
            assertEquals("http://127.0.0.1:8089/images/3_grunge_grunge_7.png", result.getStringExtra("URI"));
            assertEquals("Overlay", result.getStringExtra("Type"));
        }
    }

    @Test
    public void serverDownStopsTheSpinnerAndOfflineShowsThePanelThatRetries() throws Exception {
        try (Host host = new Host()) {
            // an error status (the server can't read its data) stops the spinner as well
            File data = ResourceServer.data;
            // An empty resources.json in a new directory makes the server answer with an error
            // status.
            ResourceServer.data = Files.createTempDirectory("unreadable").toFile();
            try {
                Files.writeString(new File(ResourceServer.data, "resources.json").toPath(), "{}");
                ResourceActivity failing = openOverlays("Canvas");
                await(() -> failing.listProgress.getVisibility() != View.VISIBLE);
                assertEquals(View.INVISIBLE, failing.listProgress.getVisibility());
                assertTrue(shown(failing).isEmpty());
            } finally {
                // Restoring in finally keeps a failed assertion here from leaving the server on
                // the empty data.
                ResourceServer.data = data;   // the other tests read the real data
            }

            ResourceServer.stop();
            ResourceActivity down = openOverlays("Canvas");
            await(() -> down.listProgress.getVisibility() != View.VISIBLE);
            assertEquals(View.INVISIBLE, down.listProgress.getVisibility());
            assertTrue(shown(down).isEmpty());
            // The device still reports a network, so a refused connection does not bring up the
            // no-connection panel.
            assertEquals(View.GONE, down.noInternet.getVisibility());
            // a pull to refresh while it is down only stops the spinner; once it is back it lists the category
            pullToRefresh(down);
            await(() -> !down.refreshLayout.isRefreshing());
            assertTrue(shown(down).isEmpty());
            ResourceServer.start(8089);
            pullToRefresh(down);
            await(() -> down.presenter.loaded);
            assertEquals(List.of("Canvas 1", "Canvas 2"), shown(down));

            // offline: the no-connection panel, whose tap loads the type again
            Realm.getDefaultInstance().executeTransaction(r -> r.where(DynamicResource.class).findAll().deleteAllFromRealm());
            ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
            // The current network is kept so it can be restored after the offline check.
            NetworkInfo network = cm.getActiveNetworkInfo();
            // A null active network makes the screen see itself as offline when it starts.
            shadowOf(cm).setActiveNetworkInfo(null);
            ResourceActivity offline = openOverlays("Lights");
            assertEquals(View.VISIBLE, offline.noInternet.getVisibility());
            assertEquals(View.GONE, offline.resourceList.getVisibility());
            // The network comes back before the tap, so the panel's retry reaches the server.
            shadowOf(cm).setActiveNetworkInfo(network);
            Tap.on(offline.noInternet);
            await(() -> shown(offline).size() == 2);
            assertEquals(List.of("Lights 1", "Lights 2"), shown(offline));
            assertEquals(View.GONE, offline.noInternet.getVisibility());
            Tap.on(offline.cancel);
            assertTrue(offline.isFinishing());
        }
    }
}
