package app.download.core.request;

import java.io.File;

/** One download: the address and the file it is saved to. */
public class DownloadRequest {
    public final String url;
    public final File file;

    public DownloadRequest(String url, File file) {
        this.url = url;
        this.file = file;
    }
}
