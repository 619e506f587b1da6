package app.edit;

/**
 * Draws the preview at the current time.
 */
public class EditTask implements Runnable {

    public final VideoEditManager manager;

    public EditTask(VideoEditManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.drawPreview();
    }
}
