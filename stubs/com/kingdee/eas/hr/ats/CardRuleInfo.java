// Stand-in for the host HR platform (not its real API): the CardRule entity.
package com.kingdee.eas.hr.ats;

import com.kingdee.eas.framework.CoreBaseInfo;

import java.math.BigDecimal;

public class CardRuleInfo extends CoreBaseInfo {
	public BigDecimal getStartNum() {
		return (BigDecimal) get("startNum");
	}

	public BigDecimal getEndNum() {
		return (BigDecimal) get("endNum");
	}
}
