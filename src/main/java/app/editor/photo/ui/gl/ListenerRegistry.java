/*
 * Keeps one list of listeners per key, created empty the first time its key is requested; every
 * later call with an equal key returns that same list.
 */
package app.editor.photo.ui.gl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Listeners kept per key (GlSyncState.registry).
 */
public class ListenerRegistry {
    private final Map<Object, List<Object>> listeners = new HashMap<>();

    public synchronized List<Object> listenersFor(Object key) {
        List<Object> list = listeners.get(key);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(key, list);
        }
        return list;
    }
}
