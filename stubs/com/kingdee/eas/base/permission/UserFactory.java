// Stand-in for the host HR platform (not its real API): gives the data access of User, one store for every Context.
package com.kingdee.eas.base.permission;

import com.kingdee.bos.Context;
import host.Dao;

public class UserFactory {
	public static IUser getLocalInstance(Context ctx) {
		return Dao.of(IUser.class, UserInfo.class);
	}
}
