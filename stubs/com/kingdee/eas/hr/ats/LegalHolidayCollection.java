// Stand-in for the host HR platform (not its real API): a list of LegalHoliday objects.
package com.kingdee.eas.hr.ats;

import com.kingdee.bos.dao.AbstractObjectCollection;

public class LegalHolidayCollection extends AbstractObjectCollection<LegalHolidayInfo> {
}
