// Stand-in for PRDownloader's download error (see PRDownloader).
package com.downloader;

public class Error {
}
