// Stand-in for the host HR platform (not its real API): a list of HolidayPolicySet objects.
package com.kingdee.eas.hr.ats;

import com.kingdee.bos.dao.AbstractObjectCollection;

public class HolidayPolicySetCollection extends AbstractObjectCollection<HolidayPolicySetInfo> {
}
