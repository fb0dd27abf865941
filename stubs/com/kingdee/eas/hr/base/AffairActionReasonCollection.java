// Stand-in for the host HR platform (not its real API): a list of AffairActionReason objects.
package com.kingdee.eas.hr.base;

import com.kingdee.bos.dao.AbstractObjectCollection;

public class AffairActionReasonCollection extends AbstractObjectCollection<AffairActionReasonInfo> {
}
