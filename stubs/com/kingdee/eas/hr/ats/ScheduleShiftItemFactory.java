// Stand-in for the host HR platform (not its real API): gives the data access of ScheduleShiftItem, one store for every Context.
package com.kingdee.eas.hr.ats;

import host.Dao;

public class ScheduleShiftItemFactory {
	public static IScheduleShiftItem getRemoteInstance() {
		return Dao.of(IScheduleShiftItem.class, ScheduleShiftItemInfo.class);
	}
}
