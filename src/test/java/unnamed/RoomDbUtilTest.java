/*
 * Runs RoomDbUtil against an in-memory SQLite database under Robolectric. One test checks that
 * dropFtsSyncTriggers removes only the trigger carrying Room's FTS content-sync prefix. The other
 * checks that maybeCopyCursor returns a MatrixCursor copy only when asked and only for a result
 * too large for one cursor window.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoomDbUtilTest {
    /**
     * create(null) gives an in-memory database, new for each test instance.
     */
    private final SQLiteDatabase db = SQLiteDatabase.create(null);

    @Test
    public void dropsOnlyRoomsFtsSyncTriggers() {
        db.execSQL("CREATE TABLE t (a TEXT)");
        // Only this trigger has the room_fts_content_sync_ prefix; keep_me must survive the drop.
        db.execSQL("CREATE TRIGGER room_fts_content_sync_t_BEFORE_UPDATE BEFORE UPDATE ON t BEGIN SELECT 1; END");
        db.execSQL("CREATE TRIGGER keep_me AFTER INSERT ON t BEGIN SELECT 1; END");

        RoomDbUtil.dropFtsSyncTriggers(new SupportSQLiteDatabase(db));

        Cursor left = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'trigger'", null);
        // moveToFirst must succeed before getString can read row 0.
        assertTrue(left.moveToFirst());
        assertEquals(1, left.getCount());
        assertEquals("keep_me", left.getString(0));
    }

    @Test
    public void copiesACursorItsWindowCannotHoldOnlyWhenAsked() {
        RoomDatabase room = new RoomDatabase(new SupportSQLiteDatabase(db));
        // Three rows of 900 kB: a 2 MB cursor window holds two.
        SupportSQLiteQuery big = new SupportSQLiteQuery("WITH RECURSIVE n(x) AS (SELECT 1 UNION ALL SELECT x + 1 FROM n WHERE x < 3)"
                + " SELECT x, zeroblob(900000) FROM n");

        Cursor copy = RoomDbUtil.maybeCopyCursor(room, big, true);
        assertTrue(copy instanceof MatrixCursor);
        assertEquals(3, copy.getCount());
        assertTrue(copy.moveToLast());
        assertEquals(3, copy.getInt(0));
        // The copy holds the last row's whole blob, not a window-sized part.
        assertArrayEquals(new byte[900000], copy.getBlob(1));
        // With the flag false, the same large query comes back as an ordinary cursor.
        assertFalse(RoomDbUtil.maybeCopyCursor(room, big, false) instanceof MatrixCursor);
        // A one-row result that fits its window is not copied even when copying is asked for.
        assertFalse(RoomDbUtil.maybeCopyCursor(room, new SupportSQLiteQuery("SELECT 1"), true) instanceof MatrixCursor);
    }
}
