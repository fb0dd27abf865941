// Stand-in for the host HR platform (not its real API): a list of ScheduleShiftItem objects.
package com.kingdee.eas.hr.ats;

import com.kingdee.bos.dao.AbstractObjectCollection;

public class ScheduleShiftItemCollection extends AbstractObjectCollection<ScheduleShiftItemInfo> {
}
