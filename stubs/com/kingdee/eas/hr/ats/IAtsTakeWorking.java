// Stand-in for the host HR platform (not its real API): the data access of AtsTakeWorking, served by the stand-in's store.
package com.kingdee.eas.hr.ats;

import com.kingdee.bos.BOSException;
import com.kingdee.bos.metadata.entity.EntityViewInfo;

public interface IAtsTakeWorking {
	AtsTakeWorkingCollection getAtsTakeWorkingCollection(EntityViewInfo view) throws BOSException;
}
