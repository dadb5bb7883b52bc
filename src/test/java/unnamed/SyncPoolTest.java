package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SyncPoolTest {
    @Test
    public void releasesAndAcquiresUpToItsSize() {
        SyncPool<String> pool = new SyncPool<>(1);

        assertTrue(pool.a("x"));
        assertFalse(pool.a("y"));
        assertEquals("x", pool.b());
        assertNull(pool.b());
    }
}
