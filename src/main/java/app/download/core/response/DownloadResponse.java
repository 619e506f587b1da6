package app.download.core.response;

/** What a finished download gives back: the downloaded file. */
public class DownloadResponse<T> {
    public final T result;

    public DownloadResponse(T result) {
        this.result = result;
    }
}
