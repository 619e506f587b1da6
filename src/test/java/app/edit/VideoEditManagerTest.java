/*
 * Checks the slideshow timeline's arithmetic: setClip attaching a transition and its duration to
 * one clip of the shared singleton, and the static helpers durationOf, clipAt and progressAt read
 * against clips built in memory. The first test adds clips to VideoEditManager.Holder.INSTANCE, so
 * it clears that list in a finally block and later tests start with it empty. The second test
 * works only on a local list and touches no shared state.
 */
package app.edit;

import static org.junit.Assert.*;

import app.transition2.Swirl;
import app.transition2.Transition;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The slideshow's timeline: which clip shows when, and where each transition runs. */
@RunWith(RobolectricTestRunner.class)
public class VideoEditManagerTest {

    /**
     * Builds count back-to-back clips of 3000 ms: clip i gets 3000*i and 3000*(i+1), so three
     * clips cover 0 to 9000 ms with no gap, and a count of zero gives an empty list.
     */
    private static List<EditClip> clips(int count) {
        List<EditClip> clips = new ArrayList<>();
        for (int i = 0; i < count; i++) clips.add(new EditClip("/sdcard/" + i + ".jpg", 3000L * i, 3000L * (i + 1)));
        return clips;
    }

    @Test
    public void setClipGivesAClipItsTransitionAndRefusesAnIndexOutsideTheClips() {
        // The manager is one object for the whole process, so the clips added here must be removed
        // in the finally block or they would still be there in later tests.
        VideoEditManager manager = VideoEditManager.Holder.INSTANCE;
        manager.clips.addAll(clips(3));
        try {
            Transition swirl = new Swirl();
            // Index 2 is the last valid index of three clips; the call returns true and the clip's
            // transition list becomes exactly this one swirl.
            assertTrue(manager.setClip(2, swirl, 2000L, false));
            assertEquals(Collections.singletonList(swirl), manager.clips.get(2).operatorList);
            assertEquals(2000L, manager.clips.get(2).transitionDuration);
            // Indexes 3 and -1 lie outside the list: both return false, and the asserts after them
            // show clip 0 untouched and clip 2 still at 2000 ms.
            assertFalse(manager.setClip(3, new Swirl(), 1000L, false));
            assertFalse(manager.setClip(-1, new Swirl(), 1000L, false));
            assertNull(manager.clips.get(0).operatorList);
            assertEquals(2000L, manager.clips.get(2).transitionDuration);
        } finally {
            manager.clips.clear();
        }
    }

    @Test
    public void eachClipShowsForItsDurationAndItsTransitionRunsOverItsLastPartIntoTheNext() {
        List<EditClip> clips = clips(3);
        assertEquals(9000L, VideoEditManager.durationOf(clips));
        // A boundary belongs to the later clip: 2999 ms is still clip 0, 3000 ms is already clip
        // 1, and 9500 ms, past the 9000 ms end, still maps to the last clip.
        assertEquals(0, VideoEditManager.clipAt(clips, 2999));
        assertEquals(1, VideoEditManager.clipAt(clips, 3000));
        assertEquals(2, VideoEditManager.clipAt(clips, 9500));

        clips.get(0).operatorList = Collections.singletonList(new Swirl());
        clips.get(0).transitionDuration = 2000L;
        // Clip 0 runs from 0 to 3000 ms, so a 2000 ms transition covers its last part, 1000 to
        // 3000, and progress is (t - 1000) / 2000: 999 gives -1, 1000 gives 0 and 2000 gives 0.5.
        assertEquals(-1f, VideoEditManager.progressAt(clips, 0, 999), 0f);
        assertEquals(0f, VideoEditManager.progressAt(clips, 0, 1000), 0f);
        assertEquals(0.5f, VideoEditManager.progressAt(clips, 0, 2000), 0f);
        // A transition longer than its clip takes the whole clip.
        clips.get(0).transitionDuration = 6000L;
        // Limited to the 3000 ms clip, the window starts at 0 and 1500 ms is halfway.
        assertEquals(0.5f, VideoEditManager.progressAt(clips, 0, 1500), 0f);
        // Without a transition, or without a next clip, the picture is cut.
        assertEquals(-1f, VideoEditManager.progressAt(clips, 1, 5999), 0f);
        clips.get(2).operatorList = Collections.singletonList(new Swirl());
        clips.get(2).transitionDuration = 2000L;
        // Clip 2 has a transition but no next clip, so even inside its last 2000 ms (7000 to 9000)
        // progress stays -1.
        assertEquals(-1f, VideoEditManager.progressAt(clips, 2, 8999), 0f);
    }
}
