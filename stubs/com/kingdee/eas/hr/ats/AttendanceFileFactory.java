// Stand-in for the host HR platform (not its real API): gives the data access of AttendanceFile, one store for every Context.
package com.kingdee.eas.hr.ats;

import com.kingdee.bos.Context;
import host.Dao;

public class AttendanceFileFactory {
	public static IAttendanceFile getLocalInstance(Context ctx) {
		return Dao.of(IAttendanceFile.class, AttendanceFileInfo.class);
	}
}
