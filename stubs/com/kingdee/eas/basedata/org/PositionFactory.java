// Stand-in for the host HR platform (not its real API): gives the data access of Position, one store for every Context.
package com.kingdee.eas.basedata.org;

import com.kingdee.bos.Context;
import host.Dao;

public class PositionFactory {
	public static IPosition getLocalInstance(Context ctx) {
		return Dao.of(IPosition.class, PositionInfo.class);
	}
}
