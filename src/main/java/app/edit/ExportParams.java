package app.edit;

import java.io.File;

/**
 * One export: the frame size, the rotation (0 today), the length, the output file, the music
 * (null for none) and where in it to start, and who hears of the result.
 */
public class ExportParams {

    public final int width;
    public final int height;
    public final int rotation;
    public final long durationMs;
    public final File outputFile;
    public final File audioFile;
    public final long audioStartMs;
    public final ExportCallback callback;

    public ExportParams(int width, int height, int rotation, long durationMs, File outputFile, File audioFile,
                        long audioStartMs, ExportCallback callback) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.durationMs = durationMs;
        this.outputFile = outputFile;
        this.audioFile = audioFile;
        this.audioStartMs = audioStartMs;
        this.callback = callback;
    }
}
