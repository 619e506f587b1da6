package app.edit;

/**
 * Frees the engine's GL context with its textures and programs.
 */
public class ReleaseEngineTask implements Runnable {

    public final VideoEditManager manager;

    public ReleaseEngineTask(VideoEditManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.release();
    }
}
