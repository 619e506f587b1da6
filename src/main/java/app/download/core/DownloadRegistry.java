package app.download.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.download.core.request.DownloadRequest;

/** The downloads started so far (true while running) and the threads that run them. */
public class DownloadRegistry {
    public static final Map<DownloadRequest, Boolean> requests = new ConcurrentHashMap<>();

    public static final ThreadPoolExecutor executor =
            new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
}
