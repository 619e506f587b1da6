/*
 * Records which CancelFlag currently owns the gate and guards every flag read and write with one
 * read-write lock. Installing a new owner or clearing the owner marks the previous flag cancelled,
 * so at most one flag that went through setOwner is left live.
 */
package app.common.util;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class GateLock {
    public final ReadWriteLock rwLock = new ReentrantReadWriteLock();
    public final Lock readLock;
    public final Lock writeLock;

    public CancelFlag owner = null;

    public GateLock() {
        readLock = rwLock.readLock();
        writeLock = rwLock.writeLock();
    }

    public void clearOwner() {
        writeLock.lock();
        try {
            if (owner != null) owner.cancelled = true;
            owner = null;
        } finally {
            writeLock.unlock();
        }
    }

    public boolean isCancelled(CancelFlag cancelFlag) {
        readLock.lock();
        try {
            return cancelFlag.cancelled;
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Example: with task A's flag as owner, setOwner(B) sets A.cancelled and leaves B as owner.
     */
    public void setOwner(CancelFlag cancelFlag) {
        writeLock.lock();
        try {
            if (owner != null) owner.cancelled = true;
            owner = cancelFlag;
        } finally {
            writeLock.unlock();
        }
    }
    /**
     * Static source of GlSequenceTask ids, starting at 1.
     */
    public static int taskCounter = 1;
}
