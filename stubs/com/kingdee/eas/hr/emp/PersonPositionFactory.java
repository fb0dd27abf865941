// Stand-in for the host HR platform (not its real API): gives the data access of PersonPosition, one store for every Context.
package com.kingdee.eas.hr.emp;

import com.kingdee.bos.Context;
import host.Dao;

public class PersonPositionFactory {
	public static IPersonPosition getLocalInstance(Context ctx) {
		return Dao.of(IPersonPosition.class, PersonPositionInfo.class);
	}
}
