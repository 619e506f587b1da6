package app.editor.photo.ui.gl;

/**
 * The key under which the filter screen registers its effect listener.
 */
public class GlListenerHolder {
    public static final GlListenerHolder holder = new GlListenerHolder();
}
