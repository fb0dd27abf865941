// Stand-in for the host HR platform (not its real API): the CalendarTempl entity.
package com.kingdee.eas.hr.ats;

import com.kingdee.eas.framework.CoreBaseInfo;

public class CalendarTemplInfo extends CoreBaseInfo {
	public CalendarTemplItemCollection getItems() {
		return collection("items", CalendarTemplItemCollection::new);
	}
}
