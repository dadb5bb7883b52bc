// Stand-in for androidx.room.RoomDatabase: query(SupportSQLiteQuery), run on its database.
package androidx.room;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

public class RoomDatabase {
    public final SupportSQLiteDatabase db;

    public RoomDatabase(SupportSQLiteDatabase db) {
        this.db = db;
    }

    public Cursor query(SupportSQLiteQuery query) {
        // Room throws here on the main thread unless main-thread queries are allowed; this stub
        // never does.
        return db.query(query.sql);
    }
}
