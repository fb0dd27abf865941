// Stand-in for the host HR platform (not its real API): the data access of AttendanceFile, served by the stand-in's store.
package com.kingdee.eas.hr.ats;

import com.kingdee.bos.BOSException;

public interface IAttendanceFile {
	AttendanceFileCollection getAttendanceFileCollection(String oql) throws BOSException;
}
