/*
 * Object pool whose acquire and release both run under one shared lock object, so several threads
 * can use one pool.
 */
package unnamed;

import androidx.core.util.Pools;

public class SyncPool<T> extends Pools.SimplePool<T> {

    public final Object lock = new Object();

    public SyncPool(int size) {
        super(size);
    }

    @Override
    public boolean release(T object) {
        synchronized (lock) { return super.release(object); }
    }

    @Override
    public T acquire() {
        synchronized (lock) { return super.acquire(); }
    }
}
