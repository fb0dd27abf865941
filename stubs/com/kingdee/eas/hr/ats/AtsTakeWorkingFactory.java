// Stand-in for the host HR platform (not its real API): gives the data access of AtsTakeWorking, one store for every Context.
package com.kingdee.eas.hr.ats;

import host.Dao;

public class AtsTakeWorkingFactory {
	public static IAtsTakeWorking getRemoteInstance() {
		return Dao.of(IAtsTakeWorking.class, AtsTakeWorkingInfo.class);
	}
}
