// Stand-in for androidx.sqlite.db.SupportSQLiteQuery: the SQL of a query without bind arguments.
package androidx.sqlite.db;

public class SupportSQLiteQuery {
    public final String sql;

    public SupportSQLiteQuery(String sql) {
        this.sql = sql;
    }
}
