// Stand-in for the host HR platform (not its real API): gives the data access of PersonChange, one store for every Context.
package com.kingdee.eas.hr.emp;

import com.kingdee.bos.Context;
import host.Dao;

public class PersonChangeFactory {
	public static IPersonChange getLocalInstance(Context ctx) {
		return Dao.of(IPersonChange.class, PersonChangeInfo.class);
	}
}
