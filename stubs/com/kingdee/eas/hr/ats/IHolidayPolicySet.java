// Stand-in for the host HR platform (not its real API): the data access of HolidayPolicySet, served by the stand-in's store.
package com.kingdee.eas.hr.ats;

import com.kingdee.bos.BOSException;
import com.kingdee.bos.metadata.entity.EntityViewInfo;
import com.kingdee.eas.common.EASBizException;

public interface IHolidayPolicySet {
	HolidayPolicySetInfo getHolidayPolicySetInfo(String oql) throws BOSException, EASBizException;

	HolidayPolicySetCollection getHolidayPolicySetCollection(EntityViewInfo view) throws BOSException;
}
