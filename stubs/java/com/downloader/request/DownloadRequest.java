// Stand-in for PRDownloader's download request (see com.downloader.PRDownloader): the file is
// written to "<fileName>.temp" and renamed when complete; a cancelled request calls no listener.
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadRequest {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "PRDownloader");
        thread.setDaemon(true);
        return thread;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private final String dirPath;
    private final String fileName;
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnProgressListener onProgressListener;
    private volatile boolean cancelled;
    private volatile Call call;
    private Future<?> future;

    DownloadRequest(DownloadRequestBuilder builder) {
        url = builder.url;
        dirPath = builder.dirPath;
        fileName = builder.fileName;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    /** Starts the download and returns its id, the same for the same url, folder and name. */
    public int start(final OnDownloadListener listener) {
        final int id = (url + File.separator + dirPath + File.separator + fileName).hashCode();
        PRDownloader.requests.put(id, this);
        future = EXECUTOR.submit(() -> run(id, listener));
        return id;
    }

    public void cancel() {
        cancelled = true;
        if (call != null) {
            call.cancel();
        }
        if (future != null) {
            future.cancel(true);
        }
        PRDownloader.requests.values().remove(this);
        new File(dirPath, fileName + ".temp").delete();
    }

    private void run(int id, OnDownloadListener listener) {
        File temp = new File(dirPath, fileName + ".temp");
        try {
            if (onStartOrResumeListener != null) {
                post(() -> onStartOrResumeListener.onStartOrResume());
            }
            call = PRDownloader.client.newCall(new Request.Builder().url(url).build());
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + url);
                }
                long total = response.body().contentLength();
                long written = 0;
                new File(dirPath).mkdirs();
                // FileOutputStream truncates any earlier temp file, and the request sends no Range
                // header, so each download restarts from byte zero, unlike PRDownloader, which
                // resumes a partial temp file.
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(temp)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        written += n;
                        if (onProgressListener != null) {
                            final Progress progress = new Progress(written, total);
                            post(() -> onProgressListener.onProgress(progress));
                        }
                    }
                }
            }
            if (!temp.renameTo(new File(dirPath, fileName))) {
                throw new IOException("cannot rename " + temp);
            }
            post(listener::onDownloadComplete);
        } catch (Exception e) {
            temp.delete();
            // The error carries no detail in this stub, unlike PRDownloader's, which tells server
            // errors from connection errors.
            post(() -> listener.onError(new Error()));
        } finally {
            PRDownloader.requests.remove(id, this);
        }
    }

    /** Runs the callback on the main thread unless the request was cancelled. */
    private void post(Runnable callback) {
        MAIN.post(() -> {
            if (!cancelled) {
                callback.run();
            }
        });
    }
}
