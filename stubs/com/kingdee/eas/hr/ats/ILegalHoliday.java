// Stand-in for the host HR platform (not its real API): the data access of LegalHoliday, served by the stand-in's store.
package com.kingdee.eas.hr.ats;

import com.kingdee.bos.BOSException;

public interface ILegalHoliday {
	LegalHolidayCollection getLegalHolidayCollection(String oql) throws BOSException;
}
