// Stand-in for the host HR platform (not its real API): the PositionMember entity.
package com.kingdee.eas.basedata.org;

import com.kingdee.eas.basedata.person.PersonInfo;
import com.kingdee.eas.framework.CoreBaseInfo;

public class PositionMemberInfo extends CoreBaseInfo {
	public void setPerson(PersonInfo person) {
		put("person", person);
	}

	public void setPosition(PositionInfo position) {
		put("position", position);
	}

	public void setIsPrimary(boolean isPrimary) {
		put("isPrimary", isPrimary);
	}
}
