/*
 * Declares the Java side of a native video player and editor: every method here is a JNI entry
 * point, and all timeline, sticker and export state lives in the native library. Loading the class
 * runs the static block, so the matching native library is loaded before any of these methods can
 * run. Media, audio and sticker items are addressed by integer indexes or ids into that native
 * state. In the trim screen, createPlayer runs in onCreate, refreshScreen runs on each surface
 * change and destroyPlayer runs in onDestroy, bracketing all other calls.
 */
package com.melbeza.videoEditor;

import android.os.Build;
import android.view.Surface;

public class Player {

    // Devices below API 26 load a separate build of the native player library.
    static {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            System.loadLibrary("MYJNILIB");
        } else {
            System.loadLibrary("MYJNILIB26");
        }
    }

    //SETTINGS
    public native static void nativeSetAssetManager(Object assetManager);
    /**
     * The only instance method, so it needs a Player object; all the others are called on the
     * class.
     */
    public native boolean isHwDecoding();


    //PLAYER
    public native static void createPlayer();
    /**
     * The trim screen calls createPlayer in onCreate before its other player calls, and calls this
     * in onDestroy.
     */
    public native static void destroyPlayer();
    /**
     * Called from surfaceChanged with the SurfaceView's current surface, so the native side gets
     * each new surface.
     */
    public native static void refreshScreen(Surface surface);
    public native static void startPlaying();
    /**
     * The trim screen passes the seek bar position, whose maximum was set from getTotalDuration,
     * so both values use the same unit.
     */
    public native static void seekTo(double time);
    public native static void stopPlaying();
    public native static void resumePlaying();
    public native static void pausePlaying();
    /**
     * The trim screen catches exceptions thrown through this call and closes itself when the
     * message is Failed to seek.
     */
    public native static void addVideo(String videoPath);
    public native static void seekVideoIndex(int videoIndex);
    public native static int getCurrentMediaIndex();
    public native static double getCurrentTime();
    public native static void setVideoSpeed(float speed, int videoIndex);
    public native static void applyFilter(int filterIndex);
    public native static void applyTransition(int transitionIndex, float seconds);
    public native static void applyTransitionToMedia(int videoIndex, int transitionIndex, float seconds);
    public native static void setAudioStreamValues(int audioStreamIndex, int audioIndex);
    public native static void updateAudioVolume(int volume, int audioIndex);
    public native static void updateImageDuration(int durationMillis, double timestamp);
    public native static void updateVideoVolume(int volume);
    public native static void setAllVolumes(int volume);
    public native static void passFilterParameter(String filterName, float[] data);
    public native static void applyFilterToMedia(int mediaIndex, int filterIndex);
    public native static void passFilterParameterToMedia(int mediaIndex, String filterName, float[] data);
    public native static void setCurrentVideoSpeed(float speed);
    public native static double getVideoFrameRate();
    public native static void setPlayerSpeed(float playerSpeed);
    /**
     * The trim screen passes start and end in seconds, converted from milliseconds.
     */
    public native static void trimVideo(int videoIndex, double start, double end);
    public native static void trimAudioEnd(int audioIndex, double duration);
    public native static void trimAudioStart(int audioIndex, double start);
    public native static void setAudioStart(int audioIndex, double startAt);
    public native static void setVideoPosition(float x, float y, int index, float widthScale, boolean clockwiseRotation, boolean flip);
    public native static void setCanvasBlur();
    public native static void setCanvasColor(int color, int red, int blue);
    public native static void setCanvasImg(int bitmap);
    public native static void removeCanvas();
    public native static void duplicateMedia(int mediaIndex);
    public native static void deleteMedia(int mediaIndex);
    public native static void deleteAudio(int audioIndex);
    public native static void sortMedia(int[] mediaOrder);
    public native static double[] getTransitionLimit();

    public native static int addAudio(String audioPath, int muteAudio, double startAt);
    public native static void exportVideo(String exportPath, int width, int height, int crf, int style, double audioVolume);
    public native static void exportGif(String exportPath, int width, int height, int fps, double loops);

    public native static boolean isExportingFinished();
    public native static int getExportingProgress();
    public native static void abortExporting();

    public native static float getVideoWidthAspectRatio();
    public native static float getVideoHeightAspectRatio();
    public native static void setChromaImage(long bitmap);

    public native static int getEstimatedFileSizeKB(int width, int height, int fps, int seconds);
    public native static int[] getExportOptions(int exportCode, int width, int height, int fps);

    public native static void addImage(String imgPath, float scale, int duration);

    //STICKER
    public native static void deleteSticker(long id);
    public native static int createSticker(long id, int duration);
    public native static void setStickerImage(int duration, long id);
    public native static void setStickerLayer(int duration, int id);
    public native static void setStickerCoordinates(int duration, float x_size, float y_size, float xScale, float yScale, float rotation);
    public native static void setStickerTime(int duration, float startTime, float endTime);
    public native static void setStickerOpacity(int duration, float opacity);
    public native static void unrenderSticker();

    public native static int createWebpSticker(String imgPath, int duration);
    public native static void setWebpStickerImage(int duration, String imgPath);

    public native static double[] getMediaDuration(int mediaIndex);
    /**
     * The trim screen truncates this to an int for the seek bar maximum, so any fraction is
     * dropped.
     */
    public native static double getTotalDuration();

}
