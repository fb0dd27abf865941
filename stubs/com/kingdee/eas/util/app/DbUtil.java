// Stand-in for the host HR platform (not its real API): runs SQL on the host's database (an embedded H2).
package com.kingdee.eas.util.app;

import com.kingdee.bos.BOSException;
import com.kingdee.bos.Context;
import com.kingdee.jdbc.rowset.IRowSet;

import host.HostDatabase;

import java.sql.SQLException;

public class DbUtil {
	public static IRowSet executeQuery(Context ctx, String sql) throws BOSException {
		return executeQuery(ctx, sql, new Object[0]);
	}

	public static IRowSet executeQuery(Context ctx, String sql, Object[] params) throws BOSException {
		try {
			return HostDatabase.query(sql, params);
		} catch (SQLException e) {
			throw new BOSException(e);
		}
	}
}
