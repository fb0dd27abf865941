// Stand-in for the host HR platform (not its real API): a list of HolidayLimit objects.
package com.kingdee.eas.hr.ats;

import com.kingdee.bos.dao.AbstractObjectCollection;

public class HolidayLimitCollection extends AbstractObjectCollection<HolidayLimitInfo> {
}
