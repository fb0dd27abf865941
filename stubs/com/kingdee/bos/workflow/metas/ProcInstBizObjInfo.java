// Stand-in for the host HR platform (not its real API): the ProcInstBizObj entity: which process instance holds which business object.
package com.kingdee.bos.workflow.metas;

import com.kingdee.eas.framework.CoreBaseInfo;

public class ProcInstBizObjInfo extends CoreBaseInfo {
}
