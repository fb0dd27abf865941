// Stand-in for the host HR platform (not its real API): the current person and that person's position.
package com.kingdee.shr.ats.web.util;

import com.kingdee.bos.Context;
import com.kingdee.bos.webframework.context.WafContext;
import com.kingdee.eas.basedata.person.PersonInfo;
import com.kingdee.eas.framework.CoreBaseInfo;
import com.kingdee.eas.hr.emp.PersonPositionInfo;

import host.Query;

import java.util.List;

public class SHRBillUtil {
	/** The person of the current user of the web context. */
	public static PersonInfo getCurrPersonInfo() {
		return getCurrPersonInfo(WafContext.getInstance().getContext());
	}

	/** The person of the Context's current user, or null without one. */
	public static PersonInfo getCurrPersonInfo(Context ctx) {
		CoreBaseInfo user = (CoreBaseInfo) ctx.attributes.get("user");
		return user == null ? null : (PersonInfo) user.get("person");
	}

	/** The person's position relation, with its department. */
	public static PersonPositionInfo getAdminOrgUnit(String personId) {
		List<PersonPositionInfo> positions = Query.where(PersonPositionInfo.class, "person", personId);
		return positions.isEmpty() ? null : positions.get(0);
	}
}
