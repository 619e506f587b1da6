/*
 * Counts calls to increment under the write lock. readLock is exposed so callers can read count
 * without racing an increment.
 */
package app.common.util;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class CounterLock2 {
    public final ReadWriteLock rwLock = new ReentrantReadWriteLock();
    public final Lock readLock = rwLock.readLock();
    public final Lock writeLock = rwLock.writeLock();
    public int count = 0;

    public void increment() {
        writeLock.lock();
        try {
            count++;
        } finally {
            writeLock.unlock();
        }
    }
}
