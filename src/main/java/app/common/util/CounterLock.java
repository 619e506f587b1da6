/*
 * Keeps a process-wide counter behind a read-write lock. getCount takes the shared read lock, so
 * reads can overlap. increment takes the exclusive write lock, so concurrent increments are not
 * lost.
 */
package app.common.util;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class CounterLock {
    public static final ReadWriteLock rwLock = new ReentrantReadWriteLock();
    public static final Lock readLock = rwLock.readLock();
    public static final Lock writeLock = rwLock.writeLock();
    public static int count = 0;

    public static int getCount() {
        readLock.lock();
        try {
            return count;
        } finally {
            readLock.unlock();
        }
    }

    public static void increment() {
        writeLock.lock();
        try {
            count++;
        } finally {
            writeLock.unlock();
        }
    }
}
