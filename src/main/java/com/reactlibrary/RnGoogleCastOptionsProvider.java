package com.reactlibrary;

import android.content.Context;
import android.os.IBinder;

import com.reactlibrary.components.RNExpandedCastControlsActivity;

import d.r.a.f.d.j_2;
import d.r.a.f.d.s.c;
import d.r.a.f.d.s.f;
import d.r.a.f.d.s.l_2;
import d.r.a.f.d.s.m.g_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Builds the options from fixed values each time it is called and ignores the context apart from
 * passing it in.
 */
public class RnGoogleCastOptionsProvider implements f {

    @Override
    public c b(Context context) {
        g_2.a notificationBuilder = new g_2.a();
        // Order matters: the compact-view indices below select from this list by position.
        List<String> actions = Arrays.asList(
                "com.google.android.gms.cast.framework.action.SKIP_NEXT",
                "com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK",
                "com.google.android.gms.cast.framework.action.STOP_CASTING");
        // With three actions these pick index 1 (TOGGLE_PLAYBACK) and 2 (STOP_CASTING); valid
        // range is [0, 2].
        int[] compatActionIndices = {1, 2};
        if (actions == null) {
            throw new IllegalArgumentException("When setting actions to null, you must also set compatActionIndices to null.");
        }
        if (actions != null) {
            // Every compact-view index must point into the action list
            int size = actions.size();
            // Two compact indices need at least two actions; here size is 3, so this passes.
            if (2 > size) {
                throw new IllegalArgumentException(String.format(Locale.ROOT,
                        "Invalid number of compat actions: %d > %d.", Integer.valueOf(2), Integer.valueOf(size)));
            }
            for (int i = 0; i < 2; i++) {
                int index = compatActionIndices[i];
                if (index < 0 || index >= size) {
                    throw new IllegalArgumentException(String.format(Locale.ROOT,
                            "Index %d in compatActionIndices out of range: [0, %d]", Integer.valueOf(index),
                            Integer.valueOf(size - 1)));
                }
            }
            // The builder gets its own copies of the list and index array.
            notificationBuilder.b = new ArrayList<>(actions);
            notificationBuilder.c = Arrays.copyOf(compatActionIndices, 2);
        } else {
            notificationBuilder.b = g_2.K;
            notificationBuilder.c = g_2.L;
        }
        // The class name below is also passed into mediaOptions, so both point at the same
        // activity.
        notificationBuilder.a = RNExpandedCastControlsActivity.class.getName();
        g_2 notificationOptions = notificationBuilder.a();
        new g_2.a().a();
        d.r.a.f.d.s.m.c imagePicker = new ImageSelector();
        String expandedControllerActivity = RNExpandedCastControlsActivity.class.getName();
        IBinder binder = imagePicker.a.asBinder();
        d.r.a.f.d.s.m.a mediaOptions = new d.r.a.f.d.s.m.a("com.google.android.gms.cast.framework.media.MediaIntentReceiver",
                expandedControllerActivity, binder, notificationOptions, false, true);
        ArrayList<String> supportedNamespaces = new ArrayList<>();
        d.r.a.f.d.f launchOptions = new d.r.a.f.d.f();
        return new c("CC1AD845", supportedNamespaces, false, launchOptions, true, mediaOptions, true, 0.05000000074505806, false);
    }
    @Override
    public List<l_2> a(Context context) {
        return null;
    }


    /**
     * Picks an image from the session's list; one image is returned whatever the requested type.
     */
    public static class ImageSelector extends d.r.a.f.d.s.m.c {
        /*
         * Returns the image that is best used for the type of image that is required.
         *
         * @param session the metadata holding the images
         * @param isActivity the type of image that is needed.
         * @return the image, which may be null
         */
        @Override
        public d.r.a.f.g.o.a a(j_2 session, int isActivity) {
            if (session == null || !session.f1()) {
                return null;
            }
            List<d.r.a.f.g.o.a> images = session.a_4;
            if (images.size() == 1) {
                return images.get(0);
            } else {
                // With several images, type 0 takes the first and any other value takes the
                // second.
                if (isActivity == 0) {
                    return images.get(0);
                } else {
                    return images.get(1);
                }
            }
        }
    }
}
