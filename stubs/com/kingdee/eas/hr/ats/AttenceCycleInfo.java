// Stand-in for the host HR platform (not its real API): the AttenceCycle entity.
package com.kingdee.eas.hr.ats;

import com.kingdee.eas.framework.CoreBaseInfo;

public class AttenceCycleInfo extends CoreBaseInfo {
}
