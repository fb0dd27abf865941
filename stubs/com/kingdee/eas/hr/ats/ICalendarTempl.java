// Stand-in for the host HR platform (not its real API): the data access of CalendarTempl, served by the stand-in's store.
package com.kingdee.eas.hr.ats;

import com.kingdee.bos.BOSException;

public interface ICalendarTempl {
	CalendarTemplCollection getCalendarTemplCollection(String oql) throws BOSException;
}
