package app.edit;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

/**
 * Hands the preview's surface to the engine thread, which draws on it.
 */
public class PreviewSurfaceListener implements TextureView.SurfaceTextureListener {

    public final VideoEditManager manager;

    public PreviewSurfaceListener(VideoEditManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSurfaceTextureAvailable(final SurfaceTexture surface, final int width, final int height) {
        manager.engineThread.handler.post(new Runnable() {
            @Override
            public void run() {
                manager.startPreview(surface, width, height);
                manager.drawPreview();
            }
        });
    }

    @Override
    public void onSurfaceTextureSizeChanged(final SurfaceTexture surface, final int width, final int height) {
        manager.engineThread.handler.post(new Runnable() {
            @Override
            public void run() {
                manager.startPreview(surface, width, height);
                manager.drawPreview();
            }
        });
    }

    /**
     * The engine lets go of the surface on its thread, then releases the SurfaceTexture there. When
     * the engine thread has already quit, nothing is posted and the view releases the texture.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(final SurfaceTexture surface) {
        final Runnable stopTask = new StopEngineTask(manager);
        boolean posted = manager.engineThread.handler.post(new Runnable() {
            @Override
            public void run() {
                stopTask.run();
                surface.release();
            }
        });
        return !posted;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
