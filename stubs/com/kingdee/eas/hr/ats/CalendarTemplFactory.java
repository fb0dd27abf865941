// Stand-in for the host HR platform (not its real API): gives the data access of CalendarTempl, one store for every Context.
package com.kingdee.eas.hr.ats;

import com.kingdee.bos.Context;
import host.Dao;

public class CalendarTemplFactory {
	public static ICalendarTempl getLocalInstance(Context ctx) {
		return Dao.of(ICalendarTempl.class, CalendarTemplInfo.class);
	}
}
