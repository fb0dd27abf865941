// Stand-in for the host HR platform (not its real API): the HROrgUnit entity.
package com.kingdee.eas.basedata.org;

import com.kingdee.eas.framework.CoreBaseInfo;

public class HROrgUnitInfo extends CoreBaseInfo {
}
