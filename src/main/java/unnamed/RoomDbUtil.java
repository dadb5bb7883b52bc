/*
 * Two static helpers for a Room database: one drops every trigger whose name starts with
 * room_fts_content_sync_, and the other runs a query and may hand back an in-memory copy of its
 * cursor in place of the windowed one.
 */
package unnamed;

import android.database.AbstractWindowedCursor;
import android.database.Cursor;
import android.os.Build;

import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.ArrayList;
import java.util.List;

public class RoomDbUtil {
    public static void dropFtsSyncTriggers(SupportSQLiteDatabase db) {
        List<String> existingTriggers = new ArrayList<>();
        // All names are read and the cursor closed before any DROP runs, so sqlite_master is not
        // changed while it is being read.
        Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");

        try {
            while(cursor.moveToNext()) {
                existingTriggers.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }

        for (String trigger : existingTriggers) {
            if (trigger.startsWith("room_fts_content_sync_")) {
                db.execSQL("DROP TRIGGER IF EXISTS " + trigger);
            }
        }

    }

    public static Cursor maybeCopyCursor(RoomDatabase db, SupportSQLiteQuery query, boolean maybeCopy) {
        Cursor cursor = db.query(query);
        if (maybeCopy && cursor instanceof AbstractWindowedCursor) {
            AbstractWindowedCursor windowedCursor = (AbstractWindowedCursor)cursor;
            int rowsInCursor = windowedCursor.getCount();
            // A cursor without a window yet counts as holding all rows, so in that case only the
            // API level can force a copy.
            int rowsInWindow = windowedCursor.hasWindow() ? windowedCursor.getWindow().getNumRows() : rowsInCursor;
            // copy the rows into memory when the window cannot hold them all, or on API levels below 23
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || rowsInWindow < rowsInCursor) {
                // copyAndClose closes the original, so either way the caller closes only the
                // returned cursor.
                cursor = CursorUtil.copyAndClose(windowedCursor);
            }
        }

        return cursor;
    }
}
