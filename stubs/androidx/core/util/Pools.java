// Stand-in for androidx.core.util.Pools.SimplePool: holds up to maxPoolSize released objects;
// release is false when full, acquire is null when empty.
package androidx.core.util;

public final class Pools {
    public static class SimplePool<T> {
        public final Object[] pool;
        public int size;

        public SimplePool(int maxPoolSize) {
            pool = new Object[maxPoolSize];
        }

        @SuppressWarnings("unchecked")
        public T acquire() {
            if (size == 0) {
                return null;
            }
            T object = (T) pool[--size];
            pool[size] = null;
            return object;
        }

        public boolean release(T object) {
            if (size == pool.length) {
                return false;
            }
            // No duplicate check: androidx throws IllegalStateException when an already pooled
            // object is released.
            pool[size++] = object;
            return true;
        }
    }
}
