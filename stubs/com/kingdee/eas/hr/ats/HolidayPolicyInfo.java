// Stand-in for the host HR platform (not its real API): the HolidayPolicy entity.
package com.kingdee.eas.hr.ats;

import com.kingdee.eas.framework.CoreBaseInfo;

public class HolidayPolicyInfo extends CoreBaseInfo {
	public HolidayTypeInfo getHolidayType() {
		return (HolidayTypeInfo) get("holidayType");
	}

	public HolidayTypeUnitEnum getUnit() {
		return (HolidayTypeUnitEnum) get("unit");
	}
}
