// Stand-in for the host HR platform (not its real API): gives the data access of EmpPosOrgRelation, one store for every Context.
package com.kingdee.eas.hr.base;

import com.kingdee.bos.Context;
import host.Dao;

public class EmpPosOrgRelationFactory {
	public static IEmpPosOrgRelation getLocalInstance(Context ctx) {
		return Dao.of(IEmpPosOrgRelation.class, EmpPosOrgRelationInfo.class);
	}
}
