// Stand-in for the host HR platform (not its real API): gives the data access of HolidayPolicySet, one store for every Context.
package com.kingdee.eas.hr.ats;

import com.kingdee.bos.Context;
import host.Dao;

public class HolidayPolicySetFactory {
	public static IHolidayPolicySet getLocalInstance(Context ctx) {
		return Dao.of(IHolidayPolicySet.class, HolidayPolicySetInfo.class);
	}

	public static IHolidayPolicySet getRemoteInstanceWithObjectContext(Context ctx) {
		return Dao.of(IHolidayPolicySet.class, HolidayPolicySetInfo.class);
	}
}
