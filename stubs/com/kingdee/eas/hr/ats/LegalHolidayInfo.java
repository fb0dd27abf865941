// Stand-in for the host HR platform (not its real API): the LegalHoliday entity.
package com.kingdee.eas.hr.ats;

import com.kingdee.eas.framework.CoreBaseInfo;

public class LegalHolidayInfo extends CoreBaseInfo {
	public LegalHolidayItemCollection getItems() {
		return collection("items", LegalHolidayItemCollection::new);
	}
}
