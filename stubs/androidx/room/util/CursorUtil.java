// Stand-in for androidx.room.util.CursorUtil: copyAndClose copies every row into memory and closes
// the source cursor.
package androidx.room.util;

import android.database.Cursor;
import android.database.MatrixCursor;

public final class CursorUtil {
    public static MatrixCursor copyAndClose(Cursor c) {
        try {
            MatrixCursor copy = new MatrixCursor(c.getColumnNames(), c.getCount());
            while (c.moveToNext()) {
                Object[] row = new Object[c.getColumnCount()];
                for (int i = 0; i < row.length; i++) {
                    switch (c.getType(i)) {
                        case Cursor.FIELD_TYPE_INTEGER:
                            row[i] = c.getLong(i);
                            break;
                        case Cursor.FIELD_TYPE_FLOAT:
                            row[i] = c.getDouble(i);
                            break;
                        case Cursor.FIELD_TYPE_STRING:
                            row[i] = c.getString(i);
                            break;
                        case Cursor.FIELD_TYPE_BLOB:
                            row[i] = c.getBlob(i);
                            break;
                        // Any other type code gives null in this stub, unlike Room, which throws
                        // IllegalStateException.
                        default:
                            row[i] = null;
                    }
                }
                copy.addRow(row);
            }
            return copy;
        } finally {
            c.close();
        }
    }
}
