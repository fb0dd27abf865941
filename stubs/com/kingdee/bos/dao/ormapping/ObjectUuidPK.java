// Stand-in for the host HR platform (not its real API): a primary key given by the id text.
package com.kingdee.bos.dao.ormapping;

import com.kingdee.bos.dao.IObjectPK;

public class ObjectUuidPK implements IObjectPK {
	private final String id;

	public ObjectUuidPK(String id) {
		this.id = id;
	}

	public String toString() {
		return id;
	}
}
