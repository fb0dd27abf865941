// Stand-in for the host HR platform (not its real API): gives the data access of AdminOrgUnit, one store for every Context.
package com.kingdee.eas.basedata.org;

import com.kingdee.bos.Context;
import host.Dao;

public class AdminOrgUnitFactory {
	public static IAdminOrgUnit getLocalInstance(Context ctx) {
		return Dao.of(IAdminOrgUnit.class, AdminOrgUnitInfo.class);
	}

	public static IAdminOrgUnit getRemoteInstance() {
		return Dao.of(IAdminOrgUnit.class, AdminOrgUnitInfo.class);
	}
}
