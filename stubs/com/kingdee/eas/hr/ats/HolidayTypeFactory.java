// Stand-in for the host HR platform (not its real API): gives the data access of HolidayType, one store for every Context.
package com.kingdee.eas.hr.ats;

import com.kingdee.bos.Context;
import host.Dao;

public class HolidayTypeFactory {
	public static IHolidayType getLocalInstance(Context ctx) {
		return Dao.of(IHolidayType.class, HolidayTypeInfo.class);
	}
}
