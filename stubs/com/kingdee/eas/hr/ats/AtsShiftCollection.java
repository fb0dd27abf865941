// Stand-in for the host HR platform (not its real API): a list of AtsShift objects.
package com.kingdee.eas.hr.ats;

import com.kingdee.bos.dao.AbstractObjectCollection;

public class AtsShiftCollection extends AbstractObjectCollection<AtsShiftInfo> {
}
