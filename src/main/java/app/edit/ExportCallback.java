package app.edit;

import java.io.File;

/**
 * What an export reports, on the main thread: progress as a fraction, then success with the file
 * or an error.
 */
public abstract class ExportCallback {

    public abstract void onSuccess(File file);

    public abstract void onError();

    public abstract void onProgress(float progress);
}
