// Stand-in for the host HR platform (not its real API): attendance server helpers over the host's store.
package com.kingdee.eas.hr.ats.util;

import com.kingdee.bos.Context;
import com.kingdee.eas.hr.ats.HolidayLimitCollection;
import com.kingdee.eas.hr.ats.HolidayLimitInfo;

import host.Query;

import java.util.List;

public class AtsServerUtils {
	/** The person's holiday limits. */
	public static HolidayLimitCollection getHolidayLimitCollInfoByPersonId(Context ctx, String personId) {
		HolidayLimitCollection limits = new HolidayLimitCollection();
		for (HolidayLimitInfo limit : Query.where(HolidayLimitInfo.class, "proposer", personId)) {
			limits.add(limit);
		}
		return limits;
	}

	/** The earliest of the yyyy-MM-dd HH:mm:ss texts, or null for none. */
	public static String getMinData(List list) {
		String min = null;
		for (Object time : list) {
			min = min == null || time.toString().compareTo(min) < 0 ? time.toString() : min;
		}
		return min;
	}

	/** The person's holiday limits whose cycle ends on the yyyy-MM-dd day. */
	public static HolidayLimitCollection getHolidayLimitInfoByCycleEndDateAndPersonId(Context ctx, String personId, String cycleEndDate) {
		HolidayLimitCollection all = getHolidayLimitCollInfoByPersonId(ctx, personId);
		HolidayLimitCollection limits = new HolidayLimitCollection();
		for (int i = 0; i < all.size(); i++) {
			if (cycleEndDate != null && Query.matches(all.get(i).getCycleEndDate(), "=", cycleEndDate)) {
				limits.add(all.get(i));
			}
		}
		return limits;
	}
}
