// Stand-in for the host HR platform (not its real API): the WorkCalendar entity.
package com.kingdee.eas.hr.ats;

import com.kingdee.eas.framework.CoreBaseInfo;

public class WorkCalendarInfo extends CoreBaseInfo {
}
