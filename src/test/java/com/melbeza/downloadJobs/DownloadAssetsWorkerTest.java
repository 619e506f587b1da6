/*
 * Checks the asset worker that Host startup enqueues under the unique name DOWNLOAD_ASSETS,
 * calling its doWork directly against a local ResourceServer on port 8089. Results are read from
 * three places: DynamicResource rows in Realm grouped by their table field, the "time" long in the
 * "melbeza" SharedPreferences, and notification id 110, whose presence marks a fetch in progress.
 * setUp starts the server and empties the DynamicResource table before each test; tearDown stops
 * the server.
 */
package com.melbeza.downloadJobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import com.melbeza.Host;
import com.melbeza.photoEdit.model.DynamicResource;
import io.realm.Realm;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.ResourceServer;

/** S7: the asset worker that the program schedules at start fills Realm from the server, every 15 days. */
@RunWith(RobolectricTestRunner.class)
public class DownloadAssetsWorkerTest {
    /**
     * One day in milliseconds, 86,400,000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Before
    public void setUp() throws Exception {
        ResourceServer.start(8089);
        Realm.getDefaultInstance().executeTransaction(r -> r.where(DynamicResource.class).findAll().deleteAllFromRealm());
    }

    @After
    public void tearDown() {
        ResourceServer.stop();
    }

    /** Runs the worker as WorkManager does when its time comes: doWork on a worker thread of its own. */
    private static ListenableWorker.Result runWorker() {
        // Random id, no input data, no tags, run attempt 0; the executor argument is
        // Runnable::run, so anything handed to it runs at once on the calling thread.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
        return new DownloadAssetsWorker(RuntimeEnvironment.getApplication(), params).doWork();
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("melbeza", Context.MODE_PRIVATE);
    }

    private static NotificationManager notifications() {
        return RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    }

    /**
     * Counts rows whose table field equals the given name.
     */
    private static int stored(String table) {
        return Realm.getDefaultInstance().where(DynamicResource.class).equalTo("table", table).findAll().size();
    }

    @Test
    public void scheduledAtStartItFillsRealmFromTheServer() throws Exception {
        try (Host host = new Host()) {
            List<WorkInfo> work = WorkManager.getInstance(RuntimeEnvironment.getApplication())
                    .getWorkInfosForUniqueWork("DOWNLOAD_ASSETS").get();
            assertEquals(1, work.size());
            assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
            assertTrue(work.get(0).getTags().contains(DownloadAssetsWorker.class.getName()));

            // doWork returns Success while the fetch is still going, as the title check and the
            // wait loop below show.
            assertTrue(runWorker() instanceof ListenableWorker.Result.Success);
            assertEquals("Fetching Assets", shadowOf(shadowOf(notifications()).getNotification(110)).getContentTitle());
            long end = System.currentTimeMillis() + 10000;
            // Waits up to 10 s until all 51 rows are in (14+6+13+6+12) and the notification is
            // gone, running the main looper each pass so queued work can finish.
            while ((stored("STICKERS") + stored("FRAME") + stored("Overlay") + stored("POSTER") + stored("FONTS") < 51
                    || shadowOf(notifications()).size() > 0) && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // types 1 to 5 of the server, each under its table; type 6 and 7 are not fetched
            assertEquals(14, stored("STICKERS"));
            assertEquals(6, stored("FRAME"));
            assertEquals(13, stored("Overlay"));
            assertEquals(6, stored("POSTER"));
            assertEquals(12, stored("FONTS"));
            assertEquals(3, Realm.getDefaultInstance().where(DynamicResource.class)
                    .equalTo("table", "FONTS").equalTo("category", "Serif").findAll().size());
            // The stored time must fall within the last minute, i.e. set by this run.
            assertTrue(prefs().getLong("time", -1) > System.currentTimeMillis() - 60000);
            assertNull(shadowOf(notifications()).getNotification(110));
        }
    }

    @Test
    public void fetchesWhenNoTimeIsStoredOrMoreThanFifteenWholeDaysPassed() throws Exception {
        // with the server down each fetch fails: its notification stays, and no time is stored
        ResourceServer.stop();
        long now = System.currentTimeMillis();
        // Cases: no stored time, 16 days ago, 15.5 days ago, 1 day ago; 15.5 days counts as 15
        // whole days, which is not more than fifteen, so it does not fetch.
        long[] lastFetch = {-1, now - 16 * DAY, now - 15 * DAY - DAY / 2, now - DAY};
        boolean[] fetches = {true, true, false, false};
        for (int i = 0; i < lastFetch.length; i++) {
            // Clears the previous case's notification, which a failed fetch leaves in place.
            notifications().cancelAll();
            if (lastFetch[i] < 0) prefs().edit().remove("time").commit();
            else prefs().edit().putLong("time", lastFetch[i]).commit();
            // The worker reports Success whether or not it fetches.
            assertTrue(runWorker() instanceof ListenableWorker.Result.Success);
            assertEquals("case " + i, fetches[i], shadowOf(notifications()).getNotification(110) != null);
        }
        // a failed fetch stores nothing and marks no time, so the next run fetches again
        prefs().edit().remove("time").commit();
        runWorker();
        // Gives the background fetch time to fail before the main looper is run and the results
        // are read.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, prefs().getLong("time", -1));
        assertEquals(0, stored("STICKERS"));
        assertNotNull(shadowOf(notifications()).getNotification(110));
    }
}
