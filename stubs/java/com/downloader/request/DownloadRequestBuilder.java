// Stand-in for PRDownloader's request builder (see com.downloader.PRDownloader).
package com.downloader.request;

/**
 * Offers only build(); PRDownloader's builder also sets headers, tag, priority and timeouts.
 */
public class DownloadRequestBuilder {
    final String url;
    final String dirPath;
    final String fileName;

    public DownloadRequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest build() {
        return new DownloadRequest(this);
    }
}
