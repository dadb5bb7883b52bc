// Stand-in for androidx.sqlite.db.SupportSQLiteQuery: the SQL of a query without bind arguments.
package unnamed;

public class ta {
    public final String sql;

    public ta(String sql) {
        this.sql = sql;
    }
}
