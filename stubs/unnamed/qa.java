// Stand-in for androidx.sqlite.db.SupportSQLiteDatabase, over the platform's SQLiteDatabase:
// l = query(sql), d = execSQL(sql).
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class qa {
    public final SQLiteDatabase db;

    public qa(SQLiteDatabase db) {
        this.db = db;
    }

    public Cursor l(String sql) {
        return db.rawQuery(sql, null);
    }

    public void d(String sql) {
        db.execSQL(sql);
    }
}
