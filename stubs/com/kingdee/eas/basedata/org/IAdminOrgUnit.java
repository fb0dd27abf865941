// Stand-in for the host HR platform (not its real API): the data access of AdminOrgUnit, served by the stand-in's store.
package com.kingdee.eas.basedata.org;

import com.kingdee.bos.BOSException;

public interface IAdminOrgUnit {
	AdminOrgUnitCollection getAdminOrgUnitCollection(String oql) throws BOSException;

	AdminOrgUnitCollection getAdminOrgUnitCollection() throws BOSException;
}
