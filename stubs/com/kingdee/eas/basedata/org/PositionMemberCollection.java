// Stand-in for the host HR platform (not its real API): a list of PositionMember objects.
package com.kingdee.eas.basedata.org;

import com.kingdee.bos.dao.AbstractObjectCollection;

public class PositionMemberCollection extends AbstractObjectCollection<PositionMemberInfo> {
}
