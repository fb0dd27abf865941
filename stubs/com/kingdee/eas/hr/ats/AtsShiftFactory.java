// Stand-in for the host HR platform (not its real API): gives the data access of AtsShift, one store for every Context.
package com.kingdee.eas.hr.ats;

import com.kingdee.bos.Context;
import host.Dao;

public class AtsShiftFactory {
	public static IAtsShift getRemoteInstanceWithObjectContext(Context ctx) {
		return Dao.of(IAtsShift.class, AtsShiftInfo.class);
	}
}
