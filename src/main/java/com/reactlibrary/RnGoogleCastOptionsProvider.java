/*
 * Supplies the Google Cast framework's configuration. getCastOptions builds notification actions
 * and a media options block with a custom image picker and the expanded controls activity. It then
 * wraps them with a receiver id, an empty namespace list and default launch options.
 * getAdditionalSessionProviders returns null.
 */
package com.reactlibrary;

import android.content.Context;
import android.os.IBinder;

import com.reactlibrary.components.RNExpandedCastControlsActivity;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.ImagePicker;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.common.images.WebImage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class RnGoogleCastOptionsProvider implements OptionsProvider {

    @Override
    public CastOptions getCastOptions(Context context) {
        NotificationOptions.Builder notificationBuilder = new NotificationOptions.Builder();
        List<String> actions = Arrays.asList(
                "com.google.android.gms.cast.framework.action.SKIP_NEXT",
                "com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK",
                "com.google.android.gms.cast.framework.action.STOP_CASTING");
        // These are indices into actions for the compact notification view: 1 and 2 pick
        // TOGGLE_PLAYBACK and STOP_CASTING, so SKIP_NEXT is left out.
        int[] compatActionIndices = {1, 2};
        notificationBuilder.setActions(actions, compatActionIndices);
        // Tapping the notification opens RNExpandedCastControlsActivity, the same class set as the
        // expanded controller below.
        notificationBuilder.setTargetActivityClassName(RNExpandedCastControlsActivity.class.getName());
        NotificationOptions notificationOptions = notificationBuilder.build();
        new NotificationOptions.Builder().build();
        ImagePicker imagePicker = new ImageSelector();
        String expandedControllerActivity = RNExpandedCastControlsActivity.class.getName();
        // The notification options built above are attached through CastMediaOptions, with
        // MediaIntentReceiver named as the receiver of media intents.
        CastMediaOptions mediaOptions = new CastMediaOptions.Builder().setMediaIntentReceiverClassName("com.google.android.gms.cast.framework.media.MediaIntentReceiver")
                .setExpandedControllerActivityClassName(expandedControllerActivity).setImagePicker(imagePicker).setNotificationOptions(notificationOptions).build();
        ArrayList<String> supportedNamespaces = new ArrayList<>();
        LaunchOptions launchOptions = new LaunchOptions();
        // No custom message namespaces are registered, because the supported namespace list is
        // empty.
        return new CastOptions.Builder().setReceiverApplicationId("CC1AD845").setSupportedNamespaces(supportedNamespaces).setLaunchOptions(launchOptions).setCastMediaOptions(mediaOptions).build();
    }
    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        return null;
    }


    /**
     * With no images it returns null, and with one image it returns that image for any type.
     * Otherwise type 0 gets the first image and any other type gets the second, so images past the
     * second are never chosen. For example, [a, b, c] with type 2 returns b.
     */
    public static class ImageSelector extends ImagePicker {
        /*
         * Returns the image that is best used for the type of image that is required.
         *
         * @param session the metadata holding the images
         * @param isActivity the type of image that is needed.
         * @return the image, which may be null
         */
        @Override
        public WebImage onPickImage(MediaMetadata session, int isActivity) {
            if (session == null || !session.hasImages()) {
                return null;
            }
            List<WebImage> images = session.getImages();
            if (images.size() == 1) {
                return images.get(0);
            } else {
                if (isActivity == 0) {
                    return images.get(0);
                } else {
                    return images.get(1);
                }
            }
        }
    }
}
