/*
 * Each setCacheListener call starts one download. It marks the request running in
 * DownloadRegistry, resizes the shared executor to maxSimultaneousDownloads, and then, on a worker
 * thread, either reuses the file already saved or downloads it through a .part file. The outcome
 * is posted to the main thread. url and resourceType must be set before the listener, because the
 * file path is computed from them at once.
 */
package app.download.core.builder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.cache.store.ResourceCache;
import app.download.core.DownloadRegistry;
import app.download.core.listener.CacheListener;
import app.download.core.request.DownloadRequest;
import app.download.core.response.DownloadResponse;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads url into the files dir folder of resourceType (see ResourceCache). Setting the listener
 * starts the download; the listener is told on the main thread.
 */
public class DownloadBuilder {
    public final Context context;
    /** When true, a file downloaded before is handed back without downloading it again. */
    public boolean cachingEnabled = true;
    public String url;
    public String resourceType;
    /** How many downloads may run at the same time. */
    public int maxSimultaneousDownloads = 1;

    public DownloadBuilder(Context context) {
        this.context = context;
    }

    public void setCacheListener(final CacheListener<File> listener) {
        final File file = ResourceCache.fileFor(context, url, resourceType);
        final DownloadRequest request = new DownloadRequest(url, file);
        final Handler main = new Handler(Looper.getMainLooper());
        DownloadRegistry.requests.put(request, true);
        // The maximum is raised first, so it is never below the core size at either step, which
        // ThreadPoolExecutor can reject with IllegalArgumentException. From core 1 to 3 it goes
        // max 3, core 3, max 3. From core 3 to 1, max stays 3, then core 1, then max 1.
        DownloadRegistry.executor.setMaximumPoolSize(Math.max(maxSimultaneousDownloads, DownloadRegistry.executor.getCorePoolSize()));
        DownloadRegistry.executor.setCorePoolSize(maxSimultaneousDownloads);
        DownloadRegistry.executor.setMaximumPoolSize(maxSimultaneousDownloads);
        DownloadRegistry.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only a finished download sits at the final name, because download writes to
                    // .part and renames at the end, so an existing file counts as complete. With
                    // cachingEnabled false, the file is fetched again.
                    if (!cachingEnabled || !file.exists()) {
                        download(request);
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            // The request is marked finished on the main thread just before the
                            // listener runs, so a listener that reads DownloadRegistry already
                            // sees it done.
                            DownloadRegistry.requests.put(request, false);
                            listener.onSuccess(request, new DownloadResponse<>(file));
                        }
                    });
                } catch (final Exception e) {
                    // Any exception, from the request, the copy or the rename, reaches the
                    // listener as onFailure.
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            DownloadRegistry.requests.put(request, false);
                            listener.onFailure(request, e);
                        }
                    });
                }
            }
        });
    }

    private static void download(DownloadRequest request) throws IOException {
        File part = new File(request.file.getPath() + ".part");
        part.getParentFile().mkdirs();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(request.url).build()).execute()) {
            // A non-2xx answer fails the download instead of saving an error page as the file.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + request.url);
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                // Bytes are copied in 8 KB chunks until read returns -1 at the end of the body.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
        }
        // The .part file becomes the cached file only after the whole body has been written.
        if (!part.renameTo(request.file)) {
            throw new IOException("cannot write " + request.file);
        }
    }
}
