// Stand-in for the host HR platform (not its real API): gives the metadata loader, which derives each entity from its Info class.
package com.kingdee.bos.metadata;

import com.kingdee.bos.Context;
import com.kingdee.bos.metadata.entity.EntityObjectInfo;

public class MetaDataLoaderFactory {
	public static IMetaDataLoader getMetaDataLoader(Context ctx) {
		return type -> new EntityObjectInfo(type.getInfoClass());
	}
}
