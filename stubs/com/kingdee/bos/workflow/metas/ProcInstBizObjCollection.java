// Stand-in for the host HR platform (not its real API): a list of ProcInstBizObj objects.
package com.kingdee.bos.workflow.metas;

import com.kingdee.bos.dao.AbstractObjectCollection;

public class ProcInstBizObjCollection extends AbstractObjectCollection<ProcInstBizObjInfo> {
}
