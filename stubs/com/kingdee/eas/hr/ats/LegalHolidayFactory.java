// Stand-in for the host HR platform (not its real API): gives the data access of LegalHoliday, one store for every Context.
package com.kingdee.eas.hr.ats;

import com.kingdee.bos.Context;
import host.Dao;

public class LegalHolidayFactory {
	public static ILegalHoliday getLocalInstance(Context ctx) {
		return Dao.of(ILegalHoliday.class, LegalHolidayInfo.class);
	}

	public static ILegalHoliday getRemoteInstance() {
		return Dao.of(ILegalHoliday.class, LegalHolidayInfo.class);
	}
}
