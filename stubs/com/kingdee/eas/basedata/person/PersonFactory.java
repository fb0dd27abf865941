// Stand-in for the host HR platform (not its real API): gives the data access of Person, one store for every Context.
package com.kingdee.eas.basedata.person;

import com.kingdee.bos.Context;
import host.Dao;

public class PersonFactory {
	public static IPerson getLocalInstance(Context ctx) {
		return Dao.of(IPerson.class, PersonInfo.class);
	}

	public static IPerson getRemoteInstance() {
		return Dao.of(IPerson.class, PersonInfo.class);
	}
}
