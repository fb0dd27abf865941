// Stand-in for the host HR platform (not its real API): the rows of an SQL query, read by column label.
package com.kingdee.jdbc.rowset;

import java.sql.ResultSet;

public interface IRowSet extends ResultSet {
}
