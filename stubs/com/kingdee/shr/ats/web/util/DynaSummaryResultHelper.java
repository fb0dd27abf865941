// Stand-in for the host HR platform (not its real API): runs SQL on the host's database without a Context.
package com.kingdee.shr.ats.web.util;

import com.kingdee.bos.webframework.exception.WafException;
import com.kingdee.jdbc.rowset.IRowSet;

import host.HostDatabase;

import java.sql.SQLException;

public class DynaSummaryResultHelper {
	public static IRowSet executeQuery(String sql) throws WafException {
		try {
			return HostDatabase.query(sql, new Object[0]);
		} catch (SQLException e) {
			throw new WafException(e.getMessage());
		}
	}
}
