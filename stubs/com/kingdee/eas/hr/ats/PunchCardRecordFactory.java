// Stand-in for the host HR platform (not its real API): gives the data access of PunchCardRecord, one store for every Context.
package com.kingdee.eas.hr.ats;

import host.Dao;

public class PunchCardRecordFactory {
	public static IPunchCardRecord getRemoteInstance() {
		return Dao.of(IPunchCardRecord.class, PunchCardRecordInfo.class);
	}
}
