/*
 * Holds one write lock; GlSequence locks it around its GL uninit and init phases.
 */
package app.common.util;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class WriteLockHolder {
    public final ReadWriteLock rwLock = new ReentrantReadWriteLock();
    public final Lock writeLock = rwLock.writeLock();
}
