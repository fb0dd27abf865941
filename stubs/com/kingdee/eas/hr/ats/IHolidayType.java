// Stand-in for the host HR platform (not its real API): the data access of HolidayType, served by the stand-in's store.
package com.kingdee.eas.hr.ats;

import com.kingdee.bos.BOSException;
import com.kingdee.bos.metadata.entity.EntityViewInfo;

public interface IHolidayType {
	HolidayTypeCollection getHolidayTypeCollection(EntityViewInfo view) throws BOSException;

	HolidayTypeCollection getHolidayTypeCollection(String oql) throws BOSException;
}
