/*
 * Builds a SELECT column list from field mappings, aliasing each source column with its data-bus
 * field name, and turns the query's row set into one map per row keyed by those aliases. Callers
 * should use the same mapping list for both calls so the aliases match the names read back.
 */
package databus.utils;

import com.kingdee.bos.BOSException;
import com.kingdee.jdbc.rowset.IRowSet;

import databus.MappingFieldInfo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class dataBusUtil {
	/**
	 * 获取数据总线查询语句
	 */
	public static StringBuffer getSelectFieldSql(List<MappingFieldInfo> list) {
		StringBuffer sql = new StringBuffer();
		// 数据库方言
		sql.append("/*dialect*/select ");
		int len = list.size();
		for (int i = 0; i < len; i++) {
			MappingFieldInfo mappingFieldInfo = list.get(i);
			// A comma follows every mapping except the last, so two mappings give "select a x,b
			// y". The caller must append the FROM part.
			if (i < (len - 1)) {
				sql.append(mappingFieldInfo.getShrFieldInfo()).append(" ").append(mappingFieldInfo.getDataBusFieldInfo()).append(",");
			} else {
				sql.append(mappingFieldInfo.getShrFieldInfo()).append(" ").append(mappingFieldInfo.getDataBusFieldInfo());
			}
		}
		return sql;
	}

	public static List<HashMap<String, String>> getRsListData(List<MappingFieldInfo> list, IRowSet rs) throws BOSException {
		List<HashMap<String, String>> rsList = new ArrayList();
		try {
			while (rs.next()) {
				// 每行数据Map
				HashMap rowMap = new HashMap();
				int len = list.size();
				for (int i = 0; i < len; i++) {
					MappingFieldInfo mappingFieldInfo = list.get(i);
					// 数值型还需处理double
					if (mappingFieldInfo.getDataBusFieldInfo().equals("standardLimit") || mappingFieldInfo.getDataBusFieldInfo().equals("addOrSubLimit")
							|| mappingFieldInfo.getDataBusFieldInfo().equals("realLimit") || mappingFieldInfo.getDataBusFieldInfo().equals("freezeLimit")
							|| mappingFieldInfo.getDataBusFieldInfo().equals("remainLimit")) {
						// The five limit fields are stored as doubles; every other field is stored
						// as a string. Both are read by alias.
						rowMap.put(mappingFieldInfo.getDataBusFieldInfo(), rs.getDouble(mappingFieldInfo.getDataBusFieldInfo()));
					} else {
						rowMap.put(mappingFieldInfo.getDataBusFieldInfo(), rs.getString(mappingFieldInfo.getDataBusFieldInfo()));
					}
				}
				rsList.add(rowMap);
			}
		} catch (SQLException e) {
			// SQL errors are rewrapped so callers handle only BOSException.
			throw new BOSException(e);
		}
		return rsList;
	}
}
