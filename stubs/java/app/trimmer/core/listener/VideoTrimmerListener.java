// Stand-in for the video trimmer module's listener (see app.trimmer.core.TrimmerViewBase), under the
// name its callers use: while a thumb is dragged it gets pauseAndSeek, on release seekFromUser, both
// with the moved thumb's position in ms.
package app.trimmer.core.listener;

public interface VideoTrimmerListener {
    void pauseAndSeek(int ms);

    void seekFromUser(int ms);
}
