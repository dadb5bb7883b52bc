// Stand-in for androidx.core.util.Pools.SimplePool: holds up to maxPoolSize released objects;
// a = release (false when full), b = acquire (null when empty).
package unnamed;

public class a6<T> {
    public final Object[] pool;
    public int size;

    public a6(int maxPoolSize) {
        pool = new Object[maxPoolSize];
    }

    @SuppressWarnings("unchecked")
    public T b() {
        if (size == 0) {
            return null;
        }
        T object = (T) pool[--size];
        pool[size] = null;
        return object;
    }

    public boolean a(T object) {
        if (size == pool.length) {
            return false;
        }
        pool[size++] = object;
        return true;
    }
}
