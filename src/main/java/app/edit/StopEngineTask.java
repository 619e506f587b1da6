package app.edit;

/**
 * Stops drawing the preview and lets its surface go.
 */
public class StopEngineTask implements Runnable {

    public final VideoEditManager manager;

    public StopEngineTask(VideoEditManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.stopPreview();
    }
}
