// Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served here): downloads over
// OkHttp on a background thread into dirPath/fileName, with progress, start and completion
// callbacks on the main thread, and cancelAll.
package com.downloader;

import android.content.Context;

import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;

public class PRDownloader {
    public static OkHttpClient client;
    /** The requests that have started and not yet ended, by id. */
    public static final Map<Integer, DownloadRequest> requests = new ConcurrentHashMap<>();

    public static void initialize(Context context) {
        if (client == null) {
            client = new OkHttpClient();
        }
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    public static void cancelAll() {
        for (DownloadRequest request : new ArrayList<>(requests.values())) {
            request.cancel();
        }
    }
}
