// Stand-in for the host HR platform (not its real API): gives the data access of EmployeeType, one store for every Context.
package com.kingdee.eas.hr.base;

import com.kingdee.bos.Context;
import host.Dao;

public class EmployeeTypeFactory {
	public static IEmployeeType getLocalInstance(Context ctx) {
		return Dao.of(IEmployeeType.class, EmployeeTypeInfo.class);
	}
}
