package xyz.talrorix.MultiLanguage;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

/**
 * One JDBC connection to the MySQL/MariaDB database. Errors are printed, not thrown.
 */
public class MySQL {

    private Connection connection;

    public MySQL(String host, int port, String database, String user, String password) {
        try {
            connection = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + database, user, password);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * A statement per query, closed once its rows are copied, so one result can be read while
     * another is asked for and none is left open. Null on failure.
     */
    public ResultSet query(String sql) {
        try (Statement statement = connection.createStatement()) {
            CachedRowSet rows = RowSetProvider.newFactory().createCachedRowSet();
            // populate copies every row before the try closes the statement, which also closes its
            // ResultSet.
            rows.populate(statement.executeQuery(sql));
            return rows;
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns nothing; a failure is only printed, so callers cannot tell it from success.
     */
    public void update(String sql) {
        try (Statement statement = connection.createStatement()) {
            statement.executeUpdate(sql);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
