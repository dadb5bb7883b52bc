/*
 * A stress test of SyncPool. The pool is filled with 32 objects, then 32 threads repeatedly
 * acquire and release for half a second each. A shared concurrent set catches any object handed to
 * two threads at once. At the end the pool is drained and compared with the original set, to catch
 * objects lost or duplicated.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import org.junit.Test;

public class SyncPoolTest {
    @Test
    public void threadsSharingThePoolNeitherLoseNorShareAnObject() throws Exception {
        SyncPool<Object> pool = new SyncPool<>(32);
        Set<Object> all = new HashSet<>();
        for (int i = 0; i < 32; i++) {
            Object o = new Object();
            all.add(o);
            pool.release(o);
        }
        // Far more threads than cores, each for half a second: one switched out between reading
        // and writing the pool's count races the others even on a busy machine.
        Set<Object> held = ConcurrentHashMap.newKeySet();
        ExecutorService threads = Executors.newFixedThreadPool(32);
        List<Future<?>> runs = new ArrayList<>();
        for (int t = 0; t < 32; t++) {
            runs.add(threads.submit(() -> {
                long end = System.nanoTime() + 500_000_000L;
                while (System.nanoTime() < end) {
                    Object o = pool.acquire();
                    if (o != null) {
                        // The add fails, and so does the test, when another thread already holds
                        // the same object.
                        assertTrue("handed out twice", held.add(o));
                        held.remove(o);
                        assertTrue(pool.release(o));
                    }
                }
                return null;
            }));
        }
        for (Future<?> run : runs) {
            // A worker's failed assertion comes back from get wrapped in an ExecutionException,
            // which fails the test.
            run.get();
        }
        threads.shutdown();

        // acquire returns null once the pool is empty. Every object must come out exactly once,
        // and all 32 must be back.
        for (Object o; (o = pool.acquire()) != null; ) {
            assertTrue("in the pool twice", all.remove(o));
        }
        assertTrue("lost", all.isEmpty());
    }
}
