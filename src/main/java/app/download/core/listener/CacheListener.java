package app.download.core.listener;

import app.download.core.request.DownloadRequest;
import app.download.core.response.DownloadResponse;

/** Told on the main thread when a download is done or has failed. */
public interface CacheListener<T> {
    void onSuccess(DownloadRequest request, DownloadResponse<T> response);

    void onFailure(DownloadRequest request, Throwable error);
}
