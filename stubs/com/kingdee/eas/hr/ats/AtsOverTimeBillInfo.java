// Stand-in for the host HR platform (not its real API): the AtsOverTimeBill entity.
package com.kingdee.eas.hr.ats;

import com.kingdee.eas.framework.CoreBaseInfo;

public class AtsOverTimeBillInfo extends CoreBaseInfo {
	public AtsOverTimeBillEntryCollection getEntries() {
		return collection("entries", AtsOverTimeBillEntryCollection::new);
	}
}
