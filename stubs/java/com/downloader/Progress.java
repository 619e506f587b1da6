// Stand-in for PRDownloader's progress value (see PRDownloader): bytes written so far and the
// length the server gave (-1 if it gave none).
package com.downloader;

public class Progress {
    public long currentBytes;
    public long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
