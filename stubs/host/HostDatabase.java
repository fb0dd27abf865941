// Stand-in for the host HR platform (not its real API): the host's database, one embedded H2 in memory, made from
// host-schema.sql on first use. Rows come back as an IRowSet read by column label.
package host;

import com.kingdee.jdbc.rowset.IRowSet;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public final class HostDatabase {
	private static Connection connection;

	private HostDatabase() {
	}

	public static synchronized Connection connection() throws SQLException {
		if (connection == null) {
			connection = DriverManager.getConnection("jdbc:h2:mem:host;NON_KEYWORDS=LIMIT,RANGE;DB_CLOSE_DELAY=-1");
			try (InputStream schema = HostDatabase.class.getResourceAsStream("/host-schema.sql")) {
				connection.createStatement().execute(new String(schema.readAllBytes(), StandardCharsets.UTF_8));
			} catch (IOException e) {
				throw new SQLException(e);
			}
		}
		return connection;
	}

	/** Runs the SQL with its ? parameters; the rows stay readable after the call returns. */
	public static synchronized IRowSet query(String sql, Object[] params) throws SQLException {
		PreparedStatement statement = connection().prepareStatement(sql);
		for (int i = 0; i < params.length; i++) {
			statement.setObject(i + 1, params[i]);
		}
		ResultSet rows = statement.executeQuery();
		return (IRowSet) Proxy.newProxyInstance(IRowSet.class.getClassLoader(), new Class<?>[] { IRowSet.class }, (proxy, method, args) -> {
			try {
				return method.invoke(rows, args);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		});
	}

	/** Empties the database: the next use makes it anew from the schema. */
	public static synchronized void clear() throws SQLException {
		if (connection != null) {
			connection.createStatement().execute("DROP ALL OBJECTS");
			connection.close();
			connection = null;
		}
	}

	/** Runs an update with its ? parameters: for whoever fills the host. */
	public static synchronized void update(String sql, Object... params) throws SQLException {
		try (PreparedStatement statement = connection().prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) {
				statement.setObject(i + 1, params[i]);
			}
			statement.executeUpdate();
		}
	}
}
