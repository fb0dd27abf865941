// Stand-in for the host HR platform (not its real API): gives the data access of HolidayLimit, one store for every Context.
package com.kingdee.eas.hr.ats;

import com.kingdee.bos.Context;
import host.Dao;

public class HolidayLimitFactory {
	public static IHolidayLimit getLocalInstance(Context ctx) {
		return Dao.of(IHolidayLimit.class, HolidayLimitInfo.class);
	}
}
