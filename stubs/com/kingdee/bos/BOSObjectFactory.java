// Stand-in for the host HR platform (not its real API): gives the data access of the entity that a MetaDataPK names.
package com.kingdee.bos;

import com.kingdee.bos.metadata.MetaDataPK;
import com.kingdee.eas.framework.CoreBaseInfo;
import com.kingdee.eas.framework.ICoreBase;

import host.Dao;

public class BOSObjectFactory {
	public static Object createCommonBOSObject(Context ctx, MetaDataPK pk) throws BOSException {
		try {
			return Dao.of(ICoreBase.class, Class.forName(pk.toString()).asSubclass(CoreBaseInfo.class));
		} catch (ClassNotFoundException e) {
			throw new BOSException(e);
		}
	}
}
