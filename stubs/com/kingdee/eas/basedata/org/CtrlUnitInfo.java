// Stand-in for the host HR platform (not its real API): the CtrlUnit entity.
package com.kingdee.eas.basedata.org;

import com.kingdee.eas.framework.CoreBaseInfo;

public class CtrlUnitInfo extends CoreBaseInfo {
}
