// Stand-in for the host HR platform (not its real API): gives the data access of AttendanceCenter, one store for every Context.
package com.kingdee.eas.hr.ats;

import com.kingdee.bos.Context;
import host.Dao;

public class AttendanceCenterFactory {
	public static IAttendanceCenter getLocalInstance(Context ctx) {
		return Dao.of(IAttendanceCenter.class, AttendanceCenterInfo.class);
	}
}
