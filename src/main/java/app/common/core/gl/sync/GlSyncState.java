package app.common.core.gl.sync;

import app.common.util.CounterLock2;
import app.common.util.GateLock;
import app.common.util.WriteLockHolder;
import app.editor.photo.ui.gl.ListenerRegistry;

/**
 * The GL state that every engine screen shares: two gates whose owner is cancelled when a newer
 * task takes or clears them, the exclusive GL write lock, and the serial counter of the apply
 * requests, and the listeners kept per key.
 */
public class GlSyncState {
    public static final GateLock gate = new GateLock();
    public static final GateLock sideGate = new GateLock();
    public static final WriteLockHolder writeHolder = new WriteLockHolder();
    public static final CounterLock2 syncCounter = new CounterLock2();
    public static final ListenerRegistry registry = new ListenerRegistry();
}
