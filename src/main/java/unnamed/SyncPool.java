package unnamed;

public class SyncPool<T> extends a6<T> {

    public final Object lock = new Object();

    public SyncPool(int size) {
        super(size);
    }

    @Override
    public boolean a(T object) {
        synchronized (lock) { return super.a(object); }
    }

    @Override
    public T b() {
        synchronized (lock) { return super.b(); }
    }
}
