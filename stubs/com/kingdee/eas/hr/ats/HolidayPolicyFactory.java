// Stand-in for the host HR platform (not its real API): gives the data access of HolidayPolicy, one store for every Context.
package com.kingdee.eas.hr.ats;

import com.kingdee.bos.Context;
import host.Dao;

public class HolidayPolicyFactory {
	public static IHolidayPolicy getLocalInstance(Context ctx) {
		return Dao.of(IHolidayPolicy.class, HolidayPolicyInfo.class);
	}
}
