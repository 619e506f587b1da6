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
     * The engine lets go of the surface on its thread; the view releases the SurfaceTexture.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        manager.engineThread.handler.post(new StopEngineTask(manager));
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
