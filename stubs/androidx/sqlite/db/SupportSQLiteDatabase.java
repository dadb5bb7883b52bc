// Stand-in for androidx.sqlite.db.SupportSQLiteDatabase, over the platform's SQLiteDatabase.
package androidx.sqlite.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * A wrapping class here; the library's is an interface.
 */
public class SupportSQLiteDatabase {
    public final SQLiteDatabase db;

    public SupportSQLiteDatabase(SQLiteDatabase db) {
        this.db = db;
    }

    public Cursor query(String sql) {
        return db.rawQuery(sql, null);
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }
}
