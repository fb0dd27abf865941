// Stand-in for the host HR platform (not its real API): the PunchCardRecord entity.
package com.kingdee.eas.hr.ats;

import com.kingdee.eas.framework.CoreBaseInfo;

import java.sql.Timestamp;

public class PunchCardRecordInfo extends CoreBaseInfo {
	public Timestamp getPunchCardTime() {
		return (Timestamp) get("punchCardTime");
	}

	public PunchCardSourceEnum getPunchCardSource() {
		return (PunchCardSourceEnum) get("punchCardSource");
	}
}
