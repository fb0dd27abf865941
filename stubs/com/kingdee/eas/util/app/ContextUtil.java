// Stand-in for the host HR platform (not its real API): keeps the current user, control unit and HR unit on the Context.
package com.kingdee.eas.util.app;

import com.kingdee.bos.Context;
import com.kingdee.eas.base.permission.UserInfo;
import com.kingdee.eas.basedata.org.CtrlUnitInfo;
import com.kingdee.eas.basedata.org.HROrgUnitInfo;

public class ContextUtil {
	public static void setCurrentUserInfo(Context ctx, UserInfo user) {
		ctx.attributes.put("user", user);
	}

	public static void setCurrentCtrlUnit(Context ctx, CtrlUnitInfo ctrlUnit) {
		ctx.attributes.put("ctrlUnit", ctrlUnit);
	}

	public static void setCurrentHRUnit(Context ctx, HROrgUnitInfo hrUnit) {
		ctx.attributes.put("hrUnit", hrUnit);
	}

	public static HROrgUnitInfo getCurrentHRUnit(Context ctx) {
		return (HROrgUnitInfo) ctx.attributes.get("hrUnit");
	}
}
