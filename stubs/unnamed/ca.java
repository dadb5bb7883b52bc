// Stand-in for androidx.room.RoomDatabase: p = query(SupportSQLiteQuery), run on its database.
package unnamed;

import android.database.Cursor;

public class ca {
    public final qa db;

    public ca(qa db) {
        this.db = db;
    }

    public Cursor p(ta query) {
        return db.l(query.sql);
    }
}
