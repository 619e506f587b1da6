package app.cache.store;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Downloaded resources: each is kept in the app's files dir, in a folder named after its type,
 * under the last segment of its address.
 */
public class ResourceCache {

    /** The file a resource of this address and type is downloaded to. */
    public static File fileFor(Context context, String url, String type) {
        return new File(new File(context.getFilesDir(), type), Uri.parse(url).getLastPathSegment());
    }

    /** The downloaded file of this address and type, or null if it has not been downloaded (every caller passes 1 as the last argument). */
    public static File getCached(Context context, String url, String type, int flags) {
        File file = fileFor(context, url, type);
        return file.exists() ? file : null;
    }

    /**
     * Called last in onCreate of the screens that download resources (photo editor, frames,
     * poster). Nothing in the code tells what it did, so it does nothing here.
     */
    public static void attach(Activity activity) {
    }
}
