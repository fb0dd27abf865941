// Stand-in for the host HR platform (not its real API): the data access of HolidayLimit, served by the stand-in's store.
package com.kingdee.eas.hr.ats;

import com.kingdee.bos.BOSException;

public interface IHolidayLimit {
	HolidayLimitCollection getHolidayLimitCollection(String oql) throws BOSException;
}
