// Stand-in for the host HR platform (not its real API): the ScheduleShift entity.
package com.kingdee.eas.hr.ats;

import com.kingdee.eas.framework.CoreBaseInfo;

public class ScheduleShiftInfo extends CoreBaseInfo {
	public CardRuleInfo getCardRule() {
		return (CardRuleInfo) get("cardRule");
	}
}
