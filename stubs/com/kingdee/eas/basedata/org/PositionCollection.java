// Stand-in for the host HR platform (not its real API): a list of Position objects.
package com.kingdee.eas.basedata.org;

import com.kingdee.bos.dao.AbstractObjectCollection;

public class PositionCollection extends AbstractObjectCollection<PositionInfo> {
}
