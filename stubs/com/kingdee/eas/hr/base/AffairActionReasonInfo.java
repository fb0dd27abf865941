// Stand-in for the host HR platform (not its real API): the AffairActionReason entity.
package com.kingdee.eas.hr.base;

import com.kingdee.eas.framework.CoreBaseInfo;

public class AffairActionReasonInfo extends CoreBaseInfo {
}
